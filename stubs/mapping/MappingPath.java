// Stand-in for Firestore's mapping error path (Firestore isn't served): where in a document a value sits.
package mapping;

public final class MappingPath {
    public static final MappingPath ROOT = new MappingPath("");

    private final String path;

    private MappingPath(String path) {
        this.path = path;
    }

    public MappingPath child(String name) {
        return new MappingPath(path.isEmpty() ? name : path + "." + name);
    }

    @Override
    public String toString() {
        return path;
    }
}
