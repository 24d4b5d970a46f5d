// Stand-in for the host's ThreadFacade: the thread pool of the server.
package org.fenlario.core.thread;

import java.util.concurrent.Future;

public interface ThreadFacade {
    <T> Future<T> syncSubmit(SyncTask<T> task);

    void chainSubmit(ChainTask task);

    Future<Void> submitPeriodicTask(PeriodicTask task);

    /** Like submitPeriodicTask, the first run after the given delay (in the task's time unit). */
    Future<Void> submitPeriodicTask(PeriodicTask task, long delay);

    Future<Void> submitCancelablePeriodicTask(CancelablePeriodicTask task);
}
