// Stand-in for the datatransport log tags (its internals aren't served).
package tags;

public final class LogTags {
    public static String tagFor(String name) {
        return "Transport." + name;
    }
}
