// Stand-in for WorkManager's SettableFuture (work-runtime keeps the members this app's dispatcher reads package-private).
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SettableFuture<V> extends CompletableFuture<V> {
    /** Sets the value. */
    public boolean set(V value) {
        return complete(value);
    }

    /** Follows the given future: its value or failure becomes this one's. */
    public void setFuture(Future<? extends V> future) {
        ((CompletableFuture<? extends V>) future).whenComplete((value, error) -> {
            if (error == null) {
                complete(value);
            } else {
                completeExceptionally(error);
            }
        });
    }
}
