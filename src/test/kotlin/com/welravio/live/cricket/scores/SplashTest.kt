/*
 * Tests the launch path: SplashActivity checks for an update, subscribes push topics and forwards
 * to the screen named by its extras. ProcessDeepLinks maps app-scheme URIs to activities, and
 * MyFirebaseMessagingService posts notifications that reopen the splash. reset clears
 * MyApp.isReady and the recorded Firebase topics before each test, because both outlive any one
 * test. started waits until some activity was started and pops its intent, and texts collects only
 * visible text, so hidden dialog buttons are left out.
 */
package com.welravio.live.cricket.scores

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.welravio.live.cricket.scores.activities.*
import com.welravio.live.cricket.scores.fcm.MyFirebaseMessagingService
import com.welravio.live.cricket.scores.utils.MyApp
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Store page prefix; the package name appended to it forms the expected update target.
     */
    private val store = "https://play.google.com/store/apps/details?id="
    private val DL = "app://tabcricket"

    @Before
    fun reset() {
        // isReady is static and is set during splash startup, so clearing it lets each test watch
        // it become true again.
        MyApp.isReady = false
        FirebaseMessaging.getInstance().topics.clear()
    }

    private fun launch(cls: Class<out Activity>, i: Intent): Activity = Robolectric.buildActivity(cls, i).setup().get()

    private fun splash(vararg x: Pair<String, String>) = launch(SplashActivity::class.java, Intent().apply { x.forEach { putExtra(it.first, it.second) } })

    private fun started(a: Activity): Intent = shadowOf(a).run { waitUntil { peekNextStartedActivity() != null }; nextStartedActivity }

    /**
     * Views that are not shown are skipped along with their children, so an absent LATER button
     * does not appear in the list.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
        else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { texts((v as ViewGroup).getChildAt(it)) }

    /**
     * Serves only /update, waits for the dialog to show, and returns the splash together with that
     * dialog. isReady must already be true when the dialog appears.
     */
    private fun updateDialog(json: String): Pair<Activity, AlertDialog> = TestServer(mapOf("/update" to json)).use {
        MyApp.isReady = false
        val a = splash()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(MyApp.isReady)
        a to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun newerVersionShowsUpdateDialog() {
        // versionCode 2 triggers the dialog while 1 does not (see the next test), so only a higher
        // code counts as newer.
        val (a, d) = updateDialog("""{"versionCode":2,"updateMessage":"Faster scores","forceUpdate":false,"packageName":"com.example.cricket"}""")
        assertEquals(listOf("New update available!", "Faster scores", "LATER", "UPDATE"), texts(d.window!!.decorView))
        // LATER dismisses the dialog, continues to MainActivity and finishes the splash.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(MainActivity::class.java.name, started(a).component?.className)
        assertTrue(a.isFinishing)

        // forced, without message or package: default text, no LATER, UPDATE opens the app's own page
        val (b, f) = updateDialog("""{"versionCode":2,"forceUpdate":true}""")
        val shown = texts(f.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith("A new update is available") })
        assertFalse(shown.contains("LATER"))
        f.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Without a packageName, UPDATE opens the store page of the running app's own package.
        assertEquals(listOf(Intent.ACTION_VIEW, store + b.packageName), started(b).run { listOf(action, dataString) })
        assertTrue(b.isFinishing)
    }

    @Test
    fun noUpdateOrFailedCheckOpensMain() {
        // The same version, even when forced, and a failed check both go straight to Main without
        // any dialog.
        for (bodies in listOf(mapOf("/update" to """{"versionCode":1,"forceUpdate":true}"""), emptyMap())) {
            MyApp.isReady = false
            TestServer(bodies).use {
                val a = splash()
                assertEquals(bodies.toString(), MainActivity::class.java.name, started(a).component?.className)
                assertTrue(MyApp.isReady)
                assertTrue(a.isFinishing)
                assertNull(ShadowDialog.getLatestDialog())
            }
        }
    }

    @Test
    fun notificationTypesOpenTheirScreens() {
        // Each type maps to an activity and the extra key that carries id. "other" opens Main with
        // no id, and "update" opens the store page through ACTION_VIEW.
        val cases = listOf(Triple("series", SeriesDetailsActivity::class.java, "seriesId"), Triple("player", PlayerDetailsActivity::class.java, "playerId"),
            Triple("match", MatchDetailsActivity::class.java, "matchId"), Triple("other", MainActivity::class.java, null), Triple("update", null, null))
        for ((type, cls, key) in cases) {
            val a = splash("type" to type, "id" to "7")
            val next = started(a)
            assertEquals(type, cls?.name, next.component?.className)
            if (key != null) assertEquals("7", next.getStringExtra(key))
            if (cls == null) assertEquals(listOf(Intent.ACTION_VIEW, store + a.packageName), listOf(next.action, next.dataString))
            assertTrue(a.isFinishing)
        }
    }

    /**
     * Starts ProcessDeepLinks with DL plus path as data. The activity must finish immediately, and
     * the intent it forwarded is returned.
     */
    private fun deep(path: String): Intent = launch(ProcessDeepLinks::class.java, Intent().setData(Uri.parse(DL + path)))
        .also { assertTrue(it.isFinishing) }.let { shadowOf(it).nextStartedActivity }

    @Test
    fun deepLinksRouteWithQueryExtras() {
        val cases = mapOf(
            "/home" to MainActivity::class.java, "/match?matchId=5" to MatchDetailsActivity::class.java,
            "/news?id=3&title=T" to NewsDetailsActivity::class.java, "/series?seriesId=9" to SeriesDetailsActivity::class.java,
            "/player?playerId=11" to PlayerDetailsActivity::class.java, "/inapp-web?url=http://x.test/p" to WebViewActivity::class.java,
            "/match-team-squad?matchId=5&team=A" to MatchTeamSquadActivity::class.java,
            "/series-team?seriesId=9&teamId=2" to SeriesTeamDetailActivity::class.java, "/series-stat?seriesId=9" to StatsActivity::class.java)
        for ((path, cls) in cases) {
            val next = deep(path)
            assertEquals(path, cls.name, next.component?.className)
            // Every query parameter is copied as a string extra with the same name, so
            // "/news?id=3&title=T" gives id "3" and title "T".
            Uri.parse(DL + path).run { for (k in queryParameterNames) assertEquals(path, getQueryParameter(k), next.getStringExtra(k)) }
            // Ordinary links add no flags; only top=1 on /home clears the task so that Main
            // becomes its root.
            assertEquals(0, next.flags)
        }
        val top = deep("/home?top=1")
        assertEquals(MainActivity::class.java.name, top.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, top.flags)
        // /update opens its url parameter with ACTION_VIEW.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://x.test/app"), deep("/update?url=https://x.test/app").run { listOf(action, dataString) })

        // the splash hands a deep_link extra (it wins over type/id) to ProcessDeepLinks
        val s = splash("deep_link" to "$DL/match?matchId=5", "type" to "match", "id" to "7")
        assertEquals(listOf(ProcessDeepLinks::class.java.name, "$DL/match?matchId=5"), started(s).run { listOf(component?.className, dataString) })
        assertTrue(s.isFinishing)
    }

    @Test
    fun pushTopicsAreSubscribedAndMigrated() = TestServer(emptyMap()).use {
        val app = MyApp.instance!!
        // The live set of topics recorded as subscribed through FirebaseMessaging in this test
        // environment.
        val topics = FirebaseMessaging.getInstance().topics
        splash("type" to "other", "id" to "1")
        // A first launch with no stored topic subscribes both the general topic and the versioned
        // one.
        assertEquals(setOf("tab-cricket", "tab-cricket-41"), topics)

        topics.clear()
        // An older versioned topic is stored. The next splash replaces it with the current one,
        // both in the subscriptions and under topicKey, without adding the general topic again.
        topics.add("tab-cricket-40")
        app.prefs!!.edit().putString(app.topicKey, "tab-cricket-40").commit()
        splash("type" to "other", "id" to "1")
        assertEquals(setOf("tab-cricket-41"), topics)
        assertEquals("tab-cricket-41", app.prefs!!.getString(app.topicKey, null))
    }

    @Test
    fun pushMessagePostsNotificationAndTokenIsStored() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val nm = shadowOf(service.getSystemService(NotificationManager::class.java))
        val msgs = listOf(listOf("Wicket!", "Kohli out", "match", "42"), listOf("Six", "Over the rope", "series", "43"))
        // All messages are posted before any is checked, to show that a later message does not
        // overwrite an earlier notification or its target.
        for ((t, b, type, id) in msgs) service.onMessageReceived(RemoteMessage(mapOf("title" to t, "body" to b, "type" to type, "id" to id)))
        for ((t, b, type, id) in msgs) { // each notification keeps its own target
            // The message's id string, parsed to Int, is the notification id.
            val n = nm.getNotification(id.toInt())
            assertEquals(t, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals(b, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            val saved = shadowOf(n.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, saved.component?.className)
            assertEquals(listOf(type, id), listOf(saved.getStringExtra("type"), saved.getStringExtra("id")))
        }
        // a picture from an earlier message is not reused; a picture that fails to load still notifies
        val pics = listOf("android.resource://${service.packageName}/${R.drawable.app_icon}", null, "http://127.0.0.1:1/x.png")
        // Ids 50, 51 and 52 keep these notifications apart. A local resource picture gives
        // BigPictureStyle, while no picture or a failed load falls back to BigTextStyle.
        val styles = pics.mapIndexed { i, url ->
            service.onMessageReceived(RemoteMessage(mapOf("title" to "T", "id" to "${50 + i}") + listOfNotNull(url?.let { "image_url" to it })))
            // The picture is fetched asynchronously, so the notification appears only later.
            waitUntil { nm.getNotification(50 + i) != null }
            // EXTRA_TEMPLATE holds the style's class name; the part after '$' keeps the nested
            // style name, e.g. BigPictureStyle.
            nm.getNotification(50 + i)?.extras?.getString(Notification.EXTRA_TEMPLATE)?.substringAfter('$')
        }
        assertEquals(listOf("BigPictureStyle", "BigTextStyle", "BigTextStyle"), styles)
        // A new token is stored under KEY_TOKEN in the app preferences.
        service.onNewToken("t")
        assertEquals("t", MyApp.instance!!.run { prefs!!.getString(KEY_TOKEN, null) })
    }
}
