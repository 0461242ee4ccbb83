// Stand-in for the TakePhoto library (org.devio.takephoto): asked before each pick call whether
// it may run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {

    /** Returning WAIT holds the call back; any other answer lets it run. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
