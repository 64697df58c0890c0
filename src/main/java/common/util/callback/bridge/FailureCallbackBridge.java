/*
 * Adapts a Play services task failure to an InactivityTask: the exception's stack trace is printed
 * and the task is executed, so a failure leads to the same follow-up work.
 */
package common.util.callback.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.chat.callback.InactivityTask;

/**
 * Task failure listener that runs the given task instead.
 */
public class FailureCallbackBridge implements OnFailureListener {

    public final InactivityTask task;

    public FailureCallbackBridge(InactivityTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();
        task.execute();
    }
}
