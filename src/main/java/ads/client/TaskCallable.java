/*
 * Adapts a Task2 to Callable: call runs the task, lets any TaskException propagate, and returns
 * null.
 */
package ads.client;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Task2 task;

    public TaskCallable(Task2 task) {
        this.task = task;
    }

    @Override
    public final Object call() throws TaskException {
        this.task.run();
        return null;
    }
}
