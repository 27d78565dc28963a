/*
 * Checks the player profile, the two series tab screens and the stats screen, each of which fills
 * a ViewPager from a TestServer response. start puts string extras on a bare Intent, and page
 * finds a pager page by the tag FragmentPagerAdapter gives it, waiting until the page has a view.
 * assertRows polls a page's list until its "text1|text2" rows match, which absorbs the
 * asynchronous load. The h1000dp qualifier keeps every row laid out, and the profile test also
 * drives the app bar's offset listener by hand to check when the title appears.
 */
package com.welravio.live.cricket.scores

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.activities.*
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PlayerSeriesTest {
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(cls, Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    private val Activity.pager get() = findViewById<ViewPager>(R.id.viewpager)
    private val Activity.tabs get() = findViewById<TabLayout>(R.id.tabLayout)
    private val Activity.message get() = findViewById<TextView>(R.id.tvMessage)
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun tabTitles(a: Activity) = (0 until a.tabs.tabCount).map { a.tabs.getTabAt(it)!!.text.toString() }

    private fun page(a: AppCompatActivity, i: Int): Fragment {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the
        // item id defaults to the position, so i selects the page directly.
        val tag = "android:switcher:${R.id.viewpager}:$i"
        waitUntil { a.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return a.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** Checks the page's rows as "text1|text2". */
    private fun assertRows(f: Fragment, vararg expected: String) {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun View.text(id: Int) = findViewById<TextView>(id).text
        // The lambda reads the children again on every poll, because rows appear only after the
        // request completes.
        val rows = { (0 until rv.childCount).map { rv.getChildAt(it) }.map { "${it.text(android.R.id.text1)}|${it.text(android.R.id.text2)}" } }
        waitUntil { rows() == expected.toList() }
        assertEquals(expected.toList(), rows())
    }

    /**
     * Series detail body with two tabs, Matches and Results, whose urls point back at this
     * server's /a and /b.
     */
    private fun detail(s: TestServer) =
        """{"series":{"name":"Cup"},"tabs":[{"id":"a","title":"Matches","url":"${s.url("/a")}"},{"id":"b","title":"Results","url":"${s.url("/b")}"}]}"""

    // StatsActivity turns "http://" into "https://"; an upper-case scheme keeps plain HTTP.
    private fun stats(s: TestServer, id: String) = start(StatsActivity::class.java, "seriesId" to id, "statsType" to """{"header":"Most Runs","url":"${s.url("/stats").replace("http:", "HTTP:")}"}""")

    @Test
    fun playerProfile() = TestServer(mapOf("/player/7" to """{"info":{"name":"Sam","role":"Batsman","DoB":"1973","birth_place":"Goa","nationality":"IN","style":{"bat":"Right","bowl":"Leg"},"teams":["A","B"]},"title":["Info","Batting","Bowling"],"batting":{"header":["Format","M","Runs"],"stats":[["Test","10","500"],["ODI","20","800"]]},"bowling":{"header":["Format","W"],"stats":[["Test","5"]]}}""")).use {
        // tab "1" preselects the Batting page.
        val a = start(PlayerDetailsActivity::class.java, "playerId" to "7", "tab" to "1")
        waitUntil { a.pager.adapter != null }
        assertTrue(a.shown(R.id.appBarLayout))
        assertFalse(a.shown(R.id.loaderView))
        assertEquals(listOf("Info", "Batting", "Bowling"), tabTitles(a))
        assertEquals(1, a.pager.currentItem)
        assertEquals("Sam", a.supportActionBar!!.title)
        // Info rows join DoB and birth_place with ", " and list the teams comma-separated.
        assertRows(page(a, 0), "Role|Batsman", "Born|1973, Goa", "Nationality|IN", "Batting style|Right", "Bowling style|Leg", "Teams|A, B")
        // Stat tables put the first cell in text1 and join the other cells with two spaces in
        // text2, so ["Test","10","500"] gives "Test|10  500"; the header row is shown the same
        // way.
        assertRows(page(a, 1), "Format|M  Runs", "Test|10  500", "ODI|20  800")
        assertRows(page(a, 2), "Format|W", "Test|5")
        // No scroll flags in the layout: range 0, the bar counts as collapsed.
        val bar = a.findViewById<AppBarLayout>(R.id.appBarLayout)
        val toolbar = a.findViewById<View>(R.id.toolbar)
        // Built directly so offsets can be fed in without scrolling.
        val listener = PlayerOffsetChangedListener(a)
        assertEquals(0, bar.totalScrollRange)
        // Wait for pending layout to finish, so the later isLayoutRequested check reflects only
        // the listener call.
        waitUntil { !toolbar.isLayoutRequested }
        listener.onOffsetChanged(bar, 0)
        assertEquals("Sam", a.supportActionBar!!.title)
        // The bar reports its offset on every layout: an unchanged title must not ask for a new one.
        assertFalse(toolbar.isLayoutRequested)
        // Let the toolbar scroll to reach the expanded state.
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        bar.requestLayout()
        waitUntil { bar.totalScrollRange > 0 }
        val range = bar.totalScrollRange.also { assertTrue(it > 0) }
        // With a positive range, any offset short of -range clears the title and only the fully
        // collapsed offset shows the name. For a range of 100, offsets 0 and -99 give an empty
        // title and -100 gives "Sam".
        for ((offset, title) in listOf(0 to "", 1 - range to "", -range to "Sam")) {
            listener.onOffsetChanged(bar, offset)
            assertEquals("offset $offset", title, a.supportActionBar!!.title.toString())
        }
    }

    @Test
    fun seriesTabPagesGetTheirUrls() {
        // A concurrent map lets bodies be added after the server starts, since detail(s) needs the
        // server's own URLs.
        val bodies = ConcurrentHashMap<String, String>()
        TestServer(bodies).use { s ->
            fun check(a: AppCompatActivity, current: Int, url: (String) -> String) {
                waitUntil { a.pager.adapter != null }
                assertEquals(listOf("Matches", "Results"), tabTitles(a))
                assertEquals(current, a.pager.currentItem)
                listOf("/a", "/b").forEachIndexed { i, path ->
                    val f = page(a, i)
                    assertTrue(f is MatchesFragment)
                    // Each page is a MatchesFragment whose arguments carry its tab url and the
                    // seriesMatches flag.
                    assertEquals(url(path), f.requireArguments().getString("url"))
                    assertTrue(f.requireArguments().getBoolean("seriesMatches"))
                }
            }
            bodies["/team"] = detail(s)
            bodies["/series/3"] = detail(s)
            // The team screen passes the tab urls unchanged (its pages then get 404s).
            val team = start(SeriesTeamDetailActivity::class.java, "url" to s.url("/team"), "title" to "India", "subTitle" to "Squad")
            // The team screen expects the tab urls exactly as served, starting on page 0.
            check(team, 0) { s.url(it) }
            assertEquals("India / Squad", "${team.supportActionBar!!.title} / ${team.supportActionBar!!.subtitle}")
            // The series screen upgrades them to https.
            val series = start(SeriesDetailsActivity::class.java, "seriesId" to "3", "title" to "Cup", "tab" to "1")
            // The expected url is the served one with its leading "http" replaced by "https", and
            // the tab extra "1" starts on Results.
            check(series, 1) { "https" + s.url(it).removePrefix("http") }
        }
    }

    @Test
    fun seriesStats() = TestServer(mapOf(
        "/stats/3" to """{"series-stats":{"Test":[{"name":"A","col1":"500"}],"Odi":[],"T20":[{"name":"B","col1":"300"}]}}""",
        "/stats/4" to """{"series-stats":{"Test":[],"Odi":[{"name":"C","col1":"90"}]}}""",
        "/stats/5" to """{"series-stats":{"Test":[],"Odi":[],"T20":[]}}""")).use { s ->
        val a = stats(s, "3")
        waitUntil { a.pager.adapter != null }
        // Formats with no entries get no tab, and keys are upper-cased: Test becomes TEST, the
        // empty Odi is dropped, and T20 stays.
        assertEquals(listOf("TEST", "T20"), tabTitles(a))
        assertTrue(a.shown(R.id.tabLayout))
        // A page's first row pairs the stat header with the raw format key; each entry then shows
        // name and col1.
        assertRows(page(a, 0), "Most Runs|Test", "A|500")
        assertRows(page(a, 1), "Most Runs|T20", "B|300")
        // One format: no tab strip.
        val one = stats(s, "4")
        waitUntil { one.pager.adapter != null }
        assertEquals(listOf("ODI"), tabTitles(one))
        // With a single format the tab strip is hidden.
        assertFalse(one.shown(R.id.tabLayout))
        assertRows(page(one, 0), "Most Runs|Odi", "C|90")
        // "5" has only empty formats and "6" has no body served. Both end in "No data found." with
        // a full stop, unlike the other screens' "!".
        for (id in listOf("5", "6")) { // no format, and an error (not served)
            val none = stats(s, id)
            waitUntil { none.message.visibility == View.VISIBLE }
            assertEquals("No data found.", none.message.text.toString())
            assertFalse(id, none.shown(R.id.viewpager))
        }
    }

    @Test
    fun failedRequestsShowNoData() = TestServer(emptyMap()).use { s ->
        listOf(
            start(PlayerDetailsActivity::class.java, "playerId" to "7"),
            start(SeriesDetailsActivity::class.java, "seriesId" to "3"),
            start(SeriesTeamDetailActivity::class.java, "url" to s.url("/team"))
        ).forEach { a ->
            waitUntil { a.message.visibility == View.VISIBLE }
            // The class name labels a failure with the screen that broke.
            assertEquals(a.javaClass.simpleName, "No data found!", a.message.text.toString())
            assertFalse(a.shown(R.id.pbLoading))
            // A failed load never sets the pager adapter.
            assertNull(a.pager.adapter)
        }
    }
}
