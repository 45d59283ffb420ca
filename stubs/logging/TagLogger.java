// Stand-in for Firebase's tagged logger (its internals aren't served).
package logging;

public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }
}
