// Stand-in for Play Core's in-app update internals (not served): the client of the store's update
// service. There is no store on this device, so it has no connection.
package appupdate;

import playcore.PlayLogger;
import playcore.ServiceConnector;

public final class UpdateService {
    public static final PlayLogger LOGGER = new PlayLogger("AppUpdateService");
    public final ServiceConnector connection = null;
}
