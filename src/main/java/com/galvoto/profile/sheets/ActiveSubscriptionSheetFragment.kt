/*
 * Presents a bottom sheet saying an active subscription must be cancelled before the account can
 * be deleted, with a primary button that opens the store's subscription page. The base sheet class
 * supplies the binding. Once the view exists, initValues fills in the title, the description and
 * both button labels, and wires the primary button to buttonActionPrimary. Pressing that button
 * launches a view intent for the subscriptions link and then dismisses the sheet.
 */
package com.galvoto.profile.sheets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.sheets.fragments.InformationWithActionSheetFragment

class ActiveSubscriptionSheetFragment : InformationWithActionSheetFragment() {
    override val tagName: String = TAG

    override val propertyName: String = NAME

    /**
     * This is a getter, so each read builds a fresh lambda. Calling it starts the activity before
     * dismiss, while the fragment is still attached to its host, which startActivity needs. If no
     * installed app can open the link, startActivity throws and dismiss is never reached.
     */
    override val buttonActionPrimary: () -> Unit
        get() = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data =
                Uri.parse("http://play.google.com/store/account/subscriptions")
            startActivity(intent)
            dismiss()
        }

    private fun initValues() {
        binding?.run {
            binding?.informationActionTitleTextView?.text =
                R.string.txt_looks_like_you_have_active_subscription.idToString(
                    context
                )
            binding?.informationActionDescriptionTextView?.text =
                R.string.txt_cancel_subscription_to_delete_account.idToString(
                    context
                )
            binding?.informationActionPrimaryButton?.setText(R.string.lb_manage_subscription)
            binding?.informationActionPrimaryButton?.setAction {
                buttonActionPrimary()
            }
            binding?.informationActionPrimaryButton?.setBackgroundActionButton(
                R.drawable.bt_app_interactive_loud.idToDrawable(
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
        // Runs after super so the base class finishes its own view setup first. While binding is
        // null, every assignment in initValues is skipped by the safe calls.
        initValues()
    }

    companion object {
        private const val TAG = "ACTIVE_SUBSCRIPTION_FRAG"
        private const val NAME = "ActiveSubscriptionSheet"

        fun newInstance(): ActiveSubscriptionSheetFragment {
            return ActiveSubscriptionSheetFragment()
        }
    }
}
