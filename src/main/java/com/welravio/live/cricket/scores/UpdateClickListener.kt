/*
 * Sends the user to the Play Store page of the given package, then finishes the splash in every
 * case, forced update or not.
 */
package com.welravio.live.cricket.scores

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * UPDATE opens the store page of the package and closes the splash.
 */
class UpdateClickListener(
    private val activity: SplashActivity,
    private val packageName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        activity.startActivity(i)
        activity.finish()
    }
}
