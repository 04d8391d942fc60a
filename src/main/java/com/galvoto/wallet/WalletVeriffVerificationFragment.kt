/*
 * Shows the verification terms before a withdrawal: a terms holder with a checkbox, a spacer, and
 * a primary button. The button starts disabled. Each checkbox change reaches termsAcceptAction,
 * which enables or disables the button. Tapping the button emits true on the companion's
 * onAcceptVeriffTerms subject and then dismisses the navigation fragment.
 */
package com.galvoto.wallet

import android.os.Bundle
import android.view.View
import com.galvoto.forms.sections.SectionSpaceHolder
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.wallet.holders.WalletVeriffHolder
import io.reactivex.rxjava3.subjects.PublishSubject

internal class WalletVeriffVerificationFragment : StaticListFragment() {

    /**
     * Starts false to match the unchecked holder and the disabled button.
     */
    private var isCheckedTerms = false

    /** AbstractFragment **/

    override val propertyName: String = NAME
    override val tagName: String = TAG

    override val mainLayout: Layouts = Layouts.BUTTONS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter.let {
            // The holder reports checkbox changes through the termsAcceptAction reference.
            it.addItem(WalletVeriffHolder(isChecked = false, activity = activity, veriffTermsInterface = ::termsAcceptAction, veriffTextsID = R.string.txt_veriff_id_terms))
            it.addItem(SectionSpaceHolder(R.dimen.fragmentButtonsPadding))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            /** Set up the toolbar. **/

        navigationCallbacks?.setToolbarTitle(idToString(R.string.lb_withdraw, context))

            /** ButtonsView **/

        fragmentButtonsView?.apply {
            setVisibility(View.VISIBLE)
            setPrimaryButton(
                buttonLabel = idToString(R.string.lb_start_verification, context),
                isActionEnable = false,
                action = ::startProcess
            )
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            // Disabled at start. Only termsAcceptAction can enable it.
            setPrimaryButtonIsEnabled(isEnabled = false)
            setSecondaryButtonVisibility(isVisible = false)
        }
    }

    /** Actions **/

    internal fun startProcess(loadingButtonView: LoadingButtonView) {
        // Emits before dismissing. The subject lives in the companion, so it is shared by all
        // instances. A PublishSubject does not replay, so only subscribers present at this moment
        // receive the value.
        onAcceptVeriffTerms.onNext(true)

        navigationCallbacks?.dismissNavFragment()
    }

    internal fun termsAcceptAction(isChecked: Boolean) {
        isCheckedTerms = isChecked

        // The button follows the checkbox, so unchecking disables it again.
        fragmentButtonsView?.let { it.setPrimaryButtonIsEnabled(isEnabled = isCheckedTerms) }
    }

    /** Companion Object **/

    companion object {
        private const val TAG = "WALLET_VERIFF_VERIFICATION_FRAG"
        private const val NAME = "WalletVeriffVerificationScreen"

        /**
         * Takes no arguments.
         */
        fun newInstance() = WalletVeriffVerificationFragment()

        /** PublishSubjects **/

        val onAcceptVeriffTerms = PublishSubject.create<Boolean>()
    }
}
