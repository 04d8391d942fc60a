/*
 * Shows a seller as a list row for a FlexibleAdapter: a clickable header with avatar, display name
 * and subtitle, followed by name, e-mail and profile rows. The click listener is set only once,
 * when the ViewHolder is created. For that reason the item passes its isUniqueSeller flag and
 * optional callback to the ViewHolder on every bind, through updateAction. A header click runs the
 * callback only when the seller is not unique, which is also the case in which the header arrow
 * stays visible. Equality and hash delegate to the Seller model exposed through IHolder.
 */
package com.galvoto.transactions.holders

import android.text.util.Linkify
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.models.transactions.Seller
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewSellerInfoBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SellerInformationHolder(
    private val seller: Seller,
    private val subtitle: String,
    private val isUniqueSeller : Boolean,
    private val actionCallback: (() -> Unit)?
): AbstractFlexibleItem<SellerInformationHolder.ViewHolder>(), IHolder<Seller> {

    companion object {
        private const val TAG = "SELLER_INFO_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_seller_info
    }

    class ViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
    ): FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSellerInfoBinding.bind(view)
        /**
         * Holds the values from the most recent bind. onClick reads them, so a recycled holder
         * acts for the item it currently shows.
         */
        private var actionCallback: (() -> Unit)? = null
        private var isUniqueSeller = false

        init {
            // The holder itself is the listener, so header clicks reach onClick below.
            binding.itemHeaderView.setOnClickListener(this)
        }

        fun updateAction(
            isUniqueSeller: Boolean,
            actionCallback: (() -> Unit)?
        ){
            this.isUniqueSeller = isUniqueSeller
            this.actionCallback = actionCallback
        }

        override fun onClick(view: View?) {
            // The base call keeps FlexibleViewHolder's own click handling before the header check.
            super.onClick(view)
            if (view?.id == R.id.itemHeaderView && !isUniqueSeller) {
                actionCallback?.invoke()
            }
        }
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SellerInformationHolder.ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {

        // Built before the holder check. If profile or permalink is null, String.format writes
        // "@null".
        val profile = String.format("@%s", seller.profile?.permalink)

        holder?.let {

            // Must run on every bind, because the listener registered in init reads these values.
            it.updateAction(isUniqueSeller, actionCallback)

            val view = it.binding.root
            val context = view.context

            it.binding.itemHeaderView.update(
                seller.profile?.avatar,
                seller.profile?.displayName,
                subtitle
            )

            // Uses the same flag as onClick, so the arrow is hidden exactly when a header click
            // does nothing.
            it.binding.itemHeaderView.hideArrow(isUniqueSeller)

            it.binding.nameInfoView.also {
                it.bindText(
                        R.string.lb_name.idToString(context),
                        seller.name
                )
            }

            it.binding.emailInfoView.also {
                it.bindText(
                        R.string.lb_email.idToString(context),
                        seller.email,
                        Linkify.EMAIL_ADDRESSES
                )
            }

            it.binding.profileInfoView.also {
                it.bindText(
                        R.string.lb_galvoto_profile.idToString(context),
                        profile
                )
            }

        }

    }

    /**
     * Matches equals, which also compares only the model.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (javaClass != other?.javaClass) false
            else if (other !is SellerInformationHolder) false
            else model == other.model
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Seller = seller

}
