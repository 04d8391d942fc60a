/*
 * Displays the pro-kit credit balance and loads that balance on its own. While the item is in the
 * LOADING state, each bind shows a shimmer and subscribes to the wallet store's balance Single,
 * with results observed on the main thread. On success the item stores the credits and moves to
 * LOADED, and on error it moves to FAIL. Either result asks the adapter to rebind this item, and
 * that rebind draws the new state. The item's fields hold this state, while the ViewHolder holds
 * only the inflater it is given at each bind, which it uses to show a tooltip when the balance
 * container is tapped.
 */
package com.galvoto.profile.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.profile.R
import com.galvoto.profile.TooltipInformation
import com.galvoto.profile.databinding.RecyclerviewProfileProkitsBalanceBinding
import com.galvoto.views.enums.ViewState
import com.galvoto.wallet.store.WalletStore

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The state defaults to LOADING, so the first bind starts the fetch. With a null walletStore no
 * request is made and the shimmer stays visible.
 */
class ProfileProKitBalanceHolder(
    private var proKitCredits: Int? = null,
    private var viewState: ViewState = ViewState.LOADING,
    private var walletStore: WalletStore?,
    private val layoutInflater: LayoutInflater?,
) : AbstractFlexibleItem<ProfileProKitBalanceHolder.ViewHolder>() {

    companion object {
        private const val TAG = "PROFILE_WALLET_BAL_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_profile_prokits_balance
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.let {
            holder.update(layoutInflater)
            holder.binding.run {
                val context: Context = root.context

                // The bind is driven by viewState alone, so any change to the credits only shows
                // up after a rebind.
                when (viewState) {
                    ViewState.LOADING -> {
                        profileProKitBalanceContainer.setBackgroundResource(R.drawable.bg_placeholder)
                        profileProKitShimmerViewContainer.visibility = View.VISIBLE
                        profileProKitBalanceTextView.visibility = View.GONE

                        // Each bind that happens while the state is still LOADING starts another
                        // subscription, for example when the row scrolls out of view and back
                        // before the result arrives.
                        walletStore?.getProKitBalanceCredit()
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(
                                SuccessAndDisposeSingleObserver(
                                    TAG,
                                    "ProfileProKitBalanceHolder::getProKitBalanceCredit",
                                    { credits: Int ->
                                        viewState = ViewState.LOADED
                                        // The callback writes to the item, not to the holder,
                                        // because the holder may be recycled by the time the
                                        // result comes back.
                                        proKitCredits = credits
                                        // Uses the item's current position when the result
                                        // arrives.
                                        adapter?.getGlobalPositionOf(this@ProfileProKitBalanceHolder)
                                            ?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                    }, {
                                        // On error the previous credit value is kept, but the FAIL
                                        // branch hides the text anyway.
                                        viewState = ViewState.FAIL
                                        // getGlobalPositionOf gives a negative value when the item
                                        // is no longer in the adapter, and the takeIf then skips
                                        // the notify.
                                        adapter?.getGlobalPositionOf(this@ProfileProKitBalanceHolder)
                                            ?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                    })
                            )

                    }
                    // COMPLETE is drawn the same way as LOADED, and null credits are shown as 0.
                    // For example, credits of 5 are formatted into the label string with 5.
                    ViewState.LOADED, ViewState.COMPLETE -> {
                        profileProKitBalanceContainer.setBackgroundResource(R.drawable.bt_background_violet_silent)
                        profileProKitShimmerViewContainer.visibility = View.GONE
                        profileProKitBalanceTextView.visibility = View.VISIBLE
                        profileProKitBalanceTextView.text = String.format(
                            R.string.lb_x_pro_kit_credits_available.idToString(context), proKitCredits ?: 0
                        )
                    }
                    // Nothing in this class moves the state out of FAIL, so the placeholder stays
                    // until a new item is supplied.
                    ViewState.FAIL -> {
                        profileProKitBalanceContainer.setBackgroundResource(R.drawable.bg_placeholder)
                        profileProKitShimmerViewContainer.visibility = View.GONE
                        profileProKitBalanceTextView.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every balance item equals every other one, so the adapter treats any replacement as the
        // same row.
        return javaClass == other?.javaClass && other is ProfileProKitBalanceHolder
    }

    override fun hashCode(): Int {
        // The hash is constant, which is consistent with the class-only equality above.
        return LAYOUT_ID.hashCode()
    }

    class ViewHolder(
        val view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * The inflater may be null, and it is passed to the tooltip builder as it is.
         */
        private var layoutInflater: LayoutInflater? = null
        val binding = RecyclerviewProfileProkitsBalanceBinding.bind(view)

        init {
            binding.profileProKitBalanceContainer.setOnClickListener(this)
        }

        fun update(layoutInflater: LayoutInflater?) {
            this.layoutInflater = layoutInflater
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            if (view?.id == R.id.profileProKitBalanceContainer) {
                // The tooltip is anchored to the balance text, and that text is GONE in the
                // LOADING and FAIL states.
                TooltipInformation.Builder()
                    .setLayoutInflater(this.layoutInflater)
                    .setTooltipTitle(
                        R.string.txt_pro_kit_description.idToString(itemView.context)
                    ).build()
                    .showTooltip(binding.profileProKitBalanceTextView)
            }
        }
    }
}
