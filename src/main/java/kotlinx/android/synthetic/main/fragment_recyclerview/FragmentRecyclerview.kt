// Written by hand in place of the view properties that the retired Kotlin Android Extensions
// plugin generated for layout fragment_recyclerview.
package kotlinx.android.synthetic.main.fragment_recyclerview

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welravio.live.cricket.scores.R

/**
 * Extension properties on any Activity, not a fragment, so each read searches the activity's whole
 * view tree by id; tvMessage shares its name with the player detail property, so a file can import
 * only one of them.
 */
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.tvMessage: TextView get() = findViewById(R.id.tvMessage)
