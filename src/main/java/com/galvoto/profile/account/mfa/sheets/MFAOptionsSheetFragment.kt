/*
 * Builds a one-option bottom sheet from the codes stored in its arguments; choosing the option
 * copies them to the clipboard and shows a success toast.
 */
package com.galvoto.profile.account.mfa.sheets

import android.os.Bundle
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.copyTextToClipboard
import com.galvoto.global.extensions.idToString
import com.galvoto.models.menus.Option
import com.galvoto.profile.R
import com.galvoto.profile.account.models.MFACodes
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Copies the authenticator setup key, to paste into the authenticator app.
 */
class MFAOptionsSheetFragment : SimpleOptionsSheetFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    /**
     * TAG is public; the name and the argument key stay private to this class.
     */
    companion object {
        const val TAG = "MFA_OPTIONS_SHEET_FRAG"

        private const val NAME = "MFAOptionsBottomSheet"

        private const val KEY_CODES = "CODES_KEY"

        /**
         * Codes travel in the fragment arguments, which the framework restores when it recreates
         * the fragment, rather than in a field.
         */
        fun newInstance(mfaCodes: MFACodes) = MFAOptionsSheetFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CODES, mfaCodes.codes)
            }
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        // Without stored codes the sheet gets no options at all.
        val codes = arguments?.getString(KEY_CODES) ?: return emptyList()
        // The clipboard label and the option title use the same string; the toast is shown through
        // this sheet's context and view.
        return listOf(
            OptionSheetHolder(Option(
                startIconRes = R.drawable.ic_copy_duplicate_line_24,
                titleRes = R.string.lb_copy_code,
                action = {
                    codes.copyTextToClipboard(context, R.string.lb_copy_code.idToString(context))
                    ToastMessageManager.instance.showMessage(context, view,
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.txt_text_copied_clipboard))
                }), mainActivityCallbacks)
        )
    }
}
