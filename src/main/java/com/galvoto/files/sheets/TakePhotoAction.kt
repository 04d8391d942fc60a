package com.galvoto.files.sheets

import android.Manifest
import androidx.fragment.app.Fragment
import com.galvoto.files.extensions.takePicture
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.models.files.FileSettings

/**
 * Asks for the camera permission, then opens the camera for the given upload settings.
 */
fun takePhotoAction(fileSettings: FileSettings, fragment: Fragment) {
    PermissionsUtil.requestPermissions(fragment.activity, listOf(Manifest.permission.CAMERA)) { activity ->
        activity?.takePicture(fileSettings)
    }
}
