// Stand-in for Firestore's stored document (Firestore isn't served): a key and its fields.
package documentmodel;

import app.store.model.DocumentLocation;

public final class MutableStoredDocument implements StoredDocument {
    public final DocumentLocation key;
    public final FieldValues data;

    public MutableStoredDocument(DocumentLocation key, FieldValues data) {
        this.key = key;
        this.data = data;
    }
}
