// Stand-in for Firestore's document key (Firestore isn't served): the path of one document.
package app.store.model;

public final class DocumentLocation {
    public final PathSegments path;

    public DocumentLocation(PathSegments path) {
        this.path = path;
    }
}
