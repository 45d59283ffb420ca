package app.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Task success listeners R8 merged into this class, told apart by kind.
 */
public final class SuccessHandler implements OnSuccessListener {
    public final int kind;

    public SuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // Only kind 17 acts; other kinds ignore the result.
        switch (kind) {
            // The user's cloud images were read.
            case 17:
                // For kind 17 the result must be a List, or the cast throws.
                Log.d("SavedImagePreviewCloud", "Read " + ((List) result).size() + " cloud images");
                break;
        }
    }
}
