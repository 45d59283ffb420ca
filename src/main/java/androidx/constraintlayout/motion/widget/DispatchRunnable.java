/*
 * Bundles many small, unrelated tasks into one Runnable. The constructor stores a kind number, a
 * target and an argument, and run() switches on kind, casts target and argument to the types that
 * branch expects, and performs one action. The actions include delivering callbacks, completing or
 * cancelling futures, loading and saving App Check tokens in SharedPreferences, wiring providers,
 * reacting to a Firestore user change and logging stream traffic. Kinds 6, 12 and 16 hand off to
 * private helpers that read the same two fields. The caller must pair each kind with objects of
 * the matching types, or the casts in run() throw ClassCastException.
 */
package androidx.constraintlayout.motion.widget;

import rpc.AsciiHeaderKey;
import rpc.Headers;

import transport.Destination;
import transport.TextJoiner;
import transport.TransportHub;
import transport.TransportSink;

import futures.PendingFuture;

import firestore.FirestoreException;
import firestore.Logger;

import appcheck.AppCheckManager;
import appcheck.StoredToken;
import appcheck.TokenStorage;

import logging.TagLogger;

import tokens.AccessToken;

import components.DeferredProvider;
import components.LazyValue;
import components.SetProvider;

import inject.ProviderHandler;
import inject.ValueProvider;

import executors.DelegateFuture;
import executors.ThreadSpec;

import holders.Holder;

import senders.SyncSender;

import events.EventPriority;

import tags.LogTags;

import assertions.Checks;

import core.Client;
import core.QueryTarget;
import core.StopObserverFragment;
import core.StopObserverSupportFragment;
import core.SyncCoordinator;

import auth.Account;

import status.ErrorCode;

import local.DocumentRef;
import local.LocalEngine;
import local.Purpose;
import local.StartTask;
import local.TargetRecord;
import local.ViewChanges;

import model.DocKey;
import model.Version;

import mutation.Edit;
import mutation.EditBatch;

import collection.ImmutableSet;

import pairs.ObjectPair;

import remote.HeaderFilter;
import remote.RemoteLink;
import remote.Stream;

