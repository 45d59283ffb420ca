// Stand-in for Firestore's document reference (Firestore isn't served): a document held by a target.
package local;

import model.DocKey;

public final class DocumentRef {
    public final int targetId;
    public final DocKey key;

    public DocumentRef(int targetId, DocKey key) {
        this.targetId = targetId;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentRef && targetId == ((DocumentRef) other).targetId
                && key.equals(((DocumentRef) other).key);
    }

    @Override
    public int hashCode() {
        return 31 * targetId + key.hashCode();
    }
}
