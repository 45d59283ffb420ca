// Stand-in for Firestore's query target (Firestore isn't served).
package core;

public final class QueryTarget {
}
