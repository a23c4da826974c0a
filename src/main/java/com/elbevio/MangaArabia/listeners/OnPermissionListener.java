/*
 * Callback that reports whether a requested permission was granted or denied.
 */
package com.elbevio.MangaArabia.listeners;

public interface OnPermissionListener {
    void permissionGranted();

    void permissionDenied();
}
