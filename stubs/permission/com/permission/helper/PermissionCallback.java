// Stand-in for the outside runtime-permission helper library (com.permission.helper), which no registry serves.
package com.permission.helper;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
