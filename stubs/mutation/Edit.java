// Stand-in for Firestore's mutation (Firestore isn't served): the document it writes.
package mutation;

import model.DocKey;

public final class Edit {
    public final DocKey key;

    public Edit(DocKey key) {
        this.key = key;
    }
}
