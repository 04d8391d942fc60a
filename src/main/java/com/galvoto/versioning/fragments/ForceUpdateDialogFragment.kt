/*
 * Shows an update prompt whose wording and buttons depend on a force flag passed in through the
 * fragment arguments. newInstance stores the flag and a package name in a Bundle, and onCreate
 * reads them back into fields before onViewCreated uses the flag to set up the views. The confirm
 * action dismisses the dialog and hands off to the activity's openAppPageOnPlayStore extension. In
 * forced mode, the dialog finishes the host activity whenever it is dismissed.
 */
package com.galvoto.versioning.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openAppPageOnPlayStore
import com.galvoto.versioning.R

class ForceUpdateDialogFragment : ActionDialogFragment(), DialogInterface.OnDismissListener {
    override val isPrivate = false
    override val propertyName = NAME
    override val tagName = TAG

    /**
     * Stays false until onCreate reads the arguments, and getBoolean also yields false if the key
     * is absent.
     */
    private var isForce = false
    /**
     * Falls back to an empty string when the argument is missing or null.
     */
    private var packageName = ""

    companion object {
        private const val TAG = "FORCE_UPDATE_FRAG"
        private const val NAME = "ForceUpdatePopup"

        private const val KEY_FORCE = "FORCE_KEY"
        private const val KEY_PACKAGE_NAME = "PACKAGE_NAME_KEY"

        /**
         * Values travel in the arguments Bundle rather than constructor fields, so they are still
         * there when the framework recreates the fragment and onCreate reads them again.
         */
        fun newInstance(isForce: Boolean, packageName: String): ForceUpdateDialogFragment {
            val fragment = ForceUpdateDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_FORCE, isForce)
            bundle.putString(KEY_PACKAGE_NAME, packageName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The getter builds a new lambda on each access; it only forwards to goToGoogleStore.
     */
    override val confirmAction: () -> Unit
        get() = { goToGoogleStore() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isForce = getBoolean(KEY_FORCE)
            packageName = getString(KEY_PACKAGE_NAME) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = R.string.lb_update.idToString(context)
        // Forced mode hides cancel so confirm is the only button; otherwise both buttons show and
        // the text describes an optional update.
        if (isForce) {
            cancelButton?.visibility = View.GONE
            descriptionTextView?.text = R.string.txt_force_app_update.idToString(context)
        } else {
            cancelButton?.visibility = View.VISIBLE
            descriptionTextView?.text = R.string.txt_new_app_update.idToString(context)
        }
        // Routes dismissal of the underlying dialog to onDismiss below, which decides whether the
        // activity should close.
        dialog?.setOnDismissListener(this)
    }

    private fun goToGoogleStore() {
        dismiss()
        val activity = activity
        if (activity != null) {
            activity.openAppPageOnPlayStore()
        }
    }

    /**
     * In forced mode, every dismissal finishes the host activity, including the one triggered by
     * the confirm action, so the screen behind the dialog is not left open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isForce) {
            val activity = activity
            if (activity != null) {
                activity.finish()
            }
        }
    }

}
