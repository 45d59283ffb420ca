// Stand-in for a pair class R8 merged into library internals (not served).
package pairs;

public final class ObjectPair {
    public Object first;
    public Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
