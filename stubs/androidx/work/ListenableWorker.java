// Stand-in for WorkManager's ListenableWorker (work-runtime keeps the members this app's dispatcher reads package-private).
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public abstract class ListenableWorker {
    /** Future of the foreground info this worker runs with. */
    public abstract SettableFuture getForegroundInfoAsync();

    public abstract static class Result {
        public static final class Retry extends Result {
        }
    }
}
