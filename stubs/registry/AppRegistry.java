// Stand-in for the Firebase app's component registry (firebase-common's components aren't set up here).
// The default registry belongs to the process's application, as Firebase's default app does; get()
// hands out the one instance of a component, made on first use.
package registry;

import android.content.Context;

import remoteconfig.RemoteConfigProvider;

public final class AppRegistry {
    private static AppRegistry instance;
    private final Context context;
    private RemoteConfigProvider remoteConfigProvider;

    private AppRegistry(Context context) {
        this.context = context;
    }

    public static synchronized AppRegistry getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The default AppRegistry is not initialized in this process", e);
        }
        if (instance == null || instance.context != application) {
            instance = new AppRegistry(application);
        }
        return instance;
    }

    public synchronized <T> T get(Class<T> type) {
        if (type == RemoteConfigProvider.class) {
            if (remoteConfigProvider == null) {
                remoteConfigProvider = new RemoteConfigProvider(context);
            }
            return type.cast(remoteConfigProvider);
        }
        return null;
    }
}
