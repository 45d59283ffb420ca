// Stand-in for Firestore's datastore header allow-list (Firestore isn't served).
package remote;

import java.util.Set;

public final class HeaderFilter {
    public static final Set<String> LOGGED_HEADERS = Set.of("date", "server", "content-type");
}
