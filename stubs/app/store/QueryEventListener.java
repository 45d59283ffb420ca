// Stand-in for Firestore's query snapshot wrapper (Firestore isn't served): turns a listen's documents into document snapshots.
package app.store;

import documentmodel.MutableStoredDocument;
import documents.StoredSnapshot;

import java.util.ArrayList;
import java.util.List;

public final class QueryEventListener {
    private final CollectionRef collection;
    private final SnapshotTaskListener listener;

    public QueryEventListener(CollectionRef collection, SnapshotTaskListener listener) {
        this.collection = collection;
        this.listener = listener;
    }

    /**
     * Passes a bare snapshot list and never an error; Firestore delivers a QuerySnapshot or an
     * exception.
     */
    public void onEvent(List<MutableStoredDocument> documents) {
        List<StoredSnapshot> snapshots = new ArrayList<>();
        for (MutableStoredDocument document : documents) {
            snapshots.add(new StoredSnapshot(collection.firestore, document.key, document));
        }
        listener.onEvent(snapshots);
    }
}
