// Stand-in for Firestore's remote store (no Firestore server here): counts stream restarts once started.
package remote;

public final class RemoteLink {
    public boolean started;
    public int restarts;

    public void restart() {
        restarts++;
    }
}
