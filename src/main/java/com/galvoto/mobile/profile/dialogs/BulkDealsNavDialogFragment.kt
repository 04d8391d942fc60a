/*
 * Shows the bulk-deals list inside a navigation dialog. The Profile overload builds arguments with
 * BulkDealsFragment.getBundle, and onViewCreated passes those same arguments into a new inner
 * BulkDealsFragment. This lets the inner fragment find the profile under its own key.
 */
package com.galvoto.mobile.profile.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.models.musician.Profile

class BulkDealsNavDialogFragment : NavigationDialogFragment() {
    companion object {
        fun newInstance(extras: Bundle?) : BulkDealsNavDialogFragment {
            val fragment = BulkDealsNavDialogFragment()
            fragment.arguments = extras
            return fragment
        }

        fun newInstance(profile: Profile): BulkDealsNavDialogFragment {
            return newInstance(BulkDealsFragment.getBundle(profile))
        }

        private const val NAME = "BulkDealsNavPopup"
        const val TAG = "BULK_DEALS_NAV_FRAG"
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val isPrivate: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done after super.onViewCreated, so the dialog's view exists when the inner fragment is
        // attached.
        initFragment(BulkDealsFragment.newInstance(arguments))
    }
}
