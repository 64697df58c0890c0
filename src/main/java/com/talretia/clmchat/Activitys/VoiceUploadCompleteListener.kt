package com.talretia.clmchat.Activitys

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.talretia.clmchat.R
import com.talretia.clmchat.Entidades.Mensagens
import com.talretia.clmchat.Entidades.VoiceMessage
import es.dmoral.toasty.Toasty

class VoiceUploadCompleteListener(
    val activity: ChatActivity,
    val voiceMessage: VoiceMessage,
    val riversRef: StorageReference,
    val mensagem: Mensagens,
    val gson: Gson,
    val ref: DatabaseReference
) : OnCompleteListener<UploadTask.TaskSnapshot> {

    override fun onComplete(task: Task<UploadTask.TaskSnapshot>) {
        // On a failed upload nothing is written, the message is not marked sent and the user is
        // told.
        if (task.isSuccessful) {
            // Stores the storage path rather than a download URL; readers must resolve it.
            voiceMessage.url = riversRef.path
            mensagem.message = gson.toJson(voiceMessage)
            // The database write happens only after upload succeeds, so the stored message always
            // points at existing audio.
            ref.setValue(mensagem).addOnSuccessListener(object : OnSuccessListener<Void> {
                override fun onSuccess(result: Void?) {
                    // Marked sent only after the database write succeeds, there too, then persisted locally,
                    // shown, and notified in that order.
                    mensagem.enviado = true
                    ref.child("enviado").setValue(true)

                    mensagem.updateOnDb(activity)
                    // The adapter may not exist yet; the local copy is still updated in that case.
                    if (activity.mensagensAdapter != null) {
                        activity.mensagensAdapter!!.add(mensagem)
                    }
                    activity.sendNotificationToUser(mensagem, "sms");
                }

            })

        } else {
            Toasty.error(activity, R.string.algo_deu_errado).show()
        }


    }
}
