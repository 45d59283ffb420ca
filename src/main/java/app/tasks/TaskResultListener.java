package app.tasks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Task listeners R8 merged into this class, told apart by kind.
 */
public final class TaskResultListener implements OnFailureListener, OnSuccessListener<Object> {
    /**
     * target must be a Context for kind 29; other kinds do not read it.
     */
    public final Object target;
    public final int kind;

    public TaskResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // Each callback acts only for its own kind. Kind 27 ignores failures and kind 29 ignores
        // success.
        switch (kind) {
            // The cloud images could not be read: says why.
            case 29:
                Toast.makeText((Context) target, e.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            // The home screen's in-app update check answered: logs the update info.
            case 27:
                Log.i("PlayCore", "Update info: " + result);
                break;
        }
    }
}
