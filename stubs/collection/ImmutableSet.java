// Stand-in for Firestore's immutable sorted set (Firestore isn't served): insert and remove return a new set.
package collection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps insertion order; Firestore's set sorts by comparator.
 */
public final class ImmutableSet<T> implements Iterable<T> {
    private final Set<T> items;

    public ImmutableSet() {
        this(new LinkedHashSet<>());
    }

    private ImmutableSet(Set<T> items) {
        this.items = items;
    }

    public ImmutableSet<T> insert(T item) {
        Set<T> copy = new LinkedHashSet<>(items);
        copy.add(item);
        return new ImmutableSet<>(copy);
    }

    public ImmutableSet<T> remove(T item) {
        Set<T> copy = new LinkedHashSet<>(items);
        copy.remove(item);
        return new ImmutableSet<>(copy);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
