// Stand-in for WorkManager's WorkForegroundRunnable (work-runtime keeps its future and worker package-private).
package androidx.work.impl.utils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    public final SettableFuture<Void> future = new SettableFuture<>();
    public final ListenableWorker worker;

    public WorkForegroundRunnable(ListenableWorker worker) {
        this.worker = worker;
    }
}
