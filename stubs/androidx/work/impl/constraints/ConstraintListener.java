// Stand-in for WorkManager's ConstraintListener (work-runtime's trackers keep their state package-private).
package androidx.work.impl.constraints;

public interface ConstraintListener<T> {
    /** Called with a tracker's current state. */
    void onConstraintChanged(T state);
}
