// Stand-in for TedPermission 2.x, which is not served here: the listener its check() reports to.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
