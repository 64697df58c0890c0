/*
 * Runnable that cancels the given Vibrator's ongoing vibration each time it runs.
 */
package com.talretia.clmchat.Activitys

import android.os.Vibrator

internal class VibrationCancelSecond(private val vibrator: Vibrator) : Runnable {
    override fun run() {
        vibrator.cancel()
    }
}
