// Stand-in for WorkManager's greedy-scheduler TimeLimiter (work-runtime 2.9+, not among the served versions).
package androidx.work.impl.background.greedy;

import androidx.work.impl.StartStopToken;

import java.util.HashMap;
import java.util.Map;

public final class TimeLimiter {
    public final Launcher launcher = new Launcher();

    /** Stops work by token; keeps the reason each token was stopped with. */
    public static final class Launcher {
        public final Map<StartStopToken, Integer> stopped = new HashMap<>();

        public void stopWork(StartStopToken token, int reason) {
            stopped.put(token, reason);
        }
    }
}
