/*
 * Drives MainActivity under Robolectric against a TestServer that answers each API path with a
 * canned JSON body, then checks what each bottom-navigation tab lists and which screen a tapped
 * row starts. Each test wraps its body in TestServer(...).use, so the server lasts exactly as long
 * as that test. launch builds and resumes the activity, rows drains the main looper and reads the
 * attached list rows, and tapRow clicks a row and returns the intent it started. Data arrives
 * asynchronously, so every assertion on rows is preceded by a waitUntil poll. The back-press tests
 * also read the rate counters kept on MyApp.
 */
package com.welravio.live.cricket.scores

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.MatchDetailsActivity
import com.welravio.live.cricket.scores.activities.NewNewsDetailActivity
import com.welravio.live.cricket.scores.activities.PlayerDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.newnews.News
import com.welravio.live.cricket.scores.utils.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * One item per endpoint keeps every tab's list short and known. The ranking body holds one
     * team entry and one player entry, so both kinds of section header appear.
     */
    private val bodies = mapOf(
        "/matches" to """{"matches":[{"match_id":"1","header":{"match_desc":"1st Test","status":"Live"},"team1":{"name":"India"},"team2":{"name":"Australia"}}]}""",
        "/news" to """{"content":[{"title":"Ashes","summary":"Day one","publishFrom":"1700000000000","body":"<p>x</p>"}]}""",
        "/players" to """{"popular":[{"id":"9","fullName":"Virat Kohli","teamName":"India"}]}""",
        "/ranking" to """{"Team":{"TEST":{"teamCurrentRanks":[{"currentRank":"1","name":"India","currentPoints":"120"}]}},""" +
            """"Player":{"ODI":{"batting":{"playerCurrentRanks":[{"currentRank":"2","name":"Gill","currentRating":"830"}]}}}}""",
    )

    /**
     * Each pair becomes a string extra. setup() takes the activity through create, start and
     * resume, so the first fragment is attached before this returns.
     */
    private fun launch(vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.welravio.live.cricket.scores", MainActivity::class.java.name)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Robolectric's paused main looper holds posted work, such as fragment commits and adapter
     * updates, until it is idled here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** "title|detail" of each shown row. */
    private fun rows(activity: MainActivity): List<String> {
        // Idling first makes rows bound since the last check count as children, because childCount
        // only covers attached views.
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row must hold the platform text1 and text2 views; a row lacking either fails the
        // test here.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(android.R.id.text1).text}|${it.findViewById<TextView>(android.R.id.text2).text}"
        }
    }

    private fun tapRow(activity: MainActivity, index: Int): Intent? {
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(index).performClick()
        // nextStartedActivity pops the most recent started intent, so null means the tap opened
        // nothing new.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun homeListsLiveMatchesAndOpensMatchDetails() = TestServer(bodies).use {
        val activity = launch()
        // The matches request completes off the main thread, so the test polls instead of
        // asserting on a list that may still be empty.
        waitUntil { rows(activity).isNotEmpty() }
        assertEquals(R.id.tab_home, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frameLayout) is MatchesFragment)
        assertEquals(listOf("India vs Australia|Live"), rows(activity))
        // tvMessage stays hidden once data has arrived; the error test expects this same view to
        // be visible.
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.tvMessage).visibility)
        val started = tapRow(activity, 0)!!
        assertEquals(MatchDetailsActivity::class.java.name, started.component!!.className)
        // Worked example: match_id "1" becomes matchId, the team names joined with " vs " become
        // title, and header.match_desc "1st Test" becomes subTitle.
        assertEquals("1", started.getStringExtra("matchId"))
        assertEquals("India vs Australia", started.getStringExtra("title"))
        assertEquals("1st Test", started.getStringExtra("subTitle"))
    }

    /**
     * One expectation per tab: the navigation item to select, the expected action bar title, the
     * expected "title|detail" rows, and a check on the intent (possibly null) started by tapping
     * the first row.
     */
    private class Tab(val id: Int, val title: String, val rows: List<String>, val opened: (Intent?) -> Unit)

    @Test
    fun eachTabListsItsDataAndOpensDetails() = TestServer(bodies).use {
        val tabs = listOf(
            Tab(R.id.tab_news, "News", listOf("Ashes|Day one")) { started ->
                assertEquals(NewNewsDetailActivity::class.java.name, started!!.component!!.className)
                // The news item travels as a Gson JSON string extra. Parsing it back and comparing
                // all four fields shows that nothing is lost between the list and the detail
                // screen.
                val news = Gson().fromJson(started.getStringExtra("news"), News::class.java)
                assertEquals(listOf("Ashes", "Day one", "1700000000000", "<p>x</p>"), listOf(news.title, news.summary, news.publishFrom, news.body))
            },
            Tab(R.id.tab_players, "Browse Players", listOf("Virat Kohli|India")) { started ->
                assertEquals(PlayerDetailsActivity::class.java.name, started!!.component!!.className)
                assertEquals("9", started.getStringExtra("playerId"))
                assertEquals("Virat Kohli", started.getStringExtra("title"))
            },
            Tab(R.id.tab_rank, "Ranking", listOf("Team rankings: TEST|", "1. India|Points 120", "Player rankings: ODI batting|", "2. Gill|Rating 830")) {
                assertNull(it) // ranking rows open nothing
            },
        )
        /**
         * One activity serves every tab in turn, so each selection replaces the fragment in place
         * rather than relaunching the activity.
         */
        val activity = launch()
        for (tab in tabs) {
            activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = tab.id
            // Selecting the item only posts the fragment transaction; idling commits it before the
            // title is checked.
            idle()
            assertEquals(tab.title, activity.supportActionBar!!.title)
            waitUntil { rows(activity).isNotEmpty() }
            // The tab title is passed as the assertion message, so a failure names the tab.
            assertEquals(tab.title, tab.rows, rows(activity))
            tab.opened(tapRow(activity, 0))
        }
    }

    @Test
    fun httpErrorShowsNoDataFound() = TestServer(emptyMap()).use {
        val activity = launch()
        val message = activity.findViewById<TextView>(R.id.tvMessage)
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals("No data found!", message.text.toString())
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(emptyList<String>(), rows(activity))
    }

    @Test
    fun backOnATabReturnsToMatches() = TestServer(bodies).use {
        val activity = launch()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.tab_news
        idle()
        // Back on a tab other than home returns to Matches instead of leaving. The activity stays
        // open and the bottom bar selection follows the fragment.
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals("Matches", activity.supportActionBar!!.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frameLayout) is MatchesFragment)
        assertEquals(R.id.tab_home, navigation.selectedItemId)
        // The Matches fragment loads its list again, so the test waits for the rows to reappear.
        waitUntil { rows(activity).isNotEmpty() }
        assertEquals(listOf("India vs Australia|Live"), rows(activity))
    }

    @Test
    fun backOnMatchesAsksToRateOnATopLaunchAndFinishesOtherwise() = TestServer(bodies).use {
        // Each case pairs launch extras with whether back should ask for a rating. No extras or
        // top "1" show the sheet; top "0" or a type extra finish at once.
        val cases = listOf(arrayOf<Pair<String, String>>() to true, arrayOf("top" to "1") to true,
            arrayOf("top" to "0") to false, arrayOf("type" to "match") to false)
        for ((extras, asksToRate) in cases) {
            val activity = launch(*extras)
            idle()
            // The application instance outlives each activity, so its counters carry over between
            // iterations. Each case compares against values read just before back is pressed.
            val app = MyApp.instance!!
            // Earlier iterations leave dialogs behind, so "no new dialog" is checked by identity
            // with assertSame instead of by absence.
            val before = ShadowDialog.getLatestDialog()
            val rateCount = app.rateCount()
            activity.onBackPressed()
            idle()
            // Labels assertion failures with the extras, e.g. "[(top, 1)]".
            val case = extras.toList().toString()
            if (asksToRate) {
                val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
                assertTrue(case, sheet !== before && sheet.isShowing)
                assertFalse(case, activity.isFinishing)
                // Showing the sheet raises rateCount by exactly one and stores the current session
                // count under lastRateSessionKey; the -1 default would appear if nothing had been
                // stored.
                assertEquals(case, rateCount + 1, app.rateCount())
                assertEquals(case, app.sessionCount(), app.prefs!!.getInt(app.lastRateSessionKey, -1))
                // The sheet's exit row must still finish the activity, so the user can leave after
                // the prompt.
                sheet.findViewById<LinearLayout>(R.id.llExit)!!.performClick()
                assertTrue(case, activity.isFinishing)
            } else {
                assertTrue(case, activity.isFinishing)
                assertSame(case, before, ShadowDialog.getLatestDialog())
                assertEquals(case, rateCount, app.rateCount())
            }
        }
    }
}
