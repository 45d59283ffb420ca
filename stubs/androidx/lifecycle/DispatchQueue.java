// Stand-in for lifecycle-runtime-ktx's internal DispatchQueue (its queue and drain are private).
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public final class DispatchQueue {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    /** Drains the queue, running each runnable in order. */
    public void drainQueue() {
        while (!queue.isEmpty()) {
            // Unlike lifecycle's, runs everything, ignoring paused, finished and re-entry.
            queue.poll().run();
        }
    }
}
