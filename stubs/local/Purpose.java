// Stand-in for Firestore's query purpose (Firestore isn't served).
package local;

public enum Purpose {
}
