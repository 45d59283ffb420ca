// Stand-in for Firestore's one-time read (Firestore isn't served): the first answer of a listen ends the listen and completes the task.
package app.store;

import app.store.core.WatchRegistration;

import com.google.android.gms.tasks.TaskCompletionSource;

import documents.StoredSnapshot;

import java.util.List;

public final class SnapshotTaskListener {
    private final TaskCompletionSource<List<StoredSnapshot>> snapshots;
    private final TaskCompletionSource<WatchRegistration> registration;

    public SnapshotTaskListener(TaskCompletionSource snapshots, TaskCompletionSource registration) {
        this.snapshots = snapshots;
        this.registration = registration;
    }

    public void onEvent(List<StoredSnapshot> documents) {
        registration.getTask().getResult().remove();
        snapshots.setResult(documents);
    }
}
