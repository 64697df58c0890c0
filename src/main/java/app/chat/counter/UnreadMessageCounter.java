package app.chat.counter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.talretia.clmchat.Utils.AppUtils;

import com.talretia.clmchat.Database.Banco;

import app.chat.callback.CountCallback;

/**
 * Counts the unread messages a friend sent. The count runs on the calling thread, which must not be
 * the main thread; the result is delivered on the main thread.
 */
public class UnreadMessageCounter {

    public final Context context;

    public UnreadMessageCounter(Context context) {
        this.context = context;
    }

    public void countUnread(int friendId, CountCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Banco db = null;
        try {
            db = AppUtils.openDatabase(context);
            int total = db.mensagensDao().getMessagesNotReadByDe(friendId);
            main.post(() -> callback.onSuccess(total));
        } catch (RuntimeException e) {
            e.printStackTrace();
            main.post(callback::onFailed);
        } finally {
            if (db != null) db.close();
        }
    }
}
