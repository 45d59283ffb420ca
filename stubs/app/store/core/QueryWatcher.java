// Stand-in for Firestore's query listener (Firestore isn't served): a query, its listen settings and where its answers go.
package app.store.core;

import app.listen.ListenSettings;

public final class QueryWatcher {
    public final QuerySpec query;
    public final ListenSettings settings;
    public final ExecutorEventListener listener;

    public QueryWatcher(QuerySpec query, ListenSettings settings, ExecutorEventListener listener) {
        this.query = query;
        this.settings = settings;
        this.listener = listener;
    }
}
