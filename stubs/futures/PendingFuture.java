// Stand-in for Guava's ListenableFuture as WorkManager hands it on (not served for the main code).
package futures;

import java.util.concurrent.CompletableFuture;

public class PendingFuture<V> extends CompletableFuture<V> {
}
