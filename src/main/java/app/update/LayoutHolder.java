package app.update;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout's views, bound once; kind tells apart the layouts R8 merged into this class.
 */
public final class LayoutHolder {
    public final View root;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final int kind;

    public LayoutHolder(View root, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, int kind) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.kind = kind;
    }
}
