/*
 * Keeps two permission sets for calls, one with the camera and one for audio only. It checks
 * whether every permission in a set is granted against the application context, and it opens this
 * app's system settings page, where the user can grant them by hand.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import common.MainApplication

object PermissionUtils {

    @JvmStatic val permissionsWithCamera = arrayOf(
            Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    @JvmStatic val audioPermissions = arrayOf(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO)

    /** What the video call asks before it turns on the camera, or the microphone. */
    @JvmStatic fun cameraPermissions() = permissionsWithCamera
    @JvmStatic fun microphonePermissions() = audioPermissions

    private const val permissionSettingsRequestCode = 27083 // constant used to idenfity the return activity after user interacts with the settings screen

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI opens this app's own details page instead of the general settings list.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri

        activity.startActivityForResult(intent, permissionSettingsRequestCode)
    }

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Below API 23, permissions are granted at install time, so the check passes without
        // asking.
        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else {
            // Every listed permission must be granted, and an empty list passes because all() on
            // nothing is true.
            permissions.all { ContextCompat.checkSelfPermission(MainApplication.context, it) == PackageManager.PERMISSION_GRANTED }
        }
    }

    @JvmStatic
    fun hasPermission(permission: String) = hasPermissions(permission)

}
