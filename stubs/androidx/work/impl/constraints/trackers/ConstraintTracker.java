// Stand-in for WorkManager's ConstraintTracker (work-runtime keeps its current state package-private).
package androidx.work.impl.constraints.trackers;

public class ConstraintTracker<T> {
    public T currentState;

    public ConstraintTracker(T state) {
        this.currentState = state;
    }
}
