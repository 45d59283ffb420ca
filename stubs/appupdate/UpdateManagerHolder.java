// Stand-in for Play Core's in-app update internals (not served): the one update component of the process.
package appupdate;

import binding.PasswordResetBinding;

public final class UpdateManagerHolder {
    public static PasswordResetBinding component;
}
