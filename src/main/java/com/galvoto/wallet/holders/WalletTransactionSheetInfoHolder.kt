/*
 * Renders one label/value row of a transaction sheet, where the label is a string resource id and
 * the value is optional text. Rows built with canClick true show the value in the interactive
 * color and publish true through a shared subject when it is tapped. Other rows use the primary
 * color and are made not clickable at bind time. The model is the label id, so equality and
 * hashing ignore value and canClick, and two rows with the same label compare equal.
 */
package com.galvoto.wallet.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletTransactionSheetInfoBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class WalletTransactionSheetInfoHolder(val label: Int, val value: String? = null, private val canClick: Boolean? = false): AbstractFlexibleItem<WalletTransactionSheetInfoHolder.ViewHolder>(),
    IHolder<Int> {

    companion object{
        private const val TAG = "WALLET_TX_SHEET_HOLDER"
        /**
         * Shared by all rows. The emitted value is always true and carries no row identity, so
         * subscribers learn only that some clickable value was tapped.
         */
        val onTransactionSheetInfoClick: PublishSubject<Boolean> = PublishSubject.create()
        val LAYOUT_ID = R.layout.recyclerview_wallet_transaction_sheet_info
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter){
        val binding: RecyclerviewWalletTransactionSheetInfoBinding = RecyclerviewWalletTransactionSheetInfoBinding.bind(view)

        init {
            // The listener is attached on every row. Whether a tap reaches onClick is then decided
            // by the isClickable assignment in bindViewHolder, which runs after this and overrides
            // it.
            binding.walletTransactionSheetInfoValueTextView.setOnClickListener(this@ViewHolder)
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when(view?.id){
                R.id.walletTransactionSheetInfoValueTextView -> {
                    onTransactionSheetInfoClick.onNext(true)
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, viewHolder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        viewHolder?.let { holder ->
            val binding = holder.binding
            val context = binding.root.context

            binding.apply {
                walletTransactionSheetInfoLabelTextView.text = label.idToString(context)
                walletTransactionSheetInfoValueTextView.apply {
                    text = value
                    val textColor = if(canClick == true) R.color.appInteractiveColor else R.color.appPrimaryColor
                    setTextColor(textColor.idToColor(context))
                    // A row built with the default null value passes false here, while its label
                    // is still set.
                    changeVisibility(value != null)
                    // Reassigned on each bind because the view may be recycled from a row with a
                    // different canClick.
                    isClickable = canClick == true
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        if(other is WalletTransactionSheetInfoHolder){
            return model == other.model
        }
        return false
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Int {
        return label
    }
}
