/*
 * Requests Android runtime permissions and runs a callback once they are all granted. The callback
 * sits in one shared static slot, so a newer request replaces a pending one. The host activity
 * must forward its permission results to onRequestPermissionsResult, or a deferred callback never
 * runs.
 */
package com.galvoto.global.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.subjects.PublishSubject

class PermissionsUtil {

    companion object {

        private const val REQUEST_PERMISSIONS = 999
        private var action: ((activity: Activity?) -> Unit)? = null
        val onShowErrorMessage: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

        fun requestPermissions(activity: Activity?, permissions: List<String>, action: ((activity: Activity?) -> Unit)) {
            val currentActivity = activity ?: return
            val context = currentActivity.applicationContext
            this.action = action

            // Suppose a permission is missing and the system advises a rationale for any of them.
            // Then true is emitted on onShowErrorMessage and no dialog is shown; otherwise the
            // system dialog is requested.
            if (permissions.map { PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, it) }.contains(true)) {

                val shouldShow = permissions.map { ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, it) }
                if (shouldShow.contains(true)) {
                    onShowErrorMessage.onNext(true)
                } else
                    ActivityCompat.requestPermissions(currentActivity, permissions.toTypedArray(), REQUEST_PERMISSIONS)
            } else {
                action.invoke(activity)
                this.action = null
            }
        }

        fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, grantResults: IntArray) {
            if (requestCode == REQUEST_PERMISSIONS) {
                // A denial, or an empty result from a cancelled dialog, leaves the callback unrun.
                if (grantResults.isEmpty() || grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                } else {
                    action?.invoke(activity)
                    action = null
                }
            }
        }
    }
}
