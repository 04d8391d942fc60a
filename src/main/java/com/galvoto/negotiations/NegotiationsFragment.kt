/*
 * Hosts two tabs, active and inactive negotiations, both filtered by the offer type passed in the
 * arguments. Without that argument onCreate adds no tabs. updateTabs switches the tab bar to fixed
 * mode with zero width before the base update runs.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.view.View
import com.galvoto.api.negotiations.models.NegotiationFilterStatus
import com.galvoto.api.negotiations.models.NegotiationOfferType
import com.galvoto.fragments.TabsFragment
import com.galvoto.global.extensions.idToString
import com.google.android.material.tabs.TabLayout

open class NegotiationsFragment : TabsFragment() {

    companion object {
        const val KEY_NEGOTIATION_STATUS = "NEGOTIATION_STATUS_KEY"

        private const val TAG = "NEGOTIATIONS_FRAG"
        private const val NAME = "NegotiationsTabScreen"

        fun getBundle(negotiationOfferType: NegotiationOfferType) =
            Bundle().apply {
                putParcelable(KEY_NEGOTIATION_STATUS, negotiationOfferType)
            }

        /**
         * A null bundle is allowed, but then no offer type is found and the pager stays empty.
         */
        fun newInstance(bundle: Bundle? = null): NegotiationsFragment =
            NegotiationsFragment().also {
                it.arguments = bundle
            }

        fun newInstance(negotiationOfferType: NegotiationOfferType): NegotiationsFragment =
            newInstance(getBundle(negotiationOfferType))

    }

    override val tagName = TAG
    override val propertyName = NAME

    override val defaultSelectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are added in order, so Active is index 0 and is selected by defaultSelectedIndex.
        arguments?.getParcelable<NegotiationOfferType>(KEY_NEGOTIATION_STATUS)?.let { negotiationOfferType ->
            pagerAdapter.apply {
                addFragment(NegotiationsTabFragment.newInstance(NegotiationFilterStatus.ACTIVE, negotiationOfferType), R.string.lb_active)
                addFragment(NegotiationsTabFragment.newInstance(NegotiationFilterStatus.INACTIVE, negotiationOfferType), R.string.lb_inactive)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_negotiations.idToString(context))
    }

    override fun updateTabs(timer: Long) {
        tabsTabLayout?.apply {
            // Reassigning layoutParams makes the zero width take effect; fixed mode then displays
            // all tabs at once.
            layoutParams = layoutParams.apply {
                width = 0
            }
            tabMode = TabLayout.MODE_FIXED
        }

        super.updateTabs(timer)
    }
}
