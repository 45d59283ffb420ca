// Stand-in for Firestore's per-app component (Firestore isn't served): the app's Firestore instances by database name.
package app.store;

import app.firebase.AppInstance;

import java.util.HashMap;
import java.util.Map;

public final class StoreInstances {
    public final Map<String, Object> byName = new HashMap<>();
    public final AppInstance app;
    /** With no server, there is no context, token provider or metadata to hand on: these stay null. */
    public Object context;
    public Object authTokens;
    public Object appCheckTokens;
    public Object remoteMetadata;

    public StoreInstances(AppInstance app) {
        this.app = app;
    }
}
