/*
 * Runs a one-to-one chat with a friend. loadOfflineMessages reads the stored messages on a worker
 * thread, marks the friend's messages as seen and inserts an unread separator. It then gives the
 * list to the view on the UI thread and only then calls initListener. initListener attaches two
 * Firebase child listeners: one sends conversation entries to onMessageReceived, the other sends
 * typing events to notificationReceived. stopListener detaches them through the same two fields.
 */
package com.talretia.clmchat.MVP.Models

import android.app.Activity
import com.talretia.clmchat.Utils.AppUtils
import app.chat.model.ChatPresenter
import app.chat.model.ChatMessage
import app.chat.profile.ChatView
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.gson.Gson
import com.talretia.clmchat.Database.Banco
import com.talretia.clmchat.Entidades.Friends
import com.talretia.clmchat.Entidades.Mensagens

class ChatActivityPresenterImpl(
    val friend: Friends,
    val chatActivityView: ChatView
) :
    ChatPresenter {
    /**
     * The update runs on a new thread, so the call returns before the messages are marked as seen.
     */
    override fun checkAllRead() {
        Thread {
            val db: Banco = AppUtils.openDatabase(chatActivityView.context)
            db.mensagensDao().setVisualizadaByDe(friend.id)
            db.close()
        }.start()
    }

    fun deleteMessageServer(messageSnapshot: DataSnapshot) {
        messageSnapshot.ref.removeValue()
    }

    /**
     * Both fields hold the listener instances so stopListener can remove the exact objects that
     * were added.
     */
    var novasmensagens: ChildEventListener? = null
    var notifications: ChildEventListener? = null

    // Separator item placed before the first unread message
    private fun getUnread(naoLidas: Int): Mensagens {
        return Mensagens().apply {
            // The id "-1" and the UNREAD type set this item apart from real messages, and the
            // message text carries the count.
            this.id = "-1"
            this.tipo = Mensagens.UNREAD
            this.message = naoLidas.toString()
        }
    }


    /**
     * Added and changed children both go to onMessageReceived, so an edited message is passed to
     * the view again.
     */
    override fun initListener() {
        novasmensagens = object : ChildEventListener {
            override fun onChildAdded(messageSnapshot: DataSnapshot, s: String?) {
                onMessageReceived(messageSnapshot)
            }

            override fun onChildChanged(messageSnapshot: DataSnapshot, s: String?) {
                onMessageReceived(messageSnapshot)
            }

            override fun onChildRemoved(messageSnapshot: DataSnapshot) {

            }

            override fun onChildMoved(messageSnapshot: DataSnapshot, s: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {
                databaseError.toException().printStackTrace()
            }
        }
        AppUtils.conversation(friend).addChildEventListener(novasmensagens!!)
        // This listener is built only while the field is null, so later calls reuse the same
        // instance.
        if (notifications == null) notifications = object : ChildEventListener {
            override fun onChildAdded(notificationSnapshot: DataSnapshot, s: String?) {
                notificationReceived(
                    notificationSnapshot
                )
            }

            override fun onChildChanged(notificationSnapshot: DataSnapshot, s: String?) {

            }

            override fun onChildRemoved(notificationSnapshot: DataSnapshot) {

            }

            override fun onChildMoved(notificationSnapshot: DataSnapshot, s: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {
                databaseError.toException().printStackTrace()
            }
        }
        AppUtils.typingEvents().addChildEventListener(notifications!!)

    }

    override fun loadOfflineMessages() {
        Thread {
            val db: Banco = AppUtils.openDatabase(chatActivityView.context)
            val messages = db.mensagensDao().getContatoMensagens(friend.paraId)
            // The count is taken before setVisualizadaByDe runs, so it reflects the unread state
            // from before this visit.
            val naolidas: Int = db.mensagensDao().getMessagesNotReadByDe(friend.id)
            db.mensagensDao().setVisualizadaByDe(friend.id)
            db.close()

            // For example, with 10 messages and 3 unread, the separator goes in at index 7, before
            // the last three. An empty list or a count of zero skips the insert.
            if (!messages.isNullOrEmpty() && naolidas != 0) messages.add(
                messages.size - naolidas, getUnread(
                    naolidas,
                )
            )
            (chatActivityView.context as Activity).runOnUiThread {
                chatActivityView.registerAdapter(naolidas, messages)
                initListener()
            }
        }.start()

    }

    fun notificationReceived(notificationSnapshot: DataSnapshot) {
        // A snapshot with no data has its node removed and nothing else is done.
        if (!notificationSnapshot.exists()) {
            notificationSnapshot.ref.removeValue()
            return
        }
        val notificacao = notificationSnapshot.getValue(
            ChatMessage::class.java
        )
        if (notificacao != null) {
            // Only events from this friend whose timeSented is under 10000 are used, and all
            // others are ignored.
            if (notificacao.de == friend.id.toLong() && ( notificacao.timeSented < 10000)) {
                if (notificacao.tipo == ChatMessage.TYPING) {
                    if (notificacao.isTyping) {
                        chatActivityView.onContactTyping()
                    } else chatActivityView.onContactStopTyping()
                }
            }
        }
    }

    fun onMessageReceived(messageSnapshot: DataSnapshot) {
        val mensagens: Mensagens? = messageSnapshot.getValue(Mensagens::class.java)
        // An entry that does not map or has a blank id is deleted on the server and never shown.
        if (mensagens == null || mensagens.id.isNullOrBlank()) {
            messageSnapshot.ref.removeValue()
            return
        }
        // A sent message that the friend has already seen is removed from the server and handed to
        // Gson().toJson before being shown.
        if (mensagens.isISent) {
            if (mensagens.isVisualizada) {
                messageSnapshot.ref.removeValue()
                Gson().toJson(mensagens)
            }
        }
        chatActivityView.onMessageAdded(mensagens)

    }

    /**
     * Each listener is removed only if it was created, and the calls use safe-call on the
     * references returned by AppUtils.
     */
    override fun stopListener() {
        if (novasmensagens != null) {
            AppUtils.conversation(friend)?.removeEventListener(novasmensagens!!)
        }
        if (notifications != null) {
            AppUtils.typingEvents()?.removeEventListener(notifications!!)
        }
    }

}
