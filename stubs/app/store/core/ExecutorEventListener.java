// Stand-in for Firestore's executor-bound listener (Firestore isn't served): hands each answer on through an executor until muted.
package app.store.core;

import app.store.QueryEventListener;

import documentmodel.MutableStoredDocument;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutorEventListener {
    private final Executor executor;
    private final QueryEventListener listener;
    private volatile boolean muted;

    public ExecutorEventListener(Executor executor, QueryEventListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onEvent(List<MutableStoredDocument> documents) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(documents);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
