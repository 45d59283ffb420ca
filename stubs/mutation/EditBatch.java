// Stand-in for Firestore's mutation batch (Firestore isn't served).
package mutation;

import java.util.List;

public final class EditBatch {
    public final List<Edit> edits;

    public EditBatch(List<Edit> edits) {
        this.edits = edits;
    }
}
