// Stand-in for Firestore's local store (Firestore isn't served): per-user mutation queues, documents, references and targets in memory.
package local;

import android.util.SparseArray;

import auth.Account;
import collection.ImmutableSet;
import com.google.protobuf.ByteString;
import model.DocKey;
import mutation.EditBatch;
import pairs.ObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalEngine {
    /** A target's resume token is written to the cache at least this often. */
    private static final long RESUME_TOKEN_MAX_AGE_SECONDS = 300;
    public final Persistence persistence = new Persistence();
    public final Documents documents = new Documents();
    public final ObjectPair references = new ObjectPair(new ImmutableSet<DocumentRef>(), new ImmutableSet<DocumentRef>());
    public final SparseArray<TargetRecord> targets = new SparseArray<>();
    public final TargetCache targetCache = new TargetCache();
    public MutationQueue mutationQueue;
    public boolean indexStarted;

    public LocalEngine(Account user) {
        mutationQueue = persistence.queueFor(user);
    }

    public void handleUserChange(Account user) {
        mutationQueue = persistence.queueFor(user);
    }

    /** Whether an updated target is worth writing: a new resume token, an old one, or changes. */
    public static boolean shouldPersist(TargetRecord old, TargetRecord updated, Object change) {
        if (updated.resumeToken.isEmpty()) {
            return false;
        }
        if (old.resumeToken.isEmpty()) {
            return true;
        }
        // Any non-null change counts here; Firestore's local store persists only when the change
        // adds, modifies or removes documents.
        return updated.snapshotVersion.seconds - old.snapshotVersion.seconds >= RESUME_TOKEN_MAX_AGE_SECONDS
                || change != null;
    }

    public static final class Persistence {
        private final Map<Account, MutationQueue> queues = new HashMap<>();
        /** Keys no target references any more, for garbage collection. */
        public final Set<DocKey> orphans = new HashSet<>();

        MutationQueue queueFor(Account user) {
            return queues.computeIfAbsent(user, key -> new MutationQueue());
        }

        public void runTask(String name, Runnable task) {
            task.run();
        }

        public Persistence referenceDelegate() {
            return this;
        }

        public void removeReference(DocKey key) {
            orphans.add(key);
        }
    }

    public static final class MutationQueue {
        public final List<EditBatch> batches = new ArrayList<>();
        public ByteString streamToken;
        public boolean started;

        public List<EditBatch> allBatches() {
            return new ArrayList<>(batches);
        }

        public void setStreamToken(ByteString token) {
            streamToken = token;
        }
    }

    public static final class Documents {
        public final Map<DocKey, Object> stored = new HashMap<>();

        /** Each key with its stored document, null where none is stored. */
        public Map<DocKey, Object> getDocuments(ImmutableSet<DocKey> keys) {
            Map<DocKey, Object> result = new HashMap<>();
            for (DocKey key : keys) {
                result.put(key, stored.get(key));
            }
            return result;
        }
    }

    public static final class TargetCache {
        public final SparseArray<TargetRecord> written = new SparseArray<>();

        public void update(TargetRecord target) {
            written.put(target.targetId, target);
        }
    }
}
