/*
 * Once the player is prepared, shows and starts the video, then waits for the first rendered frame
 * to make the view fully opaque.
 */
package com.talretia.clmchat.Activitys

import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

class VideoPreparedListener(private val view: VideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        view.visibility = View.VISIBLE
        view.start()
        player.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    view.alpha = 1f
                    // The listener removes itself after the first frame; other info codes return
                    // false, leaving them unhandled.
                    player.setOnInfoListener(null)
                    return true
                }
                return false
            }
        })

    }


}
