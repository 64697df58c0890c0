/*
 * Watches the chat input to report typing state and preview links. Each edit restarts a 900 ms
 * timer and sends a typing-on signal only on the first edit of a burst. Typing-off is sent when
 * the timer fires after a pause. Any URL found in the text either shows a YouTube preview or hides
 * the preview container.
 */
package com.talretia.clmchat.Activitys

import com.talretia.clmchat.Utils.AppUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.talretia.clmchat.R

import java.util.Timer
import java.util.TimerTask

class TypingTextWatcher(val activity: ChatActivity) : TextWatcher {
    private var timer = Timer() // at class level;
    private val delay: Long = 900 // milliseconds
    // Written on the timer thread too.
    @Volatile private var typing = false
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


        val urls = AppUtils.findUrls(s.toString())
        if (!urls.isEmpty()) {
            if (s.toString().contains("youtu.be") || s.toString().contains("youtube.com")) {
                activity.showYoutubeUrl(urls[0])
            } else {
                val youtubeContainer = activity.findViewById<View>(R.id.ccYoutubeExample)
                youtubeContainer.visibility = View.GONE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // user is typing: reset already started timer (if existing)
        timer.cancel()
        // A cancelled Timer can never schedule again, so each keystroke needs a new one.
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                typing = false
                // Runs on the timer's own thread, not the UI thread.
                activity.enviarDigitando(false)
            }
        }, delay)
        if (!typing) {
            typing = true
            activity.enviarDigitando(true)
        }
    }
}
