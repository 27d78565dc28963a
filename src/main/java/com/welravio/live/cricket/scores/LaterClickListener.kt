/*
 * Dismisses the update dialog, then SplashActivity.proceed continues the start as when no update
 * is needed.
 */
package com.welravio.live.cricket.scores

import android.content.DialogInterface

/**
 * LATER closes the dialog and goes on to the target screen.
 */
class LaterClickListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        SplashActivity.proceed(activity)
    }
}
