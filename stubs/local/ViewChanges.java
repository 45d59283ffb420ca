// Stand-in for Firestore's local view changes (Firestore isn't served): keys added to and removed from a target's view.
package local;

import collection.ImmutableSet;

public final class ViewChanges {
    public final int targetId;
    public final boolean fromCache;
    public final ImmutableSet added;
    public final ImmutableSet removed;

    public ViewChanges(int targetId, boolean fromCache, ImmutableSet added, ImmutableSet removed) {
        this.targetId = targetId;
        this.fromCache = fromCache;
        this.added = added;
        this.removed = removed;
    }
}
