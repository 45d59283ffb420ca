// Stand-in for Firebase Firestore (not served): a database that lives in this process, with no server.
package com.google.firebase.firestore;

import app.firebase.AppInstance;
import app.store.CollectionRef;
import app.store.core.StoreClient;
import app.store.model.PathSegments;

public final class FirebaseFirestore {
    /** The client that keeps the documents and runs the listens. */
    public final StoreClient h = new StoreClient();

    /** A new instance; this stand-in needs none of the app's context, tokens or metadata. */
    public static FirebaseFirestore b(Object context, AppInstance app, Object authTokens, Object appCheckTokens,
            Object remoteMetadata) {
        return new FirebaseFirestore();
    }

    /** The app's "users" collection (R8 moved the path argument of the collection lookup in here). */
    public CollectionRef a() {
        return new CollectionRef(PathSegments.parse("users"), this);
    }
}
