// Stand-in for Play Core's in-app update internals (not served): the update component, which provides
// the update manager.
package binding;

import appupdate.UpdateManagerImpl;
import modules.ContextModule;
import playcore.LazyProvider;

public final class PasswordResetBinding {
    public final LazyProvider<UpdateManagerImpl> updateManagerProvider;

    public PasswordResetBinding(ContextModule module) {
        updateManagerProvider = new LazyProvider<>(() -> new UpdateManagerImpl(module.context));
    }
}
