// Stand-in for Firestore's client (Firestore isn't served): its sync engine.
package core;

public final class Client {
    public SyncCoordinator syncEngine;
}
