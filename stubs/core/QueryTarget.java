// Stand-in for Firestore's query target (Firestore isn't served): the path it reads.
package core;

public final class QueryTarget {
    public final String path;

    public QueryTarget(String path) {
        this.path = path;
    }
}
