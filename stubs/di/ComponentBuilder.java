// Stand-in for Play Core's in-app update internals (not served): builds the update component from
// its context module.
package di;

import binding.PasswordResetBinding;
import modules.ContextModule;

public final class ComponentBuilder {
    public ContextModule contextModule;

    public ComponentBuilder(Object unused) {
    }

    public PasswordResetBinding build() {
        if (contextModule == null) {
            throw new IllegalStateException("ContextModule must be set");
        }
        return new PasswordResetBinding(contextModule);
    }
}
