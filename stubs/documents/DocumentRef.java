// Stand-in for Firestore's document reference (Firestore isn't served): a document's key in its database.
package documents;

import app.store.model.DocumentLocation;

import com.google.firebase.firestore.FirebaseFirestore;

public final class DocumentRef {
    public final DocumentLocation key;
    public final FirebaseFirestore firestore;

    public DocumentRef(DocumentLocation key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
