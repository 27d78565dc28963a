/*
 * Base for the list screens. Subclasses implement load, which either calls fetch to get a model
 * and map it to rows or calls show directly. Rows live in one list that RowAdapter reads, so show
 * replaces them in place and notifies the adapter. The swipe layout's spinner is turned on by
 * fetch and off by show.
 */
package com.welravio.live.cricket.scores.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.welravio.live.cricket.scores.R

/** One list row: a title line, a detail line and what a tap does. */
class Row(val title: String, val detail: String = "", val onClick: (() -> Unit)? = null)

/**
 * A list screen on fragment_recyclerview: load() fills it, from the network with fetch() or from
 * the arguments with show(); pull-to-refresh loads again. No rows show "No data found!".
 */
abstract class RowsFragment : Fragment() {
    /**
     * This same list object is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private val rows = ArrayList<Row>()
    private val adapter = RowAdapter(rows)

    /**
     * Runs when the view is first created and on every pull to refresh; each path should end in
     * show so the spinner stops.
     */
    abstract fun load()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recyclerview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { load() }
        // Loading waits for the view, since show does nothing without one.
        load()
    }

    /**
     * Parses the GET answer into type with AndroidNetworking, then maps it with toRows; on an
     * error the empty list shows the message.
     */
    fun <T> fetch(url: String, type: Class<T>, toRows: (T) -> List<Row>) {
        // Turned on here as well as by the pull, so the first load also shows the spinner.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
        AndroidNetworking.get(url).build().getAsObject(type, object : ParsedRequestListener<T> {
            override fun onResponse(response: T) {
                show(toRows(response))
            }

            override fun onError(anError: ANError) {
                anError.printStackTrace()
                show(emptyList())
            }
        })
    }

    fun show(newRows: List<Row>) {
        // An answer that arrives after the view is gone is dropped.
        val view = view ?: return
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        rows.clear()
        rows.addAll(newRows)
        adapter.notifyDataSetChanged()
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = "No data found!"
        // The text is set every time, but the message is visible only when there are no rows.
        tvMessage.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Reads the fragment's row list directly; notifyDataSetChanged is its only signal that the
     * list changed.
     */
    class RowAdapter(private val rows: List<Row>) : RecyclerView.Adapter<RowAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * simple_list_item_2 provides the text1 and text2 views.
             */
            val title: TextView = view.findViewById(android.R.id.text1)
            val detail: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            holder.title.text = row.title
            holder.detail.text = row.detail
            // Set on every bind, null included, because holders are reused and a previous row's
            // click would otherwise stay attached.
            holder.itemView.setOnClickListener(row.onClick?.let { click -> View.OnClickListener { click() } })
        }
    }
}
