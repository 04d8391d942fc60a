/*
 * Presents a bottom sheet that blocks the user until they accept or reject the terms identified by
 * termId. newInstance stores the id in the fragment arguments. onViewCreated reads it back and
 * fills the inherited binding with a title, a description holding two tappable links, and two
 * styled buttons. Accepting calls the store and closes the sheet only on success. Rejecting
 * announces the logout on a shared subject, logs the main user out remotely and closes the sheet.
 */
package com.galvoto.support.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableDoubleStringWithClick
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.support.R
import com.galvoto.support.SupportStore
import com.galvoto.support.SupportWrapper
import com.galvoto.sheets.fragments.InformationWithActionSheetFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class ExplicitSheetFragment : InformationWithActionSheetFragment() {

    companion object {

        /**
         * Emits true when the user rejects the terms; a PublishSubject delivers only to observers
         * subscribed at the moment of emission, so listeners must subscribe before the sheet can
         * be rejected.
         */
        val onLogoutByExplicitSheetFragment: PublishSubject<Boolean> = PublishSubject.create()

        fun newInstance(termId: String): ExplicitSheetFragment {
            val fragment = ExplicitSheetFragment()
            val args = Bundle()
            args.putString(TERM_ID_KEY, termId)
            fragment.arguments = args
            return fragment
        }

        private const val NAME = "ExplicitSheet"
        private const val TAG = "EXPLICIT_SHEET_FRAG"
        private const val TERM_ID_KEY = "KEY_TERM_ID"
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    private var termId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches are both disabled, so only the two buttons can close the
        // sheet.
        isCancelable = false
        // A missing argument falls back to an empty id, which is then what acceptTermsOfUses
        // receives.
        termId = arguments?.getString(TERM_ID_KEY) ?: ""
        dialog?.setCanceledOnTouchOutside(false)
        binding?.run {

            informationActionTitleTextView.text = R.string.lb_explicit_sheet_title.idToString(context)

            informationActionDescriptionTextView.apply {
                // LinkMovementMethod is what lets the clickable spans receive taps; without it
                // neither link callback would fire.
                movementMethod = LinkMovementMethod.getInstance()
                // The first lambda serves the terms-of-service span and the second the privacy
                // policy span; each does nothing while the fragment has no activity.
                text = (R.string.txt_explicit_sheet_description.idToString(context)).setSpannableDoubleStringWithClick(
                    context,
                    R.string.lb_terms_of_service,
                    R.string.lb_privacy_policy, R.color.appInteractiveColor,
                    {
                        activity?.let {
                            it.openWebPage(
                                SupportWrapper.termsAndConditionsUrl,
                            )
                        }
                    },
                    {
                        activity?.let {
                            it.openWebPage(
                                SupportWrapper.privacyPolicyUrl,
                            )
                        }
                    }
                )
            }

            informationActionPrimaryButton.apply {
                setText(R.string.lb_explicit_sheet_accept_action)
                setAction { buttonActionPrimary.invoke() }
                setBackgroundActionButton((R.drawable.bt_app_interactive_loud).idToDrawable(context))
            }

            informationActionSecondaryButton.apply {
                setText(R.string.lb_explicit_sheet_reject_action)
                minHeight = R.dimen.formConfirmButtonHeight.idToDimen(context)
                setTextColor(R.color.appPrimaryColor.idToColor(context))
                background = (R.drawable.bt_app_interactive_secondary).idToDrawable(context)
            }
        }
    }

    /**
     * Each read builds a new lambda with a fresh SupportStore. The result is observed on the main
     * thread because dismiss touches the UI. On error the empty callback leaves the sheet open, so
     * the user can try again.
     */
    override val buttonActionPrimary: () -> Unit
        get() = {
            SupportStore().acceptTermsOfUses(termId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SuccessAndDisposeSingleObserver(
                        TAG,
                        "ExplicitSheetFragment::acceptTermsOfUses",
                        { dismiss() },
                        { }
                    )
                )
        }

    /**
     * Subscribers are notified before the remote logout starts and before the sheet is dismissed.
     */
    override val buttonActionSecondary: () -> Unit
        get() = {
            onLogoutByExplicitSheetFragment.onNext(true)
            SupportWrapper.mainUser.logoutRemotely(context)
            dismiss()
        }
}
