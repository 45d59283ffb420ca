// Stand-in for a Firestore client task (Firestore isn't served): kind 1 starts a listen.
package app.store.core;

public final class ClientTask implements Runnable {
    private final StoreClient client;
    private final QueryWatcher watcher;
    private final int kind;

    public ClientTask(StoreClient client, QueryWatcher watcher, int kind) {
        this.client = client;
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.listen(watcher);
        }
    }
}
