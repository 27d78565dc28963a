/*
 * Drives the app under Robolectric as a user would at launch. SplashActivity is built with the
 * launcher intent and the given extras, and the main looper runs for a while. Every visible text
 * and any open dialog is then printed, and the activity that screen started becomes the next one.
 * The run stops after eight screens, at an intent with no explicit component, or when nothing new
 * was started.
 */
package com.welravio.live.cricket.scores

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start harness (not a test): launches SplashActivity as the launcher does, with extras from
 * -Dextras=key=value,..., then follows each activity the app starts and prints every screen.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // -Dextras=matchId=7,title=A gives two extras; parts without "=" are skipped, and limit 2
        // keeps any later "=" in the value.
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }.forEach {
            val (key, value) = it.split("=", limit = 2)
            intent.putExtra(key, value)
        }
        var next: Intent? = intent.setClassName("com.welravio.live.cricket.scores", SplashActivity::class.java.name)
        repeat(8) {
            val target = next ?: return
            // An implicit intent, such as the store link, can't be built as an activity, so it is
            // printed and the run ends.
            if (target.component == null) return println("== opens ${target.action} ${target.data}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(target.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, target).setup().get()
            // 150 rounds of 20 ms give 3 s of looper time, and the 10 ms real sleeps let
            // background threads deliver their answers.
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            println("== ${type.simpleName}")
            (activity as? AppCompatActivity)?.supportActionBar?.let { println("title: ${it.title}  subtitle: ${it.subtitle ?: ""}") }
            printTexts(activity.window.decorView)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("-- dialog")
                printTexts(it.window!!.decorView)
            }
            // The activity this screen started, or null when there is none, which ends the run.
            next = shadowOf(activity).nextStartedActivity
        }
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped together with its children.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
