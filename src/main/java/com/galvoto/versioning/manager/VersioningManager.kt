package com.galvoto.versioning.manager

import androidx.fragment.app.FragmentActivity
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.versioning.fragments.ForceUpdateDialogFragment
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks Google Play whether a newer version of the app is out. When there is one the user is
 * offered the update; at Play's top update priority the update is required and the app cannot be
 * used on this version.
 */
object VersioningManager {
    private const val TAG = "VERSIONING_MANAGER"
    private const val PRIORITY_REQUIRED = 5

    fun checkUpdateRequired(activity: FragmentActivity, version: String, packageName: String) {
        AppUpdateManagerFactory.create(activity).appUpdateInfo.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                logW(TAG, "No update information for $version: ${task.exception?.message}")
                return@addOnCompleteListener
            }
            val info = task.result
            logD(TAG, "Version $version, update availability ${info.updateAvailability()}")
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || activity.isFinishing) {
                return@addOnCompleteListener
            }
            ForceUpdateDialogFragment.newInstance(info.updatePriority() >= PRIORITY_REQUIRED, packageName)
                .show(activity.supportFragmentManager, TAG)
        }
    }
}
