// Stand-in for Firebase components' value provider (its internals aren't served).
package inject;

public interface ValueProvider {
    Object get();
}
