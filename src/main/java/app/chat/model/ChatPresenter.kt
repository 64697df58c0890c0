/*
 * Declares the presenter operations for a chat: marking messages read, loading offline messages,
 * and starting and stopping a listener.
 */
package app.chat.model

interface ChatPresenter {
    fun checkAllRead()
    fun loadOfflineMessages()
    fun initListener()
    fun stopListener()
}
