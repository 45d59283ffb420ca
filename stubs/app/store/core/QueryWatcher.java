// Stand-in for Firestore's query listener (Firestore isn't served): a query, its listen settings and where its answers go.
package app.store.core;

import app.listen.ListenSettings;

public final class QueryWatcher {
    public final QuerySpec query;
    public final ExecutorEventListener listener;

    /** The settings aren't kept: see ListenSettings. */
    public QueryWatcher(QuerySpec query, ListenSettings settings, ExecutorEventListener listener) {
        this.query = query;
        this.listener = listener;
    }
}
