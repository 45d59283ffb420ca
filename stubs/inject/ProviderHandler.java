// Stand-in for Firebase components' deferred handler (its internals aren't served): told when a provider becomes available.
package inject;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
