/*
 * Hosts a negotiation flow inside a navigation dialog. When the view is created it reads a state
 * string from the arguments, picks a child screen for it and passes that screen to initFragment;
 * the child gets the same arguments bundle. As NegotiationCallbacks it receives finished offers,
 * republishes them on shared subjects and then closes itself.
 */
package com.galvoto.mobile.negotiations

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.mobile.contract.ContractPreviewDialogFragment
import com.galvoto.mobile.licenses.SelectLicenseFragment
import com.galvoto.negotiations.interfaces.NegotiationCallbacks
import com.galvoto.negotiations.models.NegotiationForm
import com.galvoto.negotiations.models.NegotiationOffer
import io.reactivex.subjects.PublishSubject

open class NegotiationNavDialogFragment : NavigationDialogFragment(),
        NegotiationCallbacks {


    // Keys
    companion object {
        const val TAG: String = "NEGOTIATIONS_NAV_FRAG"
        const val KEY_STATE: String = "STATE_KEY"
        private const val NAME = "NegotiationNavigationPopup"
        /**
         * Both subjects live in the companion object, so every instance shares them. A
         * PublishSubject delivers only offers emitted after a subscriber attaches and does not
         * replay earlier ones.
         */
        val onOfferCreated: PublishSubject<NegotiationOffer> = PublishSubject.create()
        val onOfferUpdated: PublishSubject<NegotiationOffer> = PublishSubject.create()
        private const val KEY_OFFER: String = "OFFER_KEY"
    }


    override var negotiationForm: NegotiationForm = NegotiationForm()
    override val tagName: String = TAG
    override val propertyName: String = NAME


    //region Initialization
    enum class InitState(val value: String) {
        SELECT_LICENSE("select_license"),
        SEE_CONTRACT("see_contract"),
        COUNTER_OFFER("counter_offer"),
        MAKE_OFFER("make_offer");


        companion object {
            /**
             * Compares the raw string with each constant's value, so "see_contract" gives
             * SEE_CONTRACT. A null or unrecognised string gives null.
             */
            fun initWith(value: String?): InitState? {
                return when(value) {
                    SELECT_LICENSE.value -> SELECT_LICENSE
                    SEE_CONTRACT.value -> SEE_CONTRACT
                    MAKE_OFFER.value -> MAKE_OFFER
                    COUNTER_OFFER.value -> COUNTER_OFFER
                    else -> null
                }
            }
        }
    }


    //endregion Initialization

    //region Fragment lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing KEY_STATE entry both lead to a null state here.
        val state: InitState? = InitState.initWith(arguments?.getString(KEY_STATE))
        // Only SELECT_LICENSE and SEE_CONTRACT produce a child. MAKE_OFFER, COUNTER_OFFER and a
        // null state all pass null to initFragment.
        val fragment: Fragment? = when(state) {
            InitState.SELECT_LICENSE -> {
                SelectLicenseFragment.newInstance(arguments) as Fragment
            }
            InitState.SEE_CONTRACT -> { ContractPreviewDialogFragment.newInstance(arguments) as Fragment}
            InitState.MAKE_OFFER -> { null }

            else -> null
        }

        initFragment(fragment)
    }

    /**
     * A null offer emits nothing, but the dialog is still dismissed. The emit comes first, so
     * subscribers are notified before dismissNavFragment runs.
     */
    override fun offerUpdated(offer: NegotiationOffer?) {
        offer?.apply { onOfferUpdated.onNext(this) }
        dismissNavFragment()
    }

    /**
     * Works like offerUpdated but emits on onOfferCreated.
     */
    override fun offerCreated(offer: NegotiationOffer?) {
        offer?.apply { onOfferCreated.onNext(this) }
        dismissNavFragment()
    }

    //endregion Fragment lifecycle
}
