/*
 * Fetches one news article as JSON from the URL passed in the launching intent and shows it as a
 * scrolling list with pull-to-refresh. onCreate reads the extras and sets up the adapter before
 * the first loadNews call. Every successful response rebuilds the shared contents list as at most
 * one leading image row followed by the text blocks, then tells the adapter to redraw. The inner
 * adapter reads that same list and picks a text or image row layout from each entry's type string.
 */
package com.welravio.live.cricket.scores.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.bumptech.glide.Glide
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.news.NewsContent
import com.welravio.live.cricket.scores.model.news.NewsIndex
import com.welravio.live.cricket.scores.utils.MyApp
import kotlinx.android.synthetic.main.fragment_recyclerview.*

class NewsDetailsActivity : AppCompatActivity() {
    // Taken from the "url" extra. It becomes an empty string when extras exist without that key,
    // and stays null when the intent has no extras at all.
    var url: String? = null
    var title: String? = null
    var newsIndex: NewsIndex? = null
    // The only list the adapter reads. It is cleared and refilled on each successful load, so the
    // adapter must be notified after every change.
    val contents = ArrayList<NewsContent>()
    var adapter: NewsAdapter? = null
    val app = MyApp.instance!!

    private fun loadNews() {
        // The spinner is turned on here, and both callbacks turn it off.
        swipeRefreshLayout.isRefreshing = true
        // Hides any error message left from an earlier failed attempt before retrying.
        tvMessage.visibility = View.GONE
        AndroidNetworking.get(url).build().getAsObject(NewsIndex::class.java, object : ParsedRequestListener<NewsIndex> {
            override fun onResponse(response: NewsIndex) {
                this@NewsDetailsActivity.newsIndex = response
                swipeRefreshLayout.isRefreshing = false
                // Clearing first keeps a refresh from appending a second copy of the rows.
                contents.clear()

                newsIndex?.let { news ->
                    if (news.images != null && news.images!!.isNotEmpty()) {
                        // Take only first image and add it to contents
                        val img = news.images!![0]
                        // Builds a synthetic image row so the image can share the list with the
                        // text blocks.
                        val content = NewsContent()
                        content.type = "image"
                        content.caption = img.cap
                        // Joins the base image path and the image's relative path with a slash.
                        // For example, base "b" and url "a.jpg" give "b/a.jpg".
                        content.imageUrl = "${news.url?.image}/${img.url}"
                        contents.add(content)
                    }
                    news.content?.apply {
                        if (size > 0) {
                            // Appends only the entries typed "text", in their original order and
                            // after the image row. Entries of any other type are dropped.
                            filterTo(contents) { it.type == "text" }
                        }
                    }
                }
                // The adapter is created in onCreate before the first loadNews call, so it is
                // already attached when this runs.
                adapter?.notifyDataSetChanged()
            }

            override fun onError(error: ANError) {
                error.printStackTrace()
                // On failure the rows from the last successful load stay in the list, and the
                // message is shown on top.
                swipeRefreshLayout.isRefreshing = false
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = "No data found!"
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_recyclerview)
        if (intent.extras != null) {
            // getString falls back to "" when the key is absent.
            url = intent.extras!!.getString("url", "")
            title = intent.extras!!.getString("title", "")
        }
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must exist before loadNews runs, because the response callback notifies it.
        adapter = NewsAdapter()
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = adapter

        loadNews()
        // Each swipe fetches the same URL again and rebuilds the list.
        swipeRefreshLayout.setOnRefreshListener { loadNews() }
        // Records the screen view under the class's simple name.
        app.logEvent(this.javaClass.simpleName, "screen")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button, and the superclass result is still
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class NewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Inside this block, content, caption and imageUrl refer to the row at this position.
            with(contents[position]) {
                // The view type is a layout resource id, so comparing it tells which holder class
                // was created for this row.
                if (holder.itemViewType == R.layout.item_news_detail_text) {
                    (holder as TextHolder).textView.text = content
                } else {
                    (holder as ImageHolder).captionView.text = caption
                    // Shows a grey placeholder until the image at the joined URL finishes loading.
                    Glide.with(applicationContext).load(imageUrl).placeholder(R.color.grey_50).into(holder.imageView)
                }
            }
        }

        /**
         * viewType is the layout id returned by getItemViewType, so it is inflated directly.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            R.layout.item_news_detail_text -> TextHolder(LayoutInflater
                    .from(applicationContext).inflate(viewType, parent, false))

            R.layout.item_news_detail_image -> ImageHolder(LayoutInflater
                    .from(applicationContext).inflate(viewType, parent, false))

            else -> TextHolder(LayoutInflater
                    .from(applicationContext).inflate(viewType, parent, false))
        }

        override fun getItemCount(): Int {
            return contents.size
        }

        /**
         * Maps each row's type string to the layout id that serves as its view type.
         */
        override fun getItemViewType(position: Int): Int = when (contents[position].type) {
            "text" -> R.layout.item_news_detail_text
            "image" -> R.layout.item_news_detail_image
            else -> 0
        }

        inner class TextHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * The view is looked up once when the holder is created, then reused on every bind.
             */
            val textView: TextView = v.findViewById(R.id.tvContent)
        }

        inner class ImageHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Both views are found once per holder, so rebinding only sets text and the image.
             */
            val captionView: TextView = v.findViewById(R.id.tvCaption)
            val imageView: ImageView = v.findViewById(R.id.ivImage)
        }
    }
}
