// Stand-in for a one-value holder R8 merged into library internals (not served).
package holders;

public final class Holder {
    public Object value;
}
