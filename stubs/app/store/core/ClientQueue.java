// Stand-in for Firestore's async queue (Firestore isn't served): runs the client's tasks in order on the main thread.
package app.store.core;

import android.os.Handler;
import android.os.Looper;

public final class ClientQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void enqueue(Runnable task) {
        handler.post(task);
    }
}
