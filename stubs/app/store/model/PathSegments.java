// Stand-in for Firestore's resource path (Firestore isn't served): collection and document ids, alternating.
package app.store.model;

import java.util.ArrayList;
import java.util.List;

public final class PathSegments extends ParsedPath {
    PathSegments(List<String> segments) {
        super(segments);
    }

    /** The segments of a slash-separated path; empty segments are skipped. */
    public static PathSegments parse(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new PathSegments(segments);
    }

    @Override
    public ParsedPath withSegments(List<String> segments) {
        return new PathSegments(segments);
    }

    public String asString() {
        return String.join("/", segments);
    }
}