import marshal.AsciiMarshaller;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstaller;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;
import androidx.work.ListenableWorker;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.protobuf.ByteString;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind},
 * on a target object and an argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). The values 1 to 17 and 19 to 28 each have a case; any other
     * value, 18 included, runs the default header-logging branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its required type depends on kind, and a mismatch only
     * shows up when run() casts it.
     */
    public final Object target;
    /**
     * Second input of the chosen branch, such as a Runnable, a future, a token, a list or headers.
     * It is cast the same way as target.
     */
    public final Object argument;

    /**
     * Stores the three values without checks; nothing is validated until run() executes.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used for kind 6. The target must be a MultiInstanceInvalidationClient and the argument a
     * String array of table names.
     */
    private final void notifyTableObservers() {
        MultiInstanceInvalidationClient self = (MultiInstanceInvalidationClient) this.target;
        String[] names = (String[]) argument;
        InvalidationTracker tracker = self.getInvalidationTracker();
        // The tracker gets a fresh copy, so later writes to the caller's array cannot affect this
        // notification.
        String[] tables = Arrays.copyOf(names, names.length);
        // Observers are visited under the map's own lock, so registration cannot change the map
        // during iteration.
        // Observers registered by the client itself (remote ones) are skipped.
        tracker.notifyObserversByTableNames(tables);
    }

    /**
     * Used for kind 12. The target's lock is held while the unmet flag is read and the future is
     * completed, so the two stay consistent.
     */
    private final void completeWorkerFuture() {
        ConstraintTrackingWorker self = (ConstraintTrackingWorker) this.target;
        PendingFuture future = (PendingFuture) argument;
        synchronized (self.lock) {
            // When the constraints are unmet, the worker's future gets Retry instead of following
            // the given future.
            if (self.areConstraintsUnmet) {
                SettableFuture settableFuture = self.future;
                settableFuture.set(new ListenableWorker.Result.Retry());
            } else {
                // The worker's future now follows the given future and completes with that
                // future's outcome.
                self.future.setFuture(future);
            }
        }
    }

    /**
     * Used for kind 16. It installs the real provider into a DeferredProvider once and hands it to
     * the handler that was waiting for it.
     */
    private final void provideResource() {
        DeferredProvider self = (DeferredProvider) this.target;
        ValueProvider resource = (ValueProvider) argument;
        // A second call finds delegate no longer EMPTY and throws before anything is changed.
        if (self.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler handler;
        // The handler is read and cleared and the delegate is set in one locked step, so no other
        // thread sees the handler after the delegate is in place.
        synchronized (self) {
            handler = self.handler;
            self.handler = null;
            self.delegate = resource;
        }
        // The handler runs after the lock is released, so any code it calls can take the same lock
        // without waiting on this thread.
        handler.handle(resource);
    }

    @Override
    public final void run() {
        Object self = this.target;
        switch (this.kind) {
            case 1: {
                ((ResourcesCompat.FontCallback) self).onFontRetrieved((Typeface) this.argument);
                return;
            }
            case 2: {
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) self;
                // Kind 2 hands the violation to the policy's own listener.
                policy.listener.onViolation((Violation) argument);
                return;
            }
            case 3: {
                String tag = (String) self;
                Violation violation = (Violation) argument;
                // Kind 3 logs the violation with the fragment tag and then throws it. Violation is
                // a RuntimeException, so the thread running this fails unless a caller catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                throw violation;
            }
            case 4: {
                DispatchQueue queue = (DispatchQueue) self;
                Runnable runnable = (Runnable) argument;
                // A full queue is an error, not a dropped runnable. On success, the queue is
                // drained.
                if (!queue.queue.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.drainQueue();
                return;
            }
            case 5: {
                // Kind 5 uses only the argument, a Context. The target is unused.
                ProfileInstaller.writeProfile((Context) argument);
                return;
            }
            case 6: {
                // Kind 6 tells the invalidation tracker which tables changed.
                notifyTableObservers();
                return;
            }
            case 7: {
                // For kind 7 the target is the command to run and the argument is the executor
                // that queues the following task.
                Runnable command = (Runnable) self;
                TransactionExecutor executor = (TransactionExecutor) argument;
                try {
                    // scheduleNext() runs in finally, so the next queued task is scheduled even when
                    // this command throws.
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 8: {
                WorkerWrapper worker = (WorkerWrapper) self;
                Future innerFuture = (PendingFuture) argument;
                // Kind 8 propagates cancellation: if the worker's own future was cancelled, the
                // inner future is cancelled with interruption allowed. Otherwise nothing happens.
                if (worker.future.isCancelled()) {
                    innerFuture.cancel(true);
                }
                return;
            }
            case 9: {
                TimeLimiter limiter = (TimeLimiter) self;
                StartStopToken token = (StartStopToken) argument;
                // The token is stopped with the reason 3.
                limiter.launcher.stopWork(token, 3);
                return;
            }
            case 10: {
                List listenersList = (List) self;
                // Kind 10 calls every listener in list order, passing the tracker's current state.
                ConstraintTracker tracker = (ConstraintTracker) argument;
                for (ConstraintListener element : (List<ConstraintListener>) listenersList) {
                    element.onConstraintChanged(tracker.currentState);
                }
                return;
            }
            case 11: {
                WorkForegroundRunnable self3 = (WorkForegroundRunnable) self;
                SettableFuture future2 = (SettableFuture) argument;
                // Kind 11 cancels the second future if the first was cancelled. Otherwise it links
                // it to the worker's asynchronous foreground info.
                if (!self3.future.isCancelled()) {
                    future2.setFuture(self3.worker.getForegroundInfoAsync());
                } else {
                    future2.cancel(true);
                }
                return;
            }
            case 12: {
                completeWorkerFuture();
                return;
            }
            case 13: {
                JobService service = (JobInfoSchedulerService) self;
                JobParameters params = (JobParameters) argument;
                // Kind 13 passes false to jobFinished, which tells the job scheduler not to
                // reschedule this job.
                service.jobFinished(params, false);
                return;
            }
            case 14: {
                AppCheckManager manager = (AppCheckManager) self;
                TaskCompletionSource snapshot = (TaskCompletionSource) argument;
                TagLogger tag2 = TokenStorage.LOGGER;
                // Kind 14 loads a cached App Check token. Both preference reads go through the
                // same lazily created SharedPreferences.
                LazyValue storage = manager.storage.preferences;
                String tokenType = ((SharedPreferences) storage.get())
                        .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String cachedToken = ((SharedPreferences) storage.get())
                        .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                StoredToken tokenResult = null;
                // A token is restored only when both the type and the token string are stored. If
                // either is missing, nothing is parsed and the cached token is left as it was.
                if (tokenType != null && cachedToken != null) {
                    try {
                        // The stored type name picks the parser: 0 selects the default token
                        // format and 1 the unknown format. Any other result is logged and leaves
                        // the result null.
                        int type = TextJoiner.tokenTypeOf(tokenType);
                        if (type == 0) {
                            tokenResult = StoredToken.parseDefault(cachedToken);
                        } else if (type == 1) {
                            tokenResult = StoredToken.parseUnknown(cachedToken);
                        } else {
                            Log.e(tag2.tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    } catch (IllegalArgumentException e) {
                        String message = TextJoiner.join("Failed to parse TokenType of stored token  with type [",
                                tokenType, "] with exception: ").append(e.getMessage()).toString();
                        Log.e(tag2.tag, message, null);
                        ((SharedPreferences) storage.get()).edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                    }
                }
                // A failed or skipped load never clears a token that is already cached in memory.
                if (tokenResult != null) {
                    manager.cachedToken = tokenResult;
                }
                // The task always completes with null, even when nothing was restored, so anyone
                // waiting on the load continues.
                snapshot.setResult(null);
                return;
            }
            case 15: {
                AppCheckManager manager = (AppCheckManager) self;
                AccessToken token = (AccessToken) argument;
                LazyValue storage = manager.storage.preferences;
                // Kind 15 saves a token. A StoredToken is written as JSON with its token,
                // receivedAt and expiresIn fields and tagged as the default type.
                if (token instanceof StoredToken) {
                    SharedPreferences.Editor editor = ((SharedPreferences) storage.get()).edit();
                    StoredToken accessToken = (StoredToken) token;
                    String serialized = null;
                    // If JSON building throws, the error is logged and serialized stays null, but
                    // the type key is still written.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("token", accessToken.token);
                        object.put("receivedAt", accessToken.receivedAt);
                        object.put("expiresIn", accessToken.expiresIn);
                        serialized = object.toString();
                    } catch (JSONException e2) {
                        Log.e("P0.a", "Could not serialize token: " + e2.getMessage());
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                } else {
                    ((SharedPreferences) storage.get()).edit()
                            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                }
                return;
            }
            case 16: {
                provideResource();
                return;
            }
            case 17: {
                // Kind 17 adds a provider to a SetProvider under the set's lock.
                SetProvider self5 = (SetProvider) self;
                ValueProvider resource2 = (ValueProvider) argument;
                synchronized (self5) {
                    // While values is null the set is not yet built, so the provider is kept in
                    // pending. Once values exists, the provider's value is fetched right away and
                    // added.
                    if (self5.values == null) {
                        self5.pending.add(resource2);
                    } else {
                        self5.values.add(resource2.get());
                    }
                }
                return;
            }
            case 19: {
                ThreadSpec self6 = (ThreadSpec) self;
                Runnable runnable = (Runnable) argument;
                // Kind 19 sets the thread priority and, if present, the StrictMode policy before
                // running the task, so the task runs under both.
                android.os.Process.setThreadPriority(self6.priority);
                StrictMode.ThreadPolicy threadPolicy = self6.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Priority and policy are not restored afterwards; they stay on the thread.
                runnable.run();
                return;
            }
            case 20: {
                Callable callable2 = (Callable) self;
                // Kind 20 runs the callable and reports its result or any Exception to the future
                // held in the Holder.
                Holder completerRef = (Holder) argument;
                try {
                    Object value = callable2.call();
                    // The future is read from the Holder only after call() returns, so the Holder
                    // may be filled after this runnable is built, as long as it happens before the
                    // call finishes.
                    DelegateFuture getCompletable = (DelegateFuture) completerRef.value;
                    getCompletable.set(value);
                } catch (Exception e6) {
                    DelegateFuture getCompletable2 = (DelegateFuture) completerRef.value;
                    getCompletable2.setException(e6);
                }
                return;
            }
            case 21: {
                // Kind 21 runs the argument. The target is not used.
                Runnable key = (Runnable) argument;
                try {
                    key.run();
                } catch (Throwable e7) {
                    throw e7;
                }
                return;
            }
            case 22: {
                // Kind 22 forces an upload at the highest priority and then releases a waiting
                // thread through the latch.
                SyncSender sender = (SyncSender) self;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    Object transportContext = sender.transport;
                    EventPriority event = EventPriority.HIGHEST;
                    // Only a TransportSink carries a destination. Anything else is logged as a
                    // warning, and that log appears only when WARN is loggable for the tag.
                    if (transportContext instanceof TransportSink) {
                        Destination destination = ((TransportSink) transportContext).destination.withPriority(event);
                        // The sink's destination is copied with HIGHEST priority before it is
                        // handed to the shared uploader.
                        TransportHub.getInstance().uploader.upload(destination, 1);
                    } else {
                        String tag3 = LogTags.tagFor("ForcedSender");
                        if (Log.isLoggable(tag3, Log.WARN)) {
                            Log.w(tag3, "Expected instance of `TransportImpl`, got `" + transportContext + "`.");
                        }
                    }
                } catch (SQLException e8) {
                }
                // The countdown comes after the try block, so an SQLException during the upload
                // still releases the waiting thread.
                latch.countDown();
                return;
            }
            case 23: {
                FragmentActivity activity = (FragmentActivity) self;
                Runnable message = (Runnable) argument;
                // Kind 23 attaches a callback to a headless support fragment on the activity,
                // reusing the fragment found under the tag.
                StopObserverSupportFragment instance2 = (StopObserverSupportFragment) Checks.castFragment(
                        activity.getSupportFragmentManager().findFragmentByTag("FirestoreOnStopObserverSupportFragment"),
                        StopObserverSupportFragment.class, "FirestoreOnStopObserverSupportFragment");
                // A fragment that is being removed is treated as absent, and a new one is added
                // under the same tag.
                if (instance2 == null || instance2.isRemoving()) {
                    instance2 = new StopObserverSupportFragment();
                    FragmentTransaction beginTransaction2 = activity.getSupportFragmentManager().beginTransaction();
                    beginTransaction2.add(instance2, "FirestoreOnStopObserverSupportFragment");
                    beginTransaction2.commitAllowingStateLoss();
                    FragmentManager manager2 = activity.getSupportFragmentManager();
                    // Running pending transactions at once attaches the new fragment now, so a
                    // second lookup right after this finds it and does not add a duplicate.
                    manager2.executePendingTransactions();
                }
                // The callback is stored in the fragment's callbacks, whether the fragment was
                // reused or new.
                instance2.callbacks.add(message);
                return;
            }
            case 24: {
                Activity activity3 = (Activity) self;
                Runnable message2 = (Runnable) argument;
                // Kind 24 does the same as kind 23 but with a platform Activity and the framework
                // FragmentManager.
                StopObserverFragment instance4 = (StopObserverFragment) Checks.castFragment(activity3.getFragmentManager()
                        .findFragmentByTag("FirestoreOnStopObserverFragment"), StopObserverFragment.class,
                        "FirestoreOnStopObserverFragment");
                if (instance4 == null || instance4.isRemoving()) {
                    instance4 = new StopObserverFragment();
                    activity3.getFragmentManager().beginTransaction().add(instance4, "FirestoreOnStopObserverFragment")
                            .commitAllowingStateLoss();
                    activity3.getFragmentManager().executePendingTransactions();
                }
                instance4.callbacks.add(message2);
                return;
            }
            case 25: {
                Client self7 = (Client) self;
                Account newUser = (Account) argument;
                // The sync engine must already exist; otherwise hardAssert fails before the user
                // is touched.
                Checks.hardAssert(self7.syncEngine != null, "SyncEngine not yet initialized");
                Logger.log(1, "FirestoreClient", "Credential changed. Current user: %s", newUser.uid);
                SyncCoordinator syncEngine = self7.syncEngine;
                // The comparison uses the old user, so it must run before currentUser is
                // overwritten.
                boolean userChanged = !syncEngine.currentUser.equals(newUser);
                syncEngine.currentUser = newUser;
                if (userChanged) {
                    // When the user changes, every waiting waitForPendingWrites task fails with
                    // CANCELLED. The map is then cleared so none of them is failed twice.
                    HashMap map = syncEngine.pendingWriteTasks;
                    Iterator iterator2 = map.entrySet().iterator();
                    while (iterator2.hasNext()) {
                        for (TaskCompletionSource task : (List<TaskCompletionSource>) ((Map.Entry) iterator2.next())
                                .getValue()) {
                            ErrorCode code = ErrorCode.CANCELLED;
                            task.setException(new FirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.", code));
                        }
                    }
                    map.clear();
                    LocalEngine localStore = syncEngine.localStore;
                    // The old user's mutation batches are read before handleUserChange switches
                    // the local store, because they can no longer be read afterwards.
                    List batchQueue = localStore.mutationQueue.allBatches();
                    localStore.handleUserChange(newUser);
                    StartTask startIndexManager = new StartTask(localStore, 0);
                    localStore.persistence.runTask("Start IndexManager", startIndexManager);
                    StartTask startMutationQueue = new StartTask(localStore, 1);
                    localStore.persistence.runTask("Start MutationQueue", startMutationQueue);
                    // After the index manager and mutation queue restart, this returns the new
                    // user's batches.
                    List newBatches = localStore.mutationQueue.allBatches();
                    ImmutableSet changedKeys = DocKey.EMPTY_SET;
                    // The keys edited in both batch lists are merged. For example, old edits to a
                    // and b and new edits to b and c give changedKeys holding a, b and c. insert
                    // returns a new set, so the result is reassigned each time.
                    for (Iterator iterator = Arrays.asList(new List[]{batchQueue, newBatches}).iterator(); iterator.hasNext();) {
                        List list = (List) iterator.next();
                        Iterator batches = list.iterator();
                        while (batches.hasNext()) {
                            for (Edit elem : (List<Edit>) ((EditBatch) batches.next()).edits) {
                                changedKeys = changedKeys.insert(elem.key);
                            }
                        }
                    }
                    // Documents for all touched keys are reloaded and emitted, so views drop the
                    // old user's pending writes and show the new user's.
                    syncEngine.emitChanges(localStore.documents.getDocuments(changedKeys), null);
                }
                RemoteLink remoteStore2 = syncEngine.remoteStore;
                // Streams restart on every credential change, even for the same user, but only if
                // the remote store has started.
                if (remoteStore2.started) {
                    Logger.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore2.restart();
                }
                return;
            }
            case 26: {
                // Kind 26 stores the stream token in the local mutation queue.
                LocalEngine localStore = (LocalEngine) self;
                ByteString streamToken = (ByteString) argument;
                localStore.mutationQueue.setStreamToken(streamToken);
                return;
            }
            case 27: {
                LocalEngine self8 = (LocalEngine) self;
                List changes = (List) argument;
                // Kind 27 applies each view change: it records added references, releases removed
                // ones, and updates the target for changes not served from cache.
                for (ViewChanges change : (List<ViewChanges>) changes) {
                    int targetId = change.targetId;
                    ObjectPair references = self8.references;
                    ImmutableSet added = change.added;
                    Iterator addedKeys = added.iterator();
                    while (addedKeys.hasNext()) {
                        DocKey addedKey = (DocKey) addedKeys.next();
                        DocumentRef reference = new DocumentRef(targetId, addedKey);
                        // Each reference goes into both sets of the pair, and removals below take
                        // it out of both, so the two sets hold the same references.
                        references.first = ((ImmutableSet) references.first).insert(reference);
                        references.second = ((ImmutableSet) references.second).insert(reference);
                    }
                    ImmutableSet removed = change.removed;
                    Iterator deletedKeys = removed.iterator();
                    while (deletedKeys.hasNext()) {
                        DocKey deletedKey = (DocKey) deletedKeys.next();
                        // Each removed key is released through the reference delegate before it
                        // leaves the sets.
                        self8.persistence.referenceDelegate().removeReference(deletedKey);
                    }
                    Iterator removedKeys = removed.iterator();
                    while (removedKeys.hasNext()) {
                        DocKey removedKey = (DocKey) removedKeys.next();
                        DocumentRef reference = new DocumentRef(targetId, removedKey);
                        references.first = ((ImmutableSet) references.first).remove(reference);
                        references.second = ((ImmutableSet) references.second).remove(reference);
                    }
                    // Only changes confirmed by the server move the target's limbo-free version.
                    // Changes served from cache leave the target record alone.
                    if (!change.fromCache) {
                        SparseArray targets = self8.targets;
                        TargetRecord oldTarget = (TargetRecord) targets.get(targetId);
                        // The target id must already be known; an unknown id fails the assertion.
                        Checks.hardAssert(oldTarget != null,
                                "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        Version lastMatchingDocVersion = oldTarget.snapshotVersion;
                        ByteString resumeToken = oldTarget.resumeToken;
                        Integer expectedCount = oldTarget.expectedCount;
                        QueryTarget query = oldTarget.target;
                        int oldTargetId = oldTarget.targetId;
                        long sequenceNumber = oldTarget.sequenceNumber;
                        Purpose purpose = oldTarget.purpose;
                        // The rebuilt record repeats every old field, but both version slots
                        // receive the old snapshotVersion, which makes that version the limbo-free
                        // one.
                        TargetRecord updatedTarget = new TargetRecord(query, oldTargetId, sequenceNumber, purpose,
                                lastMatchingDocVersion, lastMatchingDocVersion, resumeToken, expectedCount);
                        targets.put(targetId, updatedTarget);
                        // The new record always replaces the in-memory entry, but it is written to
                        // the target cache only when shouldPersist agrees.
                        if (LocalEngine.shouldPersist(oldTarget, updatedTarget, null)) {
                            self8.targetCache.update(updatedTarget);
                        }
                    }
                }
                return;
            }
            case 28: {
                ObjectPair observer = (ObjectPair) self;
                // Kind 28 logs an incoming message, tagged with the stream's class name and
                // identity hash, and then forwards it to the stream.
                String simpleName = ((Stream) observer.second).getClass().getSimpleName();
                Integer identity = System.identityHashCode((Stream) observer.second);
                Object message = argument;
                // The %x format shows the identity hash in hexadecimal so different stream
                // instances can be told apart in the log.
                Logger.log(1, simpleName, "(%x) Stream received: %s", identity, message);
                ((Stream) observer.second).onMessage(message);
                return;
            }
            default: {
                // The default branch logs selected response headers for the stream held in the
                // pair.
                ObjectPair self9 = (ObjectPair) self;
                Headers responseInit = (Headers) argument;
                HashMap map = new HashMap<>();
                Set emptySet;
                // With no headers the name set is empty, so the map stays empty and nothing is
                // logged.
                if (responseInit.size == 0) {
                    emptySet = Collections.emptySet();
                } else {
                    HashSet hashSet = new HashSet<>(responseInit.size);
                    for (int i = 0; i < responseInit.size; i++) {
                        byte[] nameBytes = responseInit.nameBytes(i);
                        // Each name byte becomes one char in the range 0 to 255. Names that repeat
                        // across entries collapse into one set entry.
                        hashSet.add(new String(nameBytes, 0));
                    }
                    emptySet = Collections.unmodifiableSet(hashSet);
                }
                for (String key3 : (Set<String>) emptySet) {
                    // Names are lowercased in Locale.ENGLISH before the lookup, so the match
                    // ignores case and does not shift with the device locale.
                    if (HeaderFilter.LOGGED_HEADERS.contains(key3.toLowerCase(Locale.ENGLISH))) {
                        AsciiMarshaller parser2 = Headers.ASCII_MARSHALLER;
                        // Each listed header is read back by name through the ASCII marshaller.
                        map.put(key3, (String) responseInit.get(new AsciiHeaderKey(key3, parser2)));
                    }
                }
                // A log line is written only if at least one listed header was present.
                if (!map.isEmpty()) {
                    Logger.log(1, ((Stream) self9.second).getClass().getSimpleName(), "(%x) Stream received headers: %s",
                            System.identityHashCode((Stream) self9.second), map);
                }
                return;
            }
        }
    }
}
