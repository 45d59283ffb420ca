// Stand-in for WorkManager's StartStopToken (work-runtime 2.8+, not among the served versions).
package androidx.work.impl;

public final class StartStopToken {
}
