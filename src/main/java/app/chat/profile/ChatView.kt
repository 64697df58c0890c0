/*
 * Declares the callbacks a chat screen implements so a presenter can get a Context and push
 * message lists, new messages, typing changes and wink counts.
 */
package app.chat.profile

import android.content.Context
import com.talretia.clmchat.Entidades.Mensagens

interface ChatView {
    val context: Context
    fun registerAdapter(position: Int, it: List<Mensagens>)
    fun onMessageAdded(mensagens: Mensagens)
    fun onContactStopTyping()
    fun onContactTyping()
    fun showWink(counterWink: Int)
}
