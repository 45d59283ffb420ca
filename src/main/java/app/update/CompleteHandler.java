/*
 * Handles a finished task by kind, and only kind 4 does anything. That kind turns the result of
 * reading the user's cloud images into a three-column grid on SavedImagePreviewCloud. target is
 * cast to that activity only inside the case.
 */
package app.update;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CloudPreviewAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsaRix.drawing.views.SavedImagePreviewCloud;

import java.util.List;

/**
 * Task completion listeners R8 merged into this class, told apart by kind.
 */
public final class CompleteHandler implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public CompleteHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            // The user's cloud images: the answer's documents fill the list; a failure leaves it empty.
            case 4:
                // On failure nothing is attached, so the recycler keeps whatever adapter it had,
                // or none.
                if (task.isSuccessful()) {
                    SavedImagePreviewCloud activity = (SavedImagePreviewCloud) target;
                    CloudPreviewAdapter adapter = new CloudPreviewAdapter();
                    adapter.previewActivity = activity;
                    // The result is used as a raw List without a check; a result of another type
                    // fails here with ClassCastException.
                    adapter.items = (List) task.getResult();
                    RecyclerView recyclerView = activity.binding.recyclerView;
                    // Every successful completion sets a new layout manager and adapter, replacing
                    // earlier ones.
                    recyclerView.setLayoutManager(new GridLayoutManager((Context) activity, 3));
                    recyclerView.setAdapter(adapter);
                }
                break;
        }
    }
}
