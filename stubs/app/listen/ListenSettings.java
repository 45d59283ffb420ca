// Stand-in for Firestore's listen options (Firestore isn't served). With no server every answer is already in sync,
// so the stand-in's client answers the same way whatever they say.
package app.listen;

public final class ListenSettings {
    public boolean includeDocumentMetadata;
    public boolean includeQueryMetadata;
    public boolean waitForSyncWhenOnline;
}
