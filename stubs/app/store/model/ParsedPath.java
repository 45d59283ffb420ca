// Stand-in for Firestore's base path (Firestore isn't served): a path as its list of segments.
package app.store.model;

import java.util.List;

public abstract class ParsedPath {
    public final List<String> segments;

    ParsedPath(List<String> segments) {
        this.segments = segments;
    }

    /** A path of the same kind with the given segments. */
    public abstract ParsedPath withSegments(List<String> segments);
}
