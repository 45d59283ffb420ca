// Stand-in for Firestore's collection reference (Firestore isn't served): a query on the documents directly under a path.
package app.store;

import app.store.core.QuerySpec;
import app.store.model.PathSegments;

import com.google.firebase.firestore.FirebaseFirestore;

public final class CollectionRef {
    public final QuerySpec query;
    public final FirebaseFirestore firestore;

    public CollectionRef(PathSegments path, FirebaseFirestore firestore) {
        this.query = new QuerySpec(path);
        this.firestore = firestore;
    }
}
