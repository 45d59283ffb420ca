// Stand-in for Firestore's data writer (Firestore isn't served): a document's fields as a plain map. The stand-in keeps
// plain values, so they are handed on as they are.
package documents;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public final class SnapshotDataWriter {

    public SnapshotDataWriter(FirebaseFirestore firestore) {
    }

    public HashMap<String, Object> convertObject(Map<String, Object> fields) {
        return new HashMap<>(fields);
    }
}
