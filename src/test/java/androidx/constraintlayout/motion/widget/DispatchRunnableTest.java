/*
 * Tests DispatchRunnable, which runs one of many branches chosen by an integer kind against a
 * target and an argument. Each test drives one group of kinds through the run helper and then
 * checks what the branch did to the objects involved: stored tokens, providers, futures,
 * executors, strict-mode penalties, transport uploads, stop callbacks and the local store.
 * Robolectric supplies the context, preferences, activities and logs. The test sits in
 * DispatchRunnable's package, so it uses the class without an import.
 */
package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Process;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import appcheck.AppCheckManager;
import appcheck.StoredToken;
import appcheck.TokenStorage;
import auth.Account;
import collection.ImmutableSet;
import components.DeferredProvider;
import components.SetProvider;
import core.Client;
import core.SyncCoordinator;
import events.EventPriority;
import executors.DelegateFuture;
import executors.ThreadSpec;
import firestore.FirestoreException;
import holders.Holder;
import inject.ValueProvider;
import local.DocumentRef;
import local.LocalEngine;
import local.TargetRecord;
import local.ViewChanges;
import model.DocKey;
import model.Version;
import mutation.Edit;
import mutation.EditBatch;
import pairs.ObjectPair;
import remote.RemoteLink;
import remote.Stream;
import rpc.AsciiHeaderKey;
import rpc.Headers;
import senders.SyncSender;
import status.ErrorCode;
import tokens.AccessToken;
import transport.Destination;
import transport.TransportHub;
import transport.TransportSink;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Preference keys for the stored token and its type; the last check reads them directly to see
     * that both are gone.
     */
    private static final String TOKEN_KEY = "com.google.firebase.appcheck.APP_CHECK_TOKEN";
    private static final String TYPE_KEY = "com.google.firebase.appcheck.TOKEN_TYPE";

    /**
     * Runs the branch on the calling thread, so its effects can be asserted right after the call.
     */
    private static void run(int kind, Object target, Object argument) {
        new DispatchRunnable(kind, target, argument).run();
    }

    /**
     * Builds a new manager over storage named "app" on each call, so a read goes through saved
     * preferences rather than through a field of the writer.
     */
    private static AppCheckManager appCheck() {
        return new AppCheckManager(new TokenStorage(RuntimeEnvironment.getApplication(), "app"));
    }

    @Test
    public void appCheckTokenRoundTripsAndBadOnesAreDropped() {
        // Kind 15 saves the token; kind 14 then loads it into a different manager's cachedToken
        // and completes the task it is handed.
        run(15, appCheck(), new StoredToken("abc", 1000L, 3600000L));
        AppCheckManager reader = appCheck();
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        run(14, reader, done);
        StoredToken restored = (StoredToken) reader.cachedToken;
        assertEquals(Arrays.asList("abc", 1000L, 3600000L),
                Arrays.asList(restored.token, restored.receivedAt, restored.expiresIn));
        assertTrue(done.getTask().isComplete());

        // Any other token is stored raw; a JWT's claims give its times back.
        String claims = Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"iat\":100,\"exp\":160}".getBytes(StandardCharsets.UTF_8));
        // An anonymous AccessToken that is not a StoredToken, so kind 15 stores it raw; its middle
        // part holds the encoded claims.
        run(15, appCheck(), new AccessToken("head." + claims + ".sig") {
        });
        reader = appCheck();
        run(14, reader, new TaskCompletionSource<Void>());
        restored = (StoredToken) reader.cachedToken;
        // The claims give iat 100 and exp 160 in seconds, so receivedAt is 100 * 1000 = 100000 ms
        // and expiresIn is (160 - 100) * 1000 = 60000 ms.
        assertEquals(Arrays.asList(100000L, 60000L), Arrays.asList(restored.receivedAt, restored.expiresIn));

        SharedPreferences preferences = (SharedPreferences) reader.storage.preferences.get();
        // With an unknown token type, kind 14 loads nothing and clears both stored keys.
        preferences.edit().putString(TYPE_KEY, "OTHER_TOKEN").apply();
        reader = appCheck();
        run(14, reader, new TaskCompletionSource<Void>());
        assertNull(reader.cachedToken);
        assertFalse(preferences.contains(TOKEN_KEY) || preferences.contains(TYPE_KEY));
    }

    @Test
    public void providersAreSetOnceAndSetsQueueUntilResolved() {
        List<ValueProvider> handled = new ArrayList<>();
        DeferredProvider deferred = new DeferredProvider(handled::add);
        ValueProvider value = () -> "value";
        // Kind 16 sets the delegate and passes the provider to the handler; a second set on the
        // same object throws.
        run(16, deferred, value);
        assertEquals(Arrays.asList(value), handled);
        assertSame(value, deferred.delegate);
        assertThrows(IllegalStateException.class, () -> run(16, deferred, value));

        SetProvider set = new SetProvider();
        // While values is null, kind 17 queues the provider itself in pending.
        run(17, set, value);
        assertEquals(Set.of(value), set.pending);
        set.values = new HashSet<>();
        // Once values exists, kind 17 adds the provider's value rather than the provider.
        run(17, set, value);
        assertEquals(Set.of("value"), set.values);
    }

    @Test
    public void workBranchesFollowCancelRetryStopAndTrackerState() throws Exception {
        WorkerWrapper wrapper = new WorkerWrapper();
        futures.PendingFuture<Object> inner = new futures.PendingFuture<>();
        // Kind 8 cancels the inner future only when the wrapper's own future is already cancelled.
        run(8, wrapper, inner);
        assertFalse(inner.isCancelled());
        wrapper.future.cancel(true);
        run(8, wrapper, inner);
        assertTrue(inner.isCancelled());

        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        futures.PendingFuture<ListenableWorker.Result> result = new futures.PendingFuture<>();
        // Kind 12 passes the inner result on to the worker's future; with constraints marked
        // unmet, the worker's future holds a Retry.
        run(12, worker, result);
        ListenableWorker.Result retry = new ListenableWorker.Result.Retry();
        result.complete(retry);
        assertSame(retry, worker.future.get());
        worker = new ConstraintTrackingWorker();
        worker.areConstraintsUnmet = true;
        run(12, worker, result);
        assertTrue(worker.future.get() instanceof ListenableWorker.Result.Retry);

        SettableFuture<Object> info = new SettableFuture<>();
        WorkForegroundRunnable foreground = new WorkForegroundRunnable(new ListenableWorker() {
            @Override
            public SettableFuture getForegroundInfoAsync() {
                return info;
            }
        });
        SettableFuture<Object> chained = new SettableFuture<>();
        // Kind 11 ties chained to the worker's foreground info and completes it when info
        // completes; if the runnable's future is cancelled first, the next target is cancelled
        // instead.
        run(11, foreground, chained);
        info.complete("info");
        assertEquals("info", chained.get());
        foreground.future.cancel(true);
        SettableFuture<Object> cancelled = new SettableFuture<>();
        run(11, foreground, cancelled);
        assertTrue(cancelled.isCancelled());

        TimeLimiter limiter = new TimeLimiter();
        StartStopToken token = new StartStopToken();
        // Kind 9 makes the limiter's launcher record a stop for the token, with the value 3.
        run(9, limiter, token);
        assertEquals(Integer.valueOf(3), limiter.launcher.stopped.get(token));
        List<Object> states = new ArrayList<>();
        ConstraintListener<Object> listener = states::add;
        // Kind 10 gives each listener in the list the tracker's state, here true, so the one
        // listener records it twice.
        run(10, Arrays.asList(listener, listener), new ConstraintTracker<Object>(true));
        assertEquals(Arrays.asList(true, true), states);
        JobInfoSchedulerService service = new JobInfoSchedulerService();
        // Kind 13 finishes the job, which the service's shadow then reports.
        run(13, service, null);
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
    }

    @Test
    public void tasksRunOnTheirExecutorsAndHandOnFailures() throws Exception {
        List<String> ran = new ArrayList<>();
        // Kind 4 runs the runnable through the queue before returning.
        run(4, new DispatchQueue(), (Runnable) () -> ran.add("queued"));
        assertEquals(Arrays.asList("queued"), ran);

        List<Runnable> scheduled = new ArrayList<>();
        TransactionExecutor transactions = new TransactionExecutor(scheduled::add);
        transactions.execute(() -> { });
        transactions.execute(() -> { });
        Runnable failing = () -> {
            throw new IllegalStateException("command");
        };
        // Kind 7 runs the failing command; its exception reaches the caller, and by then the
        // executor has handed exactly two runnables to its scheduler.
        assertThrows(IllegalStateException.class, () -> run(7, failing, transactions));
        assertEquals(2, scheduled.size());

        // Kind 19 sets the thread priority from the spec before running; because run works on the
        // test thread, that thread reads back 10.
        run(19, new ThreadSpec(10, null), (Runnable) () -> ran.add("prioritised"));
        assertEquals(10, Process.getThreadPriority(Process.myTid()));

        Holder holder = new Holder();
        holder.value = new DelegateFuture<>();
        // Kind 20 calls the callable and settles the holder's future with the result; a thrown
        // exception comes out of get as the cause of an ExecutionException.
        run(20, (java.util.concurrent.Callable<String>) () -> "called", holder);
        assertEquals("called", ((DelegateFuture) holder.value).get());
        holder.value = new DelegateFuture<>();
        run(20, (java.util.concurrent.Callable<String>) () -> {
            throw new java.io.IOException("call");
        }, holder);
        ExecutionException failed = assertThrows(ExecutionException.class, ((DelegateFuture) holder.value)::get);
        assertEquals("call", failed.getCause().getMessage());

        // Kind 21 runs a plain runnable with no target and lets its exception through.
        run(21, null, (Runnable) () -> ran.add("plain"));
        assertEquals(Arrays.asList("queued", "prioritised", "plain"), ran);
        assertThrows(IllegalStateException.class, () -> run(21, null, failing));
    }

    @Test
    public void strictModePenaltiesReachListenerOrThrow() {
        Violation violation = new Violation("bad") {
        };
        List<Violation> heard = new ArrayList<>();
        // Kind 2 hands the violation to the policy's listener; kind 3 throws that same violation
        // object.
        run(2, new FragmentStrictMode.Policy(heard::add), violation);
        assertEquals(Arrays.asList(violation), heard);
        assertSame(violation, assertThrows(Violation.class, () -> run(3, "MyFragment", violation)));
    }

    @Test
    public void forcedUploadRunsAtHighestPriorityAndReleasesLatch() {
        // The hub is a shared instance, so requests are counted from their size before this test.
        List<Destination> requests = TransportHub.getInstance().uploader.requests;
        int before = requests.size();
        CountDownLatch latch = new CountDownLatch(2);
        // Kind 22 with a sink-backed sender requests an upload of that destination at HIGHEST
        // priority; with any other sender it uploads nothing. Each call counts the latch down,
        // taking it from 2 to 0.
        run(22, new SyncSender(new TransportSink(new Destination("cct", null))), latch);
        Destination sent = requests.get(before);
        assertEquals(Arrays.asList("cct", EventPriority.HIGHEST), Arrays.asList(sent.backend, sent.priority));
        run(22, new SyncSender("other"), latch);
        assertEquals(before + 1, requests.size());
        assertEquals(0, latch.getCount());
    }

    @Test
    public void stopCallbacksLandOnOneRetainedFragment() {
        ActivityController<FragmentActivity> support = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<Activity> platform = Robolectric.buildActivity(Activity.class).setup();
        List<String> stopped = new ArrayList<>();
        for (String name : Arrays.asList("a", "b")) {
            // Kinds 23 and 24 register stop callbacks on a support activity and a platform
            // activity; both support callbacks share one fragment.
            run(23, support.get(), (Runnable) () -> stopped.add("support " + name));
            run(24, platform.get(), (Runnable) () -> stopped.add("platform " + name));
        }
        assertEquals(1, support.get().getSupportFragmentManager().getFragments().size());
        // The support activity stops first, and each activity fires its callbacks in the order
        // they were registered.
        support.pause().stop();
        platform.pause().stop();
        assertEquals(Arrays.asList("support a", "support b", "platform a", "platform b"), stopped);
    }

    @Test
    public void userChangeCancelsWritesReemitsBothUsersKeysAndRestartsStreams() {
        Account alice = new Account("alice");
        Account bob = new Account("bob");
        DocKey aliceDoc = new DocKey("notes/a");
        DocKey bobDoc = new DocKey("notes/b");
        // The local store starts as bob with one of his edits, then switches to alice and gets one
        // of hers, so each user has a queued edit on a different document.
        LocalEngine local = new LocalEngine(bob);
        local.mutationQueue.batches.add(new EditBatch(Arrays.asList(new Edit(bobDoc))));
        local.handleUserChange(alice);
        local.mutationQueue.batches.add(new EditBatch(Arrays.asList(new Edit(aliceDoc))));
        RemoteLink remote = new RemoteLink();
        remote.started = true;
        Client client = new Client();
        client.syncEngine = new SyncCoordinator(local, remote, alice);
        TaskCompletionSource<Void> pending = new TaskCompletionSource<>();
        // A pending write task under key 1, which the user change must fail.
        client.syncEngine.pendingWriteTasks.put(1, new ArrayList<>(Arrays.asList(pending)));

        // Switching the client to bob with kind 25 fails pending writes with CANCELLED and clears
        // them. It also emits a change that holds both users' edited documents and starts the
        // mutation queue and the index.
        run(25, client, bob);
        assertEquals(ErrorCode.CANCELLED, ((FirestoreException) pending.getTask().getException()).code);
        assertTrue(client.syncEngine.pendingWriteTasks.isEmpty());
        assertEquals(Set.of(aliceDoc, bobDoc), client.syncEngine.emitted.get(0).keySet());
        assertTrue(local.mutationQueue.started && local.indexStarted);
        // Repeating the same user emits nothing new, yet the remote side restarts again, for two
        // restarts in all.
        run(25, client, bob);
        assertEquals(1, client.syncEngine.emitted.size());
        assertEquals(2, remote.restarts);
    }

    @Test
    public void viewChangesTrackReferencesAndAdvanceTargets() {
        LocalEngine local = new LocalEngine(new Account("alice"));
        ByteString token = ByteString.copyFrom(new byte[] {1});
        // Kind 26 stores the stream token on the mutation queue.
        run(26, local, token);
        assertSame(token, local.mutationQueue.streamToken);
        Version version = new Version(50);
        // The record's fifth argument is the version that the first view change must leave in
        // lastLimboFreeSnapshotVersion.
        local.targets.put(7, new TargetRecord(null, 7, 3L, null, version, new Version(0), token, null));
        DocKey doc = new DocKey("notes/a");
        ImmutableSet<DocKey> one = DocKey.EMPTY_SET.insert(doc);

        // Kind 27 with an added document records reference (7, doc) on both sides of the reference
        // pair, sets the target's version and writes nothing to the target cache.
        run(27, local, Arrays.asList(new ViewChanges(7, false, one, DocKey.EMPTY_SET)));
        DocumentRef reference = new DocumentRef(7, doc);
        for (Object side : Arrays.asList(local.references.first, local.references.second)) {
            assertEquals(Arrays.asList(reference), toList((ImmutableSet) side));
        }
        assertSame(version, local.targets.get(7).lastLimboFreeSnapshotVersion);
        assertEquals(0, local.targetCache.written.size());

        // Removing the document empties the first side and marks it orphaned; a change for the
        // unknown target 8 fails an assertion.
        run(27, local, Arrays.asList(new ViewChanges(7, true, DocKey.EMPTY_SET, one)));
        assertEquals(Set.of(doc), local.persistence.orphans);
        assertTrue(toList((ImmutableSet) local.references.first).isEmpty());
        assertThrows(AssertionError.class,
                () -> run(27, local, Arrays.asList(new ViewChanges(8, false, one, DocKey.EMPTY_SET))));
    }

    @Test
    public void streamsGetMessagesAndOnlyAllowedHeadersAreLogged() {
        Stream stream = new Stream();
        ObjectPair observer = new ObjectPair(null, stream);
        // Kind 28 passes the message to the stream, the pair's second element.
        run(28, observer, "message");
        assertEquals(Arrays.asList("message"), stream.received);

        // Cleared first so the first Firestore log entry comes from this call.
        ShadowLog.clear();
        Headers headers = new Headers();
        headers.put(new AsciiHeaderKey("Date", Headers.ASCII_MARSHALLER), "today");
        headers.put(new AsciiHeaderKey("x-secret", Headers.ASCII_MARSHALLER), "hidden");
        // Kind 0 logs the headers; the expected line holds date=today and leaves out the x-secret
        // value.
        run(0, observer, headers);
        String logged = ShadowLog.getLogsForTag("Firestore").get(0).msg;
        assertTrue(logged, logged.contains("date=today") && !logged.contains("hidden"));
    }

    private static List<Object> toList(ImmutableSet set) {
        List<Object> items = new ArrayList<>();
        set.forEach(items::add);
        return items;
    }
}
