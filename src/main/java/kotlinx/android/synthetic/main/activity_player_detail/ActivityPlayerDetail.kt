// Written by hand in place of the view properties that the retired Kotlin Android Extensions
// plugin generated for layout activity_player_detail.
package kotlinx.android.synthetic.main.activity_player_detail

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.welravio.live.cricket.scores.R

/**
 * Extension properties on any Activity that look up this layout's views by id with findViewById on
 * every read and keep nothing cached. A read before setContentView, or on an activity showing
 * another layout, finds no view.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.loaderView: LinearLayout get() = findViewById(R.id.loaderView)
val Activity.tvMessage: TextView get() = findViewById(R.id.tvMessage)
