// Stand-in for Firestore's document key (Firestore isn't served): a document path.
package model;

import collection.ImmutableSet;

public final class DocKey {
    public static final ImmutableSet<DocKey> EMPTY_SET = new ImmutableSet<>();
    public final String path;

    public DocKey(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocKey && path.equals(((DocKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
