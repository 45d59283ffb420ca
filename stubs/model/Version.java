// Stand-in for Firestore's snapshot version (Firestore isn't served): a time in seconds.
package model;

public final class Version {
    public final long seconds;

    public Version(long seconds) {
        this.seconds = seconds;
    }
}
