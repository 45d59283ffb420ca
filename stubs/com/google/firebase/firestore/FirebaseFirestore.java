// Stand-in for Firebase Firestore (not served): a database that lives in this process, with no server.
package com.google.firebase.firestore;

import app.firebase.AppInstance;
import app.store.CollectionRef;
import app.store.core.StoreClient;
import app.store.model.PathSegments;

public final class FirebaseFirestore {
    /** The client that keeps the documents and runs the listens. */
    public final StoreClient client = new StoreClient();

    /** A new instance; this stand-in needs none of the app's context, tokens or metadata. */
    public static FirebaseFirestore newInstance(Object context, AppInstance app, Object authTokens, Object appCheckTokens,
            Object remoteMetadata) {
        return new FirebaseFirestore();
    }

    /** The collection at the given path. */
    public CollectionRef collection(String path) {
        return new CollectionRef(PathSegments.parse(path), this);
    }
}
