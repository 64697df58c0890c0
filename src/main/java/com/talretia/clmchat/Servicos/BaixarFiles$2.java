package com.talretia.clmchat.Servicos;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for deleting the remote photo; the result is read and ignored.
 */
public class BaixarFiles$2 implements OnCompleteListener<Void> {
    public final BaixarFiles this$0;

    public BaixarFiles$2(BaixarFiles param) {
        this$0 = param;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The value is discarded, so a failed delete goes unreported.
        task.isSuccessful();
    }
}
