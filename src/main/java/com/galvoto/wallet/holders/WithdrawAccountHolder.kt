/*
 * Shows one PrimaryAccount as a withdrawal-destination row in a FlexibleAdapter list. The adapter
 * first asks getLayoutRes for the layout, then createViewHolder binds the inflated view once, and
 * bindViewHolder fills that binding on each bind. equals and hashCode both defer to getModel.
 * PrimaryAccount defines no equals of its own, so two items match only when they wrap the very
 * same account instance.
 */
package com.galvoto.wallet.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWithdrawAccountBinding
import com.galvoto.wallet.models.PrimaryAccount
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class WithdrawAccountHolder(private val primaryAccount: PrimaryAccount) : AbstractFlexibleItem<WithdrawAccountHolder.ViewHolder>(),
    IHolder<PrimaryAccount> {

    companion object {
        private const val TAG = "WITHDRAW_ACCOUNT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_withdraw_account
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A null holder or binding skips binding entirely, leaving whatever the recycled view last
        // showed.
        holder?.binding?.also { binding ->
            binding.root.context.let { context ->
                binding.withdrawToLabelTextView.text = "%s:".format(R.string.lb_withdraw_to.idToString(context))
                binding.withdrawAccountLabelTextView.text = primaryAccount.label
                RequestOptions().transform(RoundedCorners(R.dimen.appDefaultRadius.idToDimen(context))).also {
                    // The icon comes from the account's type: the PayPal icon for "paypal", the
                    // bank icon for anything else.
                    binding.withdrawAccountTypeImageView.setImageResource(primaryAccount.getAccountTypeIconRes())
                }
            }
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Identity wins first; a different runtime class is rejected before the cast, so the safe
        // cast below never yields null in practice.
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else model == (other as? WithdrawAccountHolder)?.model
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): PrimaryAccount {
        return primaryAccount
    }

    /**
     * Binding happens once per inflated view here, not on every bind, so bindViewHolder reuses
     * this binding object.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewWithdrawAccountBinding.bind(view)
    }

}
