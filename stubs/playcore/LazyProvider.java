// Stand-in for Play Core's in-app update internals (not served): makes its object on first get().
package playcore;

import java.util.function.Supplier;

public final class LazyProvider<T> {
    private final Supplier<T> factory;
    private T instance;

    public LazyProvider(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (instance == null) {
            instance = factory.get();
        }
        return instance;
    }
}
