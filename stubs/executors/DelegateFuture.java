// Stand-in for Firebase's resolvable future (its internals aren't served): set or failed from outside.
package executors;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class DelegateFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
