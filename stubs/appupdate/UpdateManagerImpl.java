// Stand-in for Play Core's in-app update internals (not served): the update manager.
package appupdate;

import android.content.Context;

public final class UpdateManagerImpl {
    public final Context context;
    public final UpdateService service;

    public UpdateManagerImpl(Context context) {
        this.context = context;
        this.service = new UpdateService();
    }
}
