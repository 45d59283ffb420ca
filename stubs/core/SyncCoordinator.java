// Stand-in for Firestore's sync engine (Firestore isn't served): the current user, pending-write tasks, stores and emitted changes.
package core;

import auth.Account;
import com.google.android.gms.tasks.TaskCompletionSource;
import local.LocalEngine;
import remote.RemoteLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SyncCoordinator {
    public final LocalEngine localStore;
    public final RemoteLink remoteStore;
    public Account currentUser;
    public final HashMap<Integer, List<TaskCompletionSource>> pendingWriteTasks = new HashMap<>();
    /** Each set of changed documents handed to the views, in order. */
    public final List<Map> emitted = new ArrayList<>();

    public SyncCoordinator(LocalEngine localStore, RemoteLink remoteStore, Account currentUser) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.currentUser = currentUser;
    }

    public void emitChanges(Map changes, Object remoteEvent) {
        emitted.add(changes);
    }
}
