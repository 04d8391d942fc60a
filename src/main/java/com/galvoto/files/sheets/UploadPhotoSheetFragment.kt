/*
 * Shows a bottom sheet with two picture options: take a photo, or pick an existing picture.
 * newInstance stores the FileSettings in the arguments, and onCreate reads them back. loadOptions
 * then builds both options around those settings and returns an empty list when there are none.
 */
package com.galvoto.files.sheets

import android.os.Bundle
import com.galvoto.files.R
import com.galvoto.files.extensions.pickPicture
import com.galvoto.models.files.FileSettings
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible

class UploadPhotoSheetFragment : SimpleOptionsSheetFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Null until onCreate reads the arguments. It stays null if the fragment was created without
     * newInstance.
     */
    private var fileSettings: FileSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileSettings = arguments?.getParcelable(KEY_FILE_SETTINGS)
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {
        return mutableListOf<IFlexible<*>>().apply {
            // Both actions need the settings, so without them neither option is added.
            fileSettings?.let { settings ->
                add(OptionSheetHolder(
                        Option(startIconRes = R.drawable.ic_scan_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_take_photo,
                                action = {
                                    takePhotoAction(settings, this@UploadPhotoSheetFragment)
                                }), mainActivityCallbacks))
                // The pick action runs on the hosting activity. It does nothing once the fragment
                // is detached, because activity is then null.
                add(OptionSheetHolder(
                        Option(startIconRes = R.drawable.ic_image_01_line_24,
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = R.string.lb_upload_photo,
                                action = {
                                    activity?.pickPicture(settings)
                                }), mainActivityCallbacks))
            }
        }
    }

    companion object {
        const val TAG = "UPLOAD_OPT_SHEET_FRAG"
        private const val NAME = "UploadPhotoBottomSheet"

        /**
         * newInstance and onCreate share this key. Settings stored under another key are not
         * found.
         */
        private const val KEY_FILE_SETTINGS = "FILE_SETTINGS_KEY"

        fun newInstance(fileSettings: FileSettings): UploadPhotoSheetFragment {
            return UploadPhotoSheetFragment().apply {
                val args = Bundle()
                args.putParcelable(KEY_FILE_SETTINGS, fileSettings)
                arguments = args
            }
        }
    }
}
