/*
 * When a dialog button is clicked, posts the current friend's id and the session user's id to a
 * delete-contact endpoint through the app's Volley queue. Only the exact reply "sucesso" triggers
 * cleanup: the friend's topic subscription is dropped, and the local friend row is deleted on a
 * worker thread. That thread then has the UI thread show a toast and finish the activity, and
 * posts a FriendRemovedEvent itself. A network error shows a generic error toast; any other reply
 * does nothing.
 */
package com.talretia.clmchat.Activitys

import android.content.DialogInterface
import com.talretia.clmchat.Utils.AppUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.talretia.clmchat.Core.App
import com.talretia.clmchat.Database.Banco
import com.talretia.clmchat.R
import app.chat.model.UserSession
import app.glide.DefaultPolicy;
import app.chat.core.events.FriendRemovedEvent
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

internal class DeleteContactListener(private val activity: ChatActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request: Request<*> = object : StringRequest(
            Request.Method.POST,
            "https://backend.example/deletarcontato",
            Response.Listener { response ->
                if (response == "sucesso") {
                    FirebaseMessaging.getInstance()
                        .unsubscribeFromTopic("user_friends_" + activity.friend!!.id)
                    // Database work runs off the main thread, and the toast and finish are handed
                    // back to the UI thread because views may only be touched there.
                    Thread(Runnable {
                        val banco: Banco = AppUtils.openDatabase(activity)
                        banco.friendsDao().delete(activity.friend)
                        banco.close()
                        activity.runOnUiThread(Runnable {
                            Toasty.success(
                                activity,
                                activity.friend!!.name + " " +
                                        activity.getString(R.string.removido)
                            ).show()
                            activity.finish()
                        })
                        EventBus.getDefault()
                            .post(FriendRemovedEvent())
                    }).start()
                }
            }, { error ->
                Toasty.error(
                    activity,
                    activity.getString(R.string.algo_deu_errado)
                ).show()
                error.printStackTrace()
            }) {
            // Volley calls getParams when it builds the POST body, so both ids are read at send
            // time, not when the listener was created.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["pessoaId"] = activity.friend!!.id.toString()
                params["userId"] = UserSession.getInstance().id.toString()
                return params
            }
        }
        // DefaultPolicy replaces Volley's default timeout and retry count for this request.
        request.setRetryPolicy(DefaultPolicy())
        App.addToRequestQueue(request)
    }
}
