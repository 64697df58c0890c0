/*
 * When playback finishes, suspends the video to release its player, hides the view and paints the
 * background view white.
 */
package com.talretia.clmchat.Activitys

import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

class VideoCompletionListener(private val video: VideoView, private val background: View?) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        video.suspend()
        video.visibility = View.GONE
        // Background must be non-null here or this throws.
        background!!.setBackgroundColor(Color.WHITE)
    }
}
