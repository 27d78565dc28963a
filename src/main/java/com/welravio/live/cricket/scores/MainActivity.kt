/*
 * Hosts the four main screens in one frame container and swaps them as bottom-navigation tabs are
 * picked, setting the toolbar title to match. onCreate reads the "top" extra into isTopLaunch,
 * installs the toolbar, shows MatchesFragment and attaches NavigationListener. Each screen change
 * here goes through replaceFragment, which swaps the fragment in R.id.frameLayout without adding
 * it to the back stack. So Back is handled by onBackPressed: away from Matches it returns to
 * Matches, and on Matches it either shows a rating sheet or finishes.
 */
package com.welravio.live.cricket.scores

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.fragments.NewsFragment
import com.welravio.live.cricket.scores.fragments.PlayersFragment
import com.welravio.live.cricket.scores.fragments.RankingFragment
import com.welravio.live.cricket.scores.utils.MyApp

class MainActivity : AppCompatActivity() {
    /**
     * Created once per activity; as an inner class it reaches supportActionBar and replaceFragment
     * of this instance.
     */
    private val navListener = NavigationListener()
    /**
     * Stays true when the intent has no extras; onCreate sets it from the "top" extra otherwise.
     */
    private var isTopLaunch: Boolean = true

    inner class NavigationListener : BottomNavigationView.OnNavigationItemSelectedListener {

        /**
         * Returning true marks the tapped item as selected; ids outside the four tabs return false
         * and leave the selection unchanged.
         */
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.tab_home -> {
                    // The non-null assertion relies on setSupportActionBar having run in onCreate.
                    supportActionBar!!.title = "Matches"
                    // Every tap builds a new fragment instance, so tab contents are not kept
                    // between switches.
                    MainActivity.showFragment(this@MainActivity, MatchesFragment())
                    return true
                }

                R.id.tab_news -> {
                    supportActionBar!!.title = "News"
                    MainActivity.showFragment(this@MainActivity, NewsFragment())
                    return true
                }


                R.id.tab_players -> {
                    supportActionBar!!.title = "Browse Players"
                    MainActivity.showFragment(this@MainActivity, PlayersFragment())
                    return true
                }


                R.id.tab_rank -> {
                    supportActionBar!!.title = "Ranking"
                    MainActivity.showFragment(this@MainActivity, RankingFragment())
                    return true
                }
            }
            return false
        }

    }

    override fun onBackPressed() {
        // Only the fragment currently in the frame decides what Back does.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) is MatchesFragment) {
            if (isTopLaunch) {
                val mBottomNavigationView = findViewById<BottomNavigationView>(R.id.navigation)
                if (mBottomNavigationView != null) {

                    // A null parent is passed because the BottomSheetDialog supplies the
                    // container.
                    val view = layoutInflater.inflate(R.layout.rate_us_sheet, null)
                    val dialog = BottomSheetDialog(this)
                    dialog.setContentView(view)
                    dialog.show()

                    /** RATING PREFERENCES  */
                    MyApp.instance?.let { app ->
                        val rateCount = app.rateCount() + 1
                        // edit()!! throws if prefs is null; commit writes synchronously, so the
                        // stored count is raised by one each time the sheet opens, e.g. 2 becomes
                        // 3.
                        app.prefs?.edit()!!.putInt(app.rateCountKey, rateCount).commit()
                    }
                    MyApp.instance?.let { app ->
                        val sessionCount = app.sessionCount()
                        // Records the current session count as the session of the last rating
                        // prompt.
                        app.prefs?.edit()!!.putInt(app.lastRateSessionKey, sessionCount).commit()
                    }

                    Glide.with(applicationContext).load(R.drawable.rate_us_star_with_text)
                        .into(view.findViewById<ImageView>(R.id.imageView))
                    // Exit closes the activity, while the rate button only dismisses the sheet and
                    // leaves the user on Matches.
                    view.findViewById<LinearLayout>(R.id.llExit).setOnClickListener { this.finish() }
                    view.findViewById<LinearLayout>(R.id.llRateUs)
                        .setOnClickListener { dialog.dismiss() }
                }
            } else {
                // Launches that are not top launches leave at once from Matches.
                finish()
            }
        } else if (supportFragmentManager.findFragmentById(R.id.frameLayout) !is MatchesFragment) {
            supportActionBar!!.title = "Matches"
            replaceFragment(MatchesFragment())
            val mBottomNavigationView = findViewById<BottomNavigationView>(R.id.navigation)
            // Keeps the highlighted tab in step with the Matches screen just shown.
            mBottomNavigationView.selectedItemId = R.id.tab_home
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (intent != null) {
            val bundle = intent.extras
            bundle?.let {
                // A missing "top" key yields "0", so a launch with extras but no "top" counts as
                // not a top launch.
                val top: String = it.getString("top", "0")
                isTopLaunch = top != "0"
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarMain))

        // Matches is placed in the frame on every creation of the activity.
        replaceFragment(MatchesFragment())
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(
            navListener
        )
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemReselectedListener(
            null
        )
    }

    fun replaceFragment(fragment: Fragment) {
        // No tag and no back-stack entry; commit is asynchronous, so the fragment attaches after
        // this call returns.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment, null)
            .commit()
    }

    companion object {
        /**
         * Static entry point that only forwards to the given activity's replaceFragment.
         */
        fun showFragment(activity: MainActivity, fragment: Fragment) {
            activity.replaceFragment(fragment)
        }
    }
}
