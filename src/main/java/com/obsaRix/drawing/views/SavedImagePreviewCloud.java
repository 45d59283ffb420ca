/*
 * For the signed-in user, starts a Firestore listen on the images collection under that user's
 * document in users and routes the resulting snapshot task to callbacks. onCreate first inflates
 * the layout, checks three required child views and keeps them in a LayoutHolder. It then gets the
 * default FirebaseFirestore instance, creating and caching it on first use. The document path is
 * built by appending the uid's segments to the users collection path, and the images segments are
 * appended after that. A QueryWatcher is then queued on the store client. With no signed-in user,
 * the layout is shown but no query is started.
 */
package com.obsaRix.drawing.views;

import app.executors.CallbackExecutors;

import app.firebase.AppInstance;

import app.update.CompleteHandler;
import app.update.LayoutHolder;

import app.auth.AuthUser;

import app.authimpl.AuthUserImpl;

import app.listen.ListenSettings;

import app.tasks.SuccessHandler;
import app.tasks.TaskResultListener;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.store.CollectionRef;
import app.store.StoreInstances;
import app.store.QueryEventListener;
import app.store.SnapshotTaskListener;

import app.store.core.ClientTask;
import app.store.core.ExecutorEventListener;
import app.store.core.QuerySpec;
import app.store.core.QueryWatcher;
import app.store.core.StoreClient;
import app.store.core.WatchRegistration;

import app.store.model.DocumentLocation;
import app.store.model.ParsedPath;
import app.store.model.PathSegments;

public class SavedImagePreviewCloud extends AppCompatActivity {
    /**
     * Holds the root and the three looked-up views; it is assigned only when every lookup
     * succeeds.
     */
    public LayoutHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492899, null, false);
        // Remembers which child view is being looked up, for the error message
        int missingId = 2131296333;
        // Each lookup runs only if the previous one succeeded, and missingId is updated just
        // before it, so the exception at the end names the first view that was not found.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131296333);
        if (frameLayout != null) {
            missingId = 2131296864;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296864);
            if (recyclerView != null) {
                missingId = 2131297024;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297024);
                if (textView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new LayoutHolder(root, frameLayout, recyclerView, textView, 14);
                    setContentView(root);
                    // The Firestore component must be registered with the default app instance; if
                    // getComponent returns null, requireNonNull fails here with the given message.
                    StoreInstances instances = (StoreInstances) AppInstance.getDefault().getComponent(StoreInstances.class);
                    Objects.requireNonNull(instances, "Firestore component is not present.");
                    FirebaseFirestore firestore;
                    // Instances are cached by name in instances.byName, and the lock makes the
                    // lookup and the insert one step, so two callers cannot each create and store
                    // a default instance.
                    synchronized (instances) {
                        firestore = (FirebaseFirestore) instances.byName.get("(default)");
                        if (firestore == null) {
                            // On a cache miss, a new instance is built from the component's
                            // context, app, token providers and metadata, then stored under
                            // (default) so later calls reuse it.
                            firestore = FirebaseFirestore.newInstance(instances.context, instances.app, instances.authTokens,
                                    instances.appCheckTokens, instances.remoteMetadata);
                            instances.byName.put("(default)", firestore);
                        }
                    }
                    // Without a current user, nothing is queried and onCreate returns after
                    // showing the layout.
                    AuthUser user = FirebaseAuth.getInstance().currentUser;
                    if (user != null) {
                        CollectionRef storeRoot = firestore.collection("users");
                        String uid = ((AuthUserImpl) user).info.uid;
                        // A null uid fails here with the given message instead of failing inside
                        // the path parsing below.
                        Objects.requireNonNull(uid, "Provided document path must not be null.");
                        PathSegments basePath = storeRoot.query.path;
                        ParsedPath userPath = PathSegments.parse(uid);
                        List baseSegments = basePath.segments;
                        // A copy of the base segments is extended instead of the collection's own
                        // list, so storeRoot's path is left as it was.
                        ArrayList list = new ArrayList<>(baseSegments);
                        list.addAll(userPath.segments);
                        PathSegments documentPath = (PathSegments) basePath.withSegments(list);
                        // Document paths alternate collection and document IDs, so a valid one has
                        // an even segment count. For example, [users, abc] has 2 segments and
                        // passes, while a result with 3 segments throws here.
                        if (documentPath.segments.size() % 2 != 0) {
                            String message = "Invalid document reference. Document references must have an even number of segments, but "
                                    + documentPath.asString() + " has " + documentPath.segments.size();
                            throw new IllegalArgumentException(message);
                        }
                        DocumentLocation document = new DocumentLocation(documentPath);
                        FirebaseFirestore owner = storeRoot.firestore;
                        PathSegments docPath = document.path;
                        // Appending images to a document path such as [users, abc] gives [users,
                        // abc, images]: three segments, which names a collection, so it is wrapped
                        // in a CollectionRef.
                        ParsedPath imagesPath = PathSegments.parse("images");
                        List docSegments = docPath.segments;
                        ArrayList list1 = new ArrayList<>(docSegments);
                        list1.addAll(imagesPath.segments);
                        PathSegments collectionPath = (PathSegments) docPath.withSegments(list1);
                        CollectionRef images = new CollectionRef(collectionPath, owner);
                        QuerySpec query = images.query;
                        // Rejects a limit-to-last query that has no orderBy clause, with the
                        // message below.
                        if (query.limitType == QuerySpec.LIMIT_TO_LAST && query.orderBy.isEmpty()) {
                            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
                        }
                        // The callbacks below are attached to snapshotSource's task, while
                        // registrationSource is completed with the WatchRegistration once the
                        // watcher is queued; SnapshotTaskListener receives both sources.
                        TaskCompletionSource snapshotSource = new TaskCompletionSource<>();
                        TaskCompletionSource registrationSource = new TaskCompletionSource<>();
                        ListenSettings settings = new ListenSettings();
                        // Metadata changes are reported for documents and for the query, and the
                        // listen waits for sync when online.
                        settings.includeDocumentMetadata = true;
                        settings.includeQueryMetadata = true;
                        settings.waitForSyncWhenOnline = true;
                        Executor executor = CallbackExecutors.defaultExecutor;
                        SnapshotTaskListener taskListener = new SnapshotTaskListener(snapshotSource, registrationSource);
                        if (query.limitType == QuerySpec.LIMIT_TO_LAST && query.orderBy.isEmpty()) {
                            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
                        }
                        QueryEventListener eventListener = new QueryEventListener(images, taskListener);
                        // Events reach the QueryEventListener through ExecutorEventListener, which
                        // runs them on CallbackExecutors.defaultExecutor.
                        ExecutorEventListener asyncListener = new ExecutorEventListener(executor, eventListener);
                        StoreClient client = owner.client;
                        client.checkActive();
                        QueryWatcher watcher = new QueryWatcher(query, settings, asyncListener);
                        ClientTask task = new ClientTask(client, watcher, 1);
                        // The listen is started by queuing a ClientTask on the client's queue. The
                        // registration result is set right after enqueueing, without waiting for
                        // the task to run.
                        client.queue.enqueue(task);
                        registrationSource.setResult(new WatchRegistration(client, watcher, asyncListener));
                        // CompleteHandler and TaskResultListener receive the activity, while
                        // SuccessHandler receives only the integer 17.
                        snapshotSource.getTask().addOnCompleteListener(new CompleteHandler(this, 4))
                                .addOnSuccessListener(new SuccessHandler(17))
                                .addOnFailureListener(new TaskResultListener(this, 29));
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three view lookups returns null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
