// Stand-in for Play Core's in-app update internals (not served): the connection to the store's update
// service, with the handler its work runs on. There is no store here, so none is ever made.
package playcore;

import android.os.Handler;

public final class ServiceConnector {
    private final Handler handler;

    public ServiceConnector(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
