/*
 * Exercises the match, squad, article and web-page screens under Robolectric against TestServer,
 * reading back what each screen renders as text. texts walks a view tree depth-first and collects
 * every TextView's text, rows joins each RecyclerView child's texts with "|", and pageRows finds
 * the list inside a ViewPager page and waits for it to fill. The tall h2000dp qualifier gives
 * RecyclerView room to lay out every row, so childCount matches the item count. One shared match
 * body feeds both the details screen and the squad screen.
 */
package com.welravio.live.cricket.scores

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cricket.live.score.core.utils.DateUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.*
import com.welravio.live.cricket.scores.model.matches.Player
import com.welravio.live.cricket.scores.model.newnews.News
import com.welravio.live.cricket.scores.utils.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // all rows laid out
class MatchNewsTest {
    /**
     * A single match served at /match/5: two teams with one innings each, one batsman, one bowler
     * and one commentary line. The players list is looked up by the ids in each squad, and team1's
     * squad_bench id 13 lets the squad page mark a bench player.
     */
    private val match = """{"series_id":"77","header":{"match_desc":"1st T20","status":"India won"},
        "team1":{"id":"1","name":"India","innings":[{"score":"180","wkts":"5","overs":"20"}],"squad":["11","12"],"squad_bench":["13"]},
        "team2":{"id":"2","name":"Australia","innings":[{"score":"150","wkts":"9","overs":"20"}],"squad":["21"]},
        "batsman":[{"name":"Kohli","r":"80","b":"50"}],"bowler":[{"name":"Starc","o":"4","r":"30","w":"2"}],"comm_lines":[{"o_no":"19.6","comm":"Four!"}],
        "players":[{"id":"11","name":"Kohli","role":"Batsman"},{"id":"12","name":"Bumrah","role":"Bowler"},{"id":"13","name":"Jadeja","role":"Allrounder"},{"id":"21","name":"Starc","role":"Bowler"}]}"""

    /**
     * Int values stay Int extras because the squad screen is given its position as an Int; every
     * other value is turned into a string.
     */
    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Views that are neither TextView nor ViewGroup add nothing. Children are visited in index
     * order, so a row's texts keep their layout order.
     */
    private fun texts(v: View): List<Any> = if (v is TextView) listOf(v.text) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") }

