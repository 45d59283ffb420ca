// Stand-in for Firestore's listener registration (Firestore isn't served): remove() ends the listen.
package app.store.core;

public final class WatchRegistration {
    private final StoreClient client;
    private final QueryWatcher watcher;
    private final ExecutorEventListener listener;

    public WatchRegistration(StoreClient client, QueryWatcher watcher, ExecutorEventListener listener) {
        this.client = client;
        this.watcher = watcher;
        this.listener = listener;
    }

    public void remove() {
        listener.mute();
        client.stopListening(watcher);
    }
}
