// Stand-in for Firestore's document value (Firestore isn't served): a document's fields as one map value of plain
// values (strings, numbers, booleans, lists, maps).
package documentmodel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldValues {
    private final Map<String, Object> fields;

    public FieldValues(Map<String, Object> fields) {
        this.fields = new LinkedHashMap<>(fields);
    }

    /** The document as one value: its map of fields. */
    public FieldValues buildValue() {
        return this;
    }

    public FieldValues getMapValue() {
        return this;
    }

    public Map<String, Object> getFieldsMap() {
        return Collections.unmodifiableMap(fields);
    }
}
