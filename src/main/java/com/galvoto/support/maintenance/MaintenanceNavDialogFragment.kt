/*
 * Full-screen dialog that hosts a MaintenanceFragment. newInstance stores the message under
 * KEY_MAINTENANCE_MESSAGE. onViewCreated passes that same arguments bundle unchanged to the inner
 * fragment, which reads it back with the same key.
 */
package com.galvoto.support.maintenance

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.support.R

class MaintenanceNavDialogFragment: NavigationDialogFragment() {

    override val tagName = TAG
    override val propertyName = NAME
    override val isPrivate: Boolean = false

    override var defaultRootIconRes = R.drawable.ic_circle_close_32

    companion object {
        private const val TAG = "MAINTENANCE_NAV_FRAG"
        private const val NAME = "MaintenanceNavigationPopup"
        /**
         * Public because MaintenanceFragment stores and reads the message with this key.
         */
        const val KEY_MAINTENANCE_MESSAGE = "MAINTENANCE_MESSAGE_KEY"

        fun newInstance(maintenanceMessage: MaintenanceMessage): MaintenanceNavDialogFragment {
            return MaintenanceNavDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MAINTENANCE_MESSAGE, maintenanceMessage)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.maintenanceDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFullScreen()


        // Forwards the dialog's own arguments rather than copying the message out; if they are
        // null, the inner fragment shows empty text.
        val maintenanceFragment = MaintenanceFragment.newInstance(arguments)
        initFragment(maintenanceFragment)
    }
}
