// Stand-in for Firestore's query (Firestore isn't served): all documents directly under a collection path, by path.
package app.store.core;

import app.store.model.PathSegments;

import java.util.Collections;
import java.util.List;

public final class QuerySpec {
    public final PathSegments path;
    public static final int LIMIT_TO_FIRST = 1;
    public static final int LIMIT_TO_LAST = 2;
    /** Whether a limit keeps the first or the last documents; this stand-in has no limits, so the first. */
    public final int limitType = LIMIT_TO_FIRST;
    /** This stand-in orders by path only: no orderBy clauses. */
    public final List<Object> orderBy = Collections.emptyList();

    public QuerySpec(PathSegments path) {
        this.path = path;
    }
}
