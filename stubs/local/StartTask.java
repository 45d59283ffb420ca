// Stand-in for Firestore's local-store start steps (Firestore isn't served): 0 starts the index manager, 1 the mutation queue.
package local;

public final class StartTask implements Runnable {
    private final LocalEngine engine;
    private final int part;

    public StartTask(LocalEngine engine, int part) {
        this.engine = engine;
        this.part = part;
    }

    @Override
    public void run() {
        if (part == 0) {
            engine.indexStarted = true;
        } else {
            engine.mutationQueue.started = true;
        }
    }
}
