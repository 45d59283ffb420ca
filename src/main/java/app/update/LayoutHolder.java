package app.update;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout's views, bound once. Its caller hands in the root, the frame, the list, the title and a
 * kind that tells apart the layouts R8 merged into this class; only the list is read later.
 */
public final class LayoutHolder {
    public final RecyclerView recyclerView;

    /**
     * Only the list is kept. The other arguments are read by no one once the holder is built.
     */
    public LayoutHolder(View root, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, int kind) {
        this.recyclerView = recyclerView;
    }
}
