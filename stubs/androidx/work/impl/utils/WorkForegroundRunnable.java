// Stand-in for WorkManager's WorkForegroundRunnable (work-runtime keeps its future and worker package-private).
package androidx.work.impl.utils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    public final SettableFuture<Void> a = new SettableFuture<>();
    public final ListenableWorker d;

    public WorkForegroundRunnable(ListenableWorker worker) {
        this.d = worker;
    }
}
