/*
 * Shows a dialog that opens on the license-selection screen for one media item and, once a
 * negotiation offer is created, hands off to the negotiation screen. The newInstance overloads
 * build the arguments bundle, including KEY_STATE. onViewCreated reads that state back through
 * InitState and chooses the child fragment. It forwards the whole bundle to that child unchanged.
 */
package com.galvoto.mobile.licenses

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.negotiations.NegotiationFragment
import com.galvoto.negotiations.interfaces.NegotiationCallbacks
import com.galvoto.negotiations.models.NegotiationForm
import com.galvoto.negotiations.models.NegotiationOffer

class LicenseV3NavDialogFragment : NavigationDialogFragment(), NegotiationCallbacks {
    override val tagName: String = TAG
    override val isPrivate: Boolean = false
    override val propertyName: String = NAME
    override var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24
    override var negotiationForm: NegotiationForm = NegotiationForm()

    companion object {
        private const val TAG = "LICENSE_NAV_FRAG"
        const val KEY_STATE = "STATE_KEY"
        const val NAME = "LicensesNavigationPopup"

        // Uses the bundle as the arguments as given. A bundle without a known KEY_STATE value
        // leaves onViewCreated with a null child fragment.
        fun newInstance(bundle: Bundle): LicenseV3NavDialogFragment {
            return LicenseV3NavDialogFragment().apply {
                arguments = bundle
            }
        }

        fun newInstance(
            mediaId: String,
            queryId: String? = null,
            position: Long? = null,
            isFromCart: Boolean = false
        ): LicenseV3NavDialogFragment {

            val bundle = getSelectedLicense(
                mediaId = mediaId,
                queryId = queryId,
                position = position,
                isFromCart = isFromCart
            )

            return newInstance(bundle)
        }

        // Starts from SelectLicenseV3Fragment's own argument bundle and adds KEY_STATE set to
        // "select_license". This lets onViewCreated pick SELECT_LICENSE and pass these same
        // arguments back to SelectLicenseV3Fragment.newInstance.
        private fun getSelectedLicense(
            mediaId: String,
            queryId: String?,
            position: Long?,
            isFromCart: Boolean = false
        ) = SelectLicenseV3Fragment.getBundle(
            mediaId = mediaId,
            queryId = queryId,
            position = position,
            isFromCart = isFromCart
        ).apply {
            putString(KEY_STATE, InitState.SELECT_LICENSE.value)
        }
    }

    enum class InitState(val value: String) {
        SELECT_LICENSE("select_license"),
        SEE_CONTRACT("see_contract");

        companion object {
            /**
             * Maps a stored string back to its constant. For example, "see_contract" gives
             * SEE_CONTRACT, while null or any other string gives null.
             */
            fun initWith(value: String?): InitState? {
                return when (value) {
                    SELECT_LICENSE.value -> SELECT_LICENSE
                    SEE_CONTRACT.value -> SEE_CONTRACT
                    else -> null
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only SELECT_LICENSE builds a child fragment. SEE_CONTRACT, an unknown state or missing
        // arguments all give null here.
        val scrollableFragment =
            when (InitState.initWith(arguments?.getString(KEY_STATE))) {
                InitState.SELECT_LICENSE ->
                    SelectLicenseV3Fragment.newInstance(arguments)
                else -> null
            }
        initFragment(scrollableFragment)
    }

    /**
     * A null offer is ignored. Otherwise the dialog is dismissed even when mainCallbacks is null
     * and the push is skipped.
     */
    override fun offerCreated(offer: NegotiationOffer?) {
        offer?.let {
            mainCallbacks?.pushFragment(NegotiationFragment.newInstance(offer.id))
            dismissNavFragment()
        }
    }
}
