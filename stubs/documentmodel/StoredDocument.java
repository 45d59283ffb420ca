// Stand-in for Firestore's document type (Firestore isn't served).
package documentmodel;

public interface StoredDocument {
}
