// Stand-in for Play Core's in-app update internals (not served): hands the context to the component.
package modules;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context, int kind) {
        this.context = context;
    }
}
