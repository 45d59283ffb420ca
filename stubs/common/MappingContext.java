// Stand-in for Firestore's mapping context (Firestore isn't served): where a value is being mapped, and from which document.
package common;

import documents.DocumentRef;

import mapping.MappingPath;

public final class MappingContext {
    public final MappingPath path;

    /** kind: the R8-merged constructor's marker; this stand-in has only the one context and reads no reference. */
    public MappingContext(MappingPath path, DocumentRef reference, int kind) {
        this.path = path;
    }
}
