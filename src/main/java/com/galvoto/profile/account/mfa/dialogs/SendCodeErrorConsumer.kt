/*
 * Handles a failed request from ConfirmMFANewPhoneFragment.sendCode: it stops the button spinner
 * and shows an error toast titled with the throwable's localized message, resolved with the
 * fragment's context. The fragment stays open, so the code can be sent again.
 */
package com.galvoto.profile.account.mfa.dialogs

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.functions.Consumer

class SendCodeErrorConsumer(
        private val loadingButton: LoadingButtonView?,
        private val fragment: ConfirmMFANewPhoneFragment
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        loadingButton?.hideLoading()
        ToastMessageManager.instance?.showMessage(
                fragment.context, fragment.view,
                ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(fragment.context))
        )
    }
}
