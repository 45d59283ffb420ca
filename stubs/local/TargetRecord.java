// Stand-in for Firestore's target data (Firestore isn't served).
package local;

import com.google.protobuf.ByteString;
import core.QueryTarget;
import model.Version;

/**
 * Holds a target's fields and nothing more; Firestore's TargetData also has equals, hashCode and
 * with-copy methods such as withResumeToken.
 */
public final class TargetRecord {
    public final QueryTarget target;
    public final int targetId;
    public final long sequenceNumber;
    public final Purpose purpose;
    public final Version snapshotVersion;
    public final Version lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Integer expectedCount;

    public TargetRecord(QueryTarget target, int targetId, long sequenceNumber, Purpose purpose, Version snapshotVersion,
            Version lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
