// Stand-in for Play Core's in-app update internals (not served): a step of an update request. A step
// with a next step runs it; the last one can't reach a service here and fails the request with -9.
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

import errors.UpdateException;

public final class ServiceRunnable implements Runnable {
    private final TaskCompletionSource source;
    private final Object next;

    public ServiceRunnable(Object owner, TaskCompletionSource source, Object argument, Object next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public void run() {
        if (next instanceof Runnable) {
            ((Runnable) next).run();
        } else {
            source.trySetException(new UpdateException(-9));
        }
    }
}
