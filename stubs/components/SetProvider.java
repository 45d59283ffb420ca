// Stand-in for Firebase components' lazy set (its internals aren't served): providers wait in pending while the set is unresolved (null).
package components;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;

public final class SetProvider {
    public final Set<ValueProvider> pending = new HashSet<>();
    public Set<Object> values;
}
