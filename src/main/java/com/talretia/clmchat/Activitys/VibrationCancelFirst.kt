/*
 * Runnable that stops the given Vibrator's current vibration when run.
 */
package com.talretia.clmchat.Activitys

import android.os.Vibrator

internal class VibrationCancelFirst(private val vibrator: Vibrator) : Runnable {
    override fun run() {
        vibrator.cancel()
    }
}
