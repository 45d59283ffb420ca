// Stand-in for WorkManager's WorkerWrapper (work-runtime keeps its future package-private).
package androidx.work.impl;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    public final SettableFuture<Boolean> future = new SettableFuture<>();
}
