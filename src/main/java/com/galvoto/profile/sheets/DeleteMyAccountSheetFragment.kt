/*
 * Shows a bottom sheet that warns about account deletion and offers to go ahead. Once the view is
 * created, the inherited binding is filled in. The primary button gets a negative-styled
 * background and calls buttonActionPrimary. That action asks the host activity callbacks to show
 * the deletion confirmation dialog and then closes this sheet.
 */
package com.galvoto.profile.sheets

import android.os.Bundle
import android.view.View
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.profile.account.credentials.dialog.DeleteAccountDialogFragment
import com.galvoto.sheets.fragments.InformationWithActionSheetFragment

class DeleteMyAccountSheetFragment : InformationWithActionSheetFragment() {
    override val tagName: String = TAG

    override val propertyName: String = NAME

    /**
     * The dialog is requested before dismiss so the callbacks are read while the fragment is still
     * attached. When mainActivityCallbacks is null, no dialog is shown, but the sheet still
     * closes.
     */
    override val buttonActionPrimary: () -> Unit
        get() = {
            mainActivityCallbacks?.showFragment(DeleteAccountDialogFragment.newInstance())
            dismiss()
        }

    private fun initValues() {
        binding?.run {
            binding?.informationActionTitleTextView?.text =
                R.string.lb_delete_galvoto_account.idToString(
                    context
                )
            binding?.informationActionDescriptionTextView?.text =
                R.string.txt_delete_account_info.idToString(
                    context
                )
            binding?.informationActionPrimaryButton?.setText(R.string.lb_proceed_account_deletion)
            binding?.informationActionPrimaryButton?.setAction {
                buttonActionPrimary()
            }
            binding?.informationActionPrimaryButton?.setBackgroundActionButton(
                R.drawable.bt_app_negative_loud.idToDrawable(
                    binding?.informationActionPrimaryButton?.context
                )
            )
            binding?.informationActionSecondaryButton?.setText(
                R.string.lb_cancel.idToString(
                    context
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the base setup is done first; any part of the binding that is null
        // turns its assignment into a no-op.
        initValues()
    }
    companion object {
        private const val TAG = "DELETE_SHEET_FRAG"
        private const val NAME = "DeleteMyAccountSheet"

        fun newInstance(): DeleteMyAccountSheetFragment {
            return DeleteMyAccountSheetFragment()
        }
    }
}