    private fun pageRows(a: Activity, i: Int): List<String> {
        val pager = a.findViewById<ViewPager>(R.id.viewpager)
        // The lookup is a lambda so it runs again on every poll; the page fragment's view may not
        // exist until the pager creates it.
        val list = { (pager.adapter as FragmentPagerAdapter).getItem(i).view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { (list()?.childCount ?: 0) > 0 }
        return rows(list()!!)
    }

    @Test
    fun matchDetailsShowsLivePageAndOpensSeries() = TestServer(mapOf("/match/5" to match)).use {
        val a = start(MatchDetailsActivity::class.java, "matchId" to "5", "title" to "IND v AUS", "subTitle" to "T20", "tab" to "0")
        assertEquals("IND v AUS", a.supportActionBar!!.title)
        assertEquals("T20", a.supportActionBar!!.subtitle)
        // Expected derivations: score/wkts plus overs give "180/5 (20 ov)", batsman r and b give
        // "80 (50)", bowler o-r-w gives "4-30-2", and a commentary line shows o_no then comm.
        assertEquals(listOf("1st T20|India won", "India|180/5 (20 ov)", "Australia|150/9 (20 ov)", "Kohli|80 (50)", "Starc|4-30-2", "19.6|Four!"), pageRows(a, 0))
        assertEquals(View.GONE, a.findViewById<View>(R.id.loaderView).visibility)
        // The series menu item must start SeriesDetailsActivity carrying the match's series_id,
        // "77".
        shadowOf(a).clickMenuItem(R.id.menuSeries)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(SeriesDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("77", next.getStringExtra("seriesId"))
    }

    @Test
    fun teamSquadsOnePagePerTeam() = TestServer(mapOf("/match/5" to match)).use {
        val a = start(MatchTeamSquadActivity::class.java, "matchId" to "5", "position" to 1)
        val pager = a.findViewById<ViewPager>(R.id.viewpager)
        waitUntil { pager.adapter != null }
        // Page titles follow team1 and then team2.
        assertEquals(listOf("India", "Australia"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // The Int position extra 1 preselects the second team's page.
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, a.findViewById<TabLayout>(R.id.tabLayout).visibility)
        // Squad ids are resolved to players by id, and bench ids follow with " · Bench" added to
        // the role.
        assertEquals(listOf("Kohli|Batsman", "Bumrah|Bowler", "Jadeja|Allrounder · Bench"), pageRows(a, 0))
        assertEquals(listOf("Starc|Bowler"), pageRows(a, 1))
        // Two Player objects that both have id "11" collapse to one entry in a HashSet, so players
        // compare by id here.
        assertEquals(1, hashSetOf(Player().apply { id = "11" }, Player().apply { id = "11" }).size)
    }

    @Test
    fun matchScreensWithoutDataShowNoData() = TestServer(emptyMap()).use {
        // Both screens use the same empty server. Each must hide its progress bar and show the
        // message.
        for (type in listOf(MatchDetailsActivity::class.java, MatchTeamSquadActivity::class.java)) {
            val a = start(type, "matchId" to "5")
            val message = a.findViewById<TextView>(R.id.tvMessage)
            waitUntil { message.visibility == View.VISIBLE }
            assertEquals("No data found!", message.text.toString())
            assertEquals(View.GONE, a.findViewById<View>(R.id.pbLoading).visibility)
        }
    }

    @Test
    fun newsArticleFromUrl() {
        // Only content items of type "text" become paragraphs; the "other" item is dropped.
        val text = """"content":[{"type":"text","content":"Para 1"},{"type":"other"},{"type":"text","content":"Para 2"}]"""
        // Cases: an article whose image entry's caption becomes the first row, an article without
        // images, and no body at all, which must end in the no-data message.
        val cases = listOf(
            """{"images":[{"url":"a.jpg","cap":"Caption"}],"url":{"image":"http://127.0.0.1:1"},$text}""" to listOf("Caption", "Para 1", "Para 2"),
            "{$text}" to listOf("Para 1", "Para 2"),
            null to emptyList())
        // Each case gets a fresh server, whose url("/article") is passed to the activity as its
        // url extra.
        for ((body, expected) in cases) TestServer(if (body == null) emptyMap() else mapOf("/article" to body)).use { server ->
            val a = start(NewsDetailsActivity::class.java, "url" to server.url("/article"), "title" to "Story")
            val list = a.findViewById<RecyclerView>(R.id.recyclerView)
            val message = a.findViewById<TextView>(R.id.tvMessage)
            waitUntil { list.childCount > 0 || message.visibility == View.VISIBLE }
            assertEquals(expected, rows(list))
            // The message is hidden whenever a body exists and shown only when the request fails.
            assertEquals(body?.let { View.GONE } ?: View.VISIBLE, message.visibility)
            if (body == null) assertEquals("No data found!", message.text.toString())
        }
    }

    @Test
    fun newsTabArticle() {
        // The body mixes %, # and a non-ASCII letter. The test requires the data handed to the
        // WebView to begin with it unchanged.
        val news = News().apply { title = "Big win"; summary = "India beat Australia"; publishFrom = "1700000000000"; body = "<p>100% #1 Süper</p>" }
        val a = start(NewNewsDetailActivity::class.java, "news" to Gson().toJson(news))
        assertEquals("Big win", a.findViewById<TextView>(R.id.tvTitle).text.toString())
        // publishFrom is a millisecond string. The expected text comes from DateUtils.formatDate
        // itself, so the check does not depend on locale or time zone.
        assertEquals(DateUtils.formatDate(1700000000000L), a.findViewById<TextView>(R.id.tvDate).text.toString())
        assertEquals("India beat Australia", a.findViewById<TextView>(R.id.tvSummary).text.toString())
        // The news item has no image, so the image view is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ivImage).visibility)
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.startsWith(news.body!!))
    }

    @Test
    fun webPageLoadsWithHeadersAndRoutesLinks() = TestServer(emptyMap()).use { server ->
        val app = RuntimeEnvironment.getApplication() as MyApp
        // Removing any stored token first makes the first load carry only the versionName header.
        app.prefs!!.edit().remove(app.KEY_TOKEN).commit()
        val a = start(WebViewActivity::class.java, "url" to server.url("/page"))
        val web = a.findViewById<WebView>(R.id.webView)
        assertEquals(server.url("/page"), shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("versionName" to "1.0"), shadowOf(web).lastAdditionalHttpHeaders)
        // A token stored after launch shows up on the next load, so headers are rebuilt for each
        // navigation.
        app.prefs!!.edit().putString(app.KEY_TOKEN, "tok").commit()
        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "app://tabcricket/match?matchId=1"))
        var next = shadowOf(a).nextStartedActivity
        assertEquals(ProcessDeepLinks::class.java.name, next.component!!.className)
        assertEquals("app://tabcricket/match?matchId=1", next.dataString)
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://x#Intent;end"))
        next = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("intent://x#Intent;end", next.dataString)
        assertTrue(client.shouldOverrideUrlLoading(web, server.url("/other")))
        assertEquals(server.url("/other"), shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("versionName" to "1.0", "token" to "tok"), shadowOf(web).lastAdditionalHttpHeaders)
    }
}
