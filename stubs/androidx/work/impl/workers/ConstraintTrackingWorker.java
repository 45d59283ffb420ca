// Stand-in for WorkManager's ConstraintTrackingWorker (work-runtime keeps its lock, flag and future package-private).
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    /** Set when the constraints are no longer met. */
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> future = new SettableFuture<>();
}
