// Stand-in for Firestore's query document snapshot (Firestore isn't served): one document of an answer.
package documents;

import app.store.model.DocumentLocation;

import com.google.firebase.firestore.FirebaseFirestore;

import documentmodel.StoredDocument;

public final class StoredSnapshot {
    public final FirebaseFirestore firestore;
    public final DocumentLocation key;
    public final StoredDocument document;

    public StoredSnapshot(FirebaseFirestore firestore, DocumentLocation key, StoredDocument document) {
        this.firestore = firestore;
        this.key = key;
        this.document = document;
    }
}
