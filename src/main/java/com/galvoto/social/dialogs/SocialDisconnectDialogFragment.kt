/*
 * Asks the user to confirm disconnecting one social provider, and sends the disconnect request
 * when they confirm. newInstance stores the provider's string value in the arguments, and onCreate
 * turns it back into a SocialProvider. onViewCreated fills in the texts, and confirmAction sends
 * the request for that provider. A success is broadcast through the shared onSocialDisconnect
 * subject, and a failure shows an error message. The dialog closes after either outcome.
 */
package com.galvoto.social.dialogs

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.api.social.SocialRequests
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.social.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class SocialDisconnectDialogFragment : ActionDialogFragment() {

    /**
     * Stays null if the dialog has no arguments. Then confirming does nothing and the description
     * gets an empty name.
     */
    private var socialProvider : SocialProvider? = null
    override val tagName: String = "SOCIAL_DISCONNECT_FRAG"
    override val propertyName: String = "SocialDisconnectPopup"

    override val actionType: ActionDialogType = ActionDialogType.WARNING_ACTION

    /**
     * The getter builds a new lambda on each read. The lambda reads socialProvider when it runs,
     * so onCreate must have run first.
     */
    override val confirmAction: () -> Unit get() = {
        socialProvider?.let { provider ->
            val params = SocialRequests.Params.build {
                this.socialProvider = provider
            }
            val disposable = SocialRequests.socialDisconnect(params)
                .observeOn(AndroidSchedulers.mainThread())
                // Runs after success or failure, so the dialog closes either way; not when the
                // request is disposed with the dialog. The state may be saved by then.
                .doAfterTerminate { dismissAllowingStateLoss() }
                .subscribe({
                    Log.d(TAG, it)
                    onSocialDisconnect.onNext(provider)
                }, {
                    Log.e(TAG, "Error", it)
                    CommonMessagesManager.show(activity, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                })
            // Disposed with the dialog, so a late answer no longer reaches it.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reverses newInstance, which saved provider.value under KEY_PROVIDER.
            socialProvider = SocialProvider.initWith(it.getString(KEY_PROVIDER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.lb_confirm_disconnection.idToString(context)

        descriptionTextView?.text = String.format(
            R.string.lb_disconnect_from.idToString(context),
            socialProvider?.let {
                // Upper-cases the first letter, so "abc" becomes "Abc". A null provider or value
                // falls back to the empty string below.
                it.value?.capitalize()
            } ?: ""
        )

        confirmButton?.text = R.string.lb_disconnect.idToString(context)
    }

    companion object {
        private const val TAG = "SOCIAL_DISCONNECT_FRAG"
        private const val NAME = "SocialDisconnectPopup"

        private const val KEY_PROVIDER = "PROVIDER_KEY"

        /**
         * It lives in the companion, so all instances share it and it outlives each dialog. A
         * PublishSubject passes each emission only to observers subscribed at that moment.
         */
        val onSocialDisconnect : PublishSubject<SocialProvider> = PublishSubject.create()

        fun newInstance(socialProvider: SocialProvider) : SocialDisconnectDialogFragment {
            val frag = SocialDisconnectDialogFragment()
            val args = Bundle()
            args.putString(KEY_PROVIDER, socialProvider.value)
            frag.arguments = args
            return frag
        }
    }
}
