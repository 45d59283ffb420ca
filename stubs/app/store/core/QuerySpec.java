// Stand-in for Firestore's query (Firestore isn't served): all documents directly under a collection path, by path.
package app.store.core;

import app.store.model.PathSegments;

import java.util.Collections;
import java.util.List;

public final class QuerySpec {
    public final PathSegments path;
    /** 1: limit to the first documents, 2: to the last (enum codes); this stand-in has no limits, so 1. */
    public final int limitType = 1;
    /** This stand-in orders by path only: no orderBy clauses. */
    public final List<Object> orderBy = Collections.emptyList();

    public QuerySpec(PathSegments path) {
        this.path = path;
    }
}
