package app.chat.model;

import com.talretia.clmchat.Core.App;

/**
 * Status event for a chat, such as typing or recording audio, stamped with the sender id and time.
 */
public class ChatMessage {

    // Values for tipo
    public static final int TYPING =  0x8a;
    public static final int RECORD_AUDIO = 0x26b;

    public long de;
    public long time;
    public boolean typing;
    public int tipo;

    public long getTime() {
        return time;
    }

    // Milliseconds elapsed since this event's time
    public long getTimeSented() {
        return (System.currentTimeMillis() - this.getTime());
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public long getDe() {
        return de;
    }

    public void setDe(long de) {
        this.de = de;
    }
    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }
    public int getTipo()
    {
        return this.tipo;
    }
    public void setTime(long time) {
        this.time = time;
    }

    public ChatMessage() {
    }

    /**
     * Requires App.currentUser to be set. tipo stays 0, which matches neither TYPING nor
     * RECORD_AUDIO.
     */
    public ChatMessage(boolean typing) {
        de = App.currentUser.getId();
        this.typing = typing;
        time  = System.currentTimeMillis();
    }
    /**
     * Requires App.currentUser to be set. tipo is expected to be TYPING or RECORD_AUDIO.
     */
    public ChatMessage(boolean typing, int tipo) {
        de = App.currentUser.getId();
        this.typing = typing;
        this.tipo = tipo;
        time  = System.currentTimeMillis();
    }
}
