/*
 * Shows an upgrade-account dialog whose description depends on an OptionType. Its confirm action
 * opens a pricing web page that carries the main user's token data. newInstance stores the
 * option's name in the arguments, and onCreate turns it back into the enum. onViewCreated then
 * sets the fixed title, the option's message and the confirm label.
 */
package com.galvoto.dialogs.upgrade

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.DialogsWrapper
import com.galvoto.dialogs.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage

class UpgradeAccountDialog : ActionDialogFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Built again on every confirm, so it reads the current token from DialogsWrapper.mainUser.
     * Only the scheme and authority of the base URI are kept. The path becomes pricing, with
     * access_token, refresh_token and expiration_date added as query parameters.
     */
    override val confirmAction: (() -> Unit)
        get() = {
            val baseUri = Uri.parse("https://www.store.example")
            val mainUserProfile = DialogsWrapper.mainUser.token
            val buildUpon = Uri.Builder()
                    .scheme(baseUri.scheme)
                    .authority(baseUri.authority)
                    .appendPath(PRICING)
                    .appendQueryParameter(ACCESS_TOKEN, mainUserProfile?.accessToken)
                    .appendQueryParameter(REFRESH_TOKEN, "not_available")
                    .appendQueryParameter(EXPIRATION_DATE, mainUserProfile?.expirationDateForWebView?.toString())
            activity?.openWebPage(buildUpon.build().toString())
        }

    private var option: OptionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException when the stored name matches no constant. A
        // missing argument leaves option null.
        option = arguments?.getString(KEY_MESSAGE)?.let {
            OptionType.valueOf(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.lb_upgrade_account.idToString(context)
        // When there is no option, the description is set to an empty string.
        descriptionTextView?.text = option?.message?.idToString(context) ?: ""
        confirmButton?.text = R.string.lb_view_more.idToString(context)
    }

    companion object {
        private const val NAME = "UpgradeAccountPopup"
        private const val TAG = "UPGRADE_ACCOUNT_DIALOG"
        private const val KEY_MESSAGE = "MESSAGE_KEY"

        private const val REFRESH_TOKEN = "refresh_token"
        private const val PRICING = "pricing"
        private const val ACCESS_TOKEN = "access_token"
        private const val EXPIRATION_DATE = "expiration_date"

        fun newInstance(option: OptionType): UpgradeAccountDialog = UpgradeAccountDialog().apply {
            // Stores the enum's name rather than the enum itself, because onCreate restores it
            // with valueOf.
            arguments = Bundle().apply { putString(KEY_MESSAGE, option.name) }
        }
    }
}
