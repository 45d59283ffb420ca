// Stand-in for the Firebase app (firebase-common's components aren't set up here): the default app and its Firestore component.
package app.firebase;

import app.store.StoreInstances;

public final class AppInstance {
    private static final AppInstance DEFAULT = new AppInstance();

    private final StoreInstances storeInstances = new StoreInstances(this);

    public static AppInstance getDefault() {
        return DEFAULT;
    }

    /** The app's component of the given type, or null if it has none. */
    public Object getComponent(Class<?> type) {
        return type == StoreInstances.class ? storeInstances : null;
    }
}
