/*
 * Renders one wallet transaction as a FlexibleAdapter list row and reports taps on it through a
 * shared Rx subject. bindViewHolder fills the row from the WalletTransaction model and passes the
 * transaction and the emitClick flag to the ViewHolder through update. onClick only sees the
 * ViewHolder, so that is how it knows what to emit. The description line comes from
 * getTransactionDescription, based on the transaction's operation and type, and is shown only when
 * showDescription is true. Equality and hashing use the model alone, so the adapter treats items
 * built from equal transactions as the same row.
 */
package com.galvoto.wallet.holders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletTransactionItemBinding
import com.galvoto.wallet.models.TransactionOperation
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.models.WalletTransactionType

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class WalletTransactionItemHolder(private val walletTransaction: WalletTransaction, private val showDescription: Boolean? = true, private val emitClick: Boolean? = true): AbstractFlexibleItem<WalletTransactionItemHolder.ViewHolder>(),
    IHolder<WalletTransaction> {
    companion object{
        private const val TAG = "WALLET_TRANS_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_wallet_transaction_item
        /**
         * One subject is shared by every row in every list. Subscribers receive only taps made
         * after they subscribe, and each value is the transaction of the tapped row.
         */
        val onTransactionClick: PublishSubject<WalletTransaction> = PublishSubject.create()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter){
        val binding: RecyclerviewWalletTransactionItemBinding = RecyclerviewWalletTransactionItemBinding.bind(view)
        /**
         * Set by update during binding and null until the first bind; a tap before that emits
         * nothing.
         */
        private var transaction: WalletTransaction? = null
        private var emitClick: Boolean? = true

        init {
            binding.walletTransactionContainer.setOnClickListener(this)
        }

        fun update(transaction: WalletTransaction, emitClick: Boolean?) {
            this.transaction = transaction
            this.emitClick = emitClick
        }

        /**
         * super.onClick runs first so the adapter's own item click handling still happens. The
         * subject fires only for the container view, only when a transaction is bound and only
         * when emitClick is exactly true, so a null flag suppresses it just as false does.
         */
        override fun onClick(view: View?) {
            super.onClick(view)

            when(view?.id){
                R.id.walletTransactionContainer -> {
                    val transaction = this.transaction
                    if(transaction != null){
                        if(emitClick == true){
                            onTransactionClick.onNext(transaction)
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, viewHolder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // update runs on every bind because view holders are recycled; without it a reused row
        // would emit the transaction it showed before.
        walletTransaction.let { walletTransaction ->
            viewHolder?.let{ holder ->
                holder.update(walletTransaction, emitClick)
                val binding = holder.binding
                val context = binding.root.context

                binding.apply {
                    walletTransactionImageView.background = walletTransaction.getListDrawable().idToDrawable(context)

                    // Every "--" in the title string is collapsed to one hyphen, so a title of
                    // "--5" shows as "-5".
                    walletTransactionTitleTextView.text = walletTransaction.getTitleString().replace("--", "-")
                    walletTransactionTitleTextView.setTextColor(walletTransaction.getTitleTextColor().idToColor(context))

                    walletTransactionSubtitleTextView.text = walletTransaction.title

                    // With no date the date view is set to an empty string rather than left alone,
                    // so a recycled row cannot keep the previous row's date. With a date, the
                    // formatted time is prefixed by " • ".
                    var lbDate: String? = null

                    walletTransaction.date?.let { date ->
                        lbDate = date.time.defaultTime()
                    }

                    walletTransactionDateTextView.text = lbDate?.let { String.format(" • %s", it) } ?: ""

                    val description = getTransactionDescription(context)

                    walletTransactionDescriptionTextView.apply {
                        text = description
                        // The text is assigned even when the view is hidden; GONE also removes the
                        // line's space from the row.
                        visibility = if(showDescription == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Only the model is compared, so showDescription and emitClick play no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        if(other is WalletTransactionItemHolder){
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

    override fun getModel(): WalletTransaction {
        return walletTransaction
    }

    /**
     * DEBIT picks a "charged from" string and every other operation picks an "added to" string.
     * Within each branch BEATCOINS and PROMO have their own strings, and any other type falls back
     * to the revenue one, so a DEBIT of type PROMO resolves to lb_charged_from_promo_balance.
     */
    private fun getTransactionDescription(context: Context): String {
        val descriptionRes = with(walletTransaction){
            when(operation){
                TransactionOperation.DEBIT -> {
                    when(type){
                        WalletTransactionType.BEATCOINS -> R.string.lb_charged_from_beatcoins_balance
                        WalletTransactionType.PROMO -> R.string.lb_charged_from_promo_balance
                        else -> R.string.lb_charged_from_revenue_balance
                    }
                }

                else -> {
                    when(type){
                        WalletTransactionType.BEATCOINS -> R.string.lb_added_to_beatcoins_balance
                        WalletTransactionType.PROMO -> R.string.lb_added_to_promo_balance
                        else -> R.string.lb_added_to_revenue_balance
                    }
                }
            }
        }

        return descriptionRes.idToString(context)
    }
}
