// Stand-in for Firestore's document reference (Firestore isn't served): a document's key in its database.
package documents;

import app.store.model.DocumentLocation;

import com.google.firebase.firestore.FirebaseFirestore;

public final class DocumentRef {

    /** The stand-in's mapping reads no reference, so the key and database aren't kept. */
    public DocumentRef(DocumentLocation key, FirebaseFirestore firestore) {
    }
}
