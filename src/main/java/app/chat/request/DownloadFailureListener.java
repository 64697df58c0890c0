package app.chat.request;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.talretia.clmchat.Servicos.BaixarFiles;

/**
 * Failure listener of a photo download in BaixarFiles: the error is logged and the message stays
 * not received, so nothing is saved.
 */
public class DownloadFailureListener implements OnFailureListener {

    /**
     * Kept as given. onFailure only logs and never uses it.
     */
    public final BaixarFiles service;

    public DownloadFailureListener(BaixarFiles service) {
        this.service = service;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();
    }
}
