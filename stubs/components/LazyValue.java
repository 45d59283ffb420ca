// Stand-in for Firebase components' lazy value (its internals aren't served): computed once, on first get.
package components;

import inject.ValueProvider;

public final class LazyValue {
    private ValueProvider provider;
    private Object value;

    public LazyValue(ValueProvider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
