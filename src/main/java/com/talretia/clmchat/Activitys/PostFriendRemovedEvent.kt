/*
 * Runnable that posts a new FriendRemovedEvent on the default EventBus each time it runs.
 */
package com.talretia.clmchat.Activitys

import app.chat.core.events.FriendRemovedEvent
import org.greenrobot.eventbus.EventBus

internal object PostFriendRemovedEvent : Runnable {
    override fun run() {
        EventBus.getDefault()
            .post(FriendRemovedEvent())
    }
}
