/*
 * Turns one marketplace transaction into a row of a FlexibleAdapter list. The adapter inflates the
 * layout from getLayoutRes, createViewHolder wraps it in a ViewHolder that binds the views and
 * listens for clicks on the row container, and bindViewHolder fills those views from the
 * transaction. During binding the transaction's status is first reduced to a small integer code,
 * and that code alone then picks both the status icon and its background colour. Items compare
 * equal when their transactions are equal, so the adapter can match items by the data they show.
 */
package com.galvoto.mobile.transactions.holders

import android.graphics.Color
import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.fullDate
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewTransactionBinding
import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import com.galvoto.transactions.models.StatusType

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import me.gujun.android.span.style

/**
 * The callbacks may be null; they are only passed on to the seller name view, along with the name.
 */
class TransactionHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val transaction: MarketplaceTransaction
): AbstractFlexibleItem<TransactionHolder.ViewHolder>(), IHolder<MarketplaceTransaction> {

    companion object {
        /**
         * Annotated with JvmField so Java code sees it as a plain static field; getLayoutRes
         * returns it, so it is both the inflated layout and the item's view type.
         */
        @LayoutRes
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_transaction
        private const val TAG = "TRANSACTION_HOLDER"
    }

    /**
     * The model is the transaction itself, and equals compares items through it.
     */
    override fun getModel(): MarketplaceTransaction = transaction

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
        // When holder is null the context is null too, and the binding block below is skipped
        // entirely.
        val context = holder?.itemView?.context

        // Only the first seller is shown; with no sellers, or a null list, the name is empty and
        // the avatar null.
        val musician = transaction.sellers?.getOrNull(0)?.run {
            Pair(name, profile?.avatar)
        } ?: Pair("", null)

        val transactionNumber = transaction.invoiceNumber

        // Null or zero credits show only the money total. With 3 credits and a total of 0.0, only
        // the credit text appears; with 3 credits and 12.5, it is the credit text followed by a
        // bullet and the formatted 12.5.
        val amount = if ((transaction.creditsUsed ?: 0) != 0)
            String.format("%s%s",
                transaction.creditsUsed?.quantityFormatter(context, R.string.lb_x_prokit_credit, R.string.lb_x_prokit_credits),
                if (transaction.totalAmount == 0.0) "" else " • ${transaction.totalAmount.toMoneyFormat()}"
            )
        else
            transaction.totalAmount.toMoneyFormat()

        val timestamp = transaction.localTimestamp.fullDate()

        // Completed maps to 1, cancelled to 2, pending to 3, abandoned cart to 4, a null status to
        // -1, and any other status to 0.
        val statusCode = when(transaction.statusType){
            StatusType.COMPLETED -> 1
            StatusType.CANCELLED -> 2
            StatusType.PENDING -> 3
            StatusType.ABANDONED_CART -> 4
            null -> -1
            else -> 0
        }

        // Only codes 1 and 2 get their own icon; -1, 0, 3 and 4 all show the horizontal dots.
        val iconId = when(statusCode){
            -1 -> R.drawable.ic_more_horizontal_solid_24
            1 -> R.drawable.ic_check_line_24
            2 -> R.drawable.ic_close_x_line_24
            else -> R.drawable.ic_more_horizontal_solid_24
        }

        // -1 acts as a "no colour" marker for null and unmatched statuses and is turned into a
        // transparent background when applied below.
        val iconColorId = when(statusCode){
            1 -> R.color.appPositiveColor
            2 -> R.color.appNegativeColor
            3, 4 -> R.color.appTertiaryColor
            else -> -1
        }

        holder?.binding?.apply {
            musicianImageView.run {
                // Without a seller avatar the view shows the user placeholder, not the picture of
                // the row it was recycled from.
                updateMusician(
                    musician.second,
                    R.dimen.followersMusicianImageSizeSide.idToDimen(context)
                )
            }

            musicianTextView.run {
                setMusician(mainActivityCallbacks, musician.first, style {
                    textSize = R.dimen.followers_musician_text_size.idToDimen(
                        context
                    )
                    textColor = R.color.appPrimaryColor.idToColor(context)
                    typeface = R.font.poppins_semi_bold.idToFont(context)
                })
            }

            transactionNumberTextView.text = transactionNumber

            priceTextView.text = amount

            dateTextView.text = timestamp

            statusIconImageView.run {
                // Every icon is tinted with the primary colour, so the status is told apart by the
                // background colour set on the next line.
                setImageDrawable(
                    iconId.idToDrawable(context)?.tintColor(R.color.appPrimaryColor.idToColor(context))
                )
                setBackgroundColor(if (iconColorId == -1) Color.TRANSPARENT else iconColorId.idToColor(context))
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per recycled view, so the same binding is reused for every transaction this
         * holder shows.
         */
        val binding = RecyclerviewTransactionBinding.bind(view)

        init {
            with(binding) {
                // The click goes to FlexibleViewHolder's own onClick, which the adapter uses to
                // report item clicks.
                container.setOnClickListener(this@ViewHolder)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Besides equal models, both objects must be of exactly the same runtime class, so a subclass
     * never equals this class.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is TransactionHolder
                && this::class.java == other::class.java
                && this.model == other.model)
    }

    /**
     * Hashes only the transaction id.
     */
    override fun hashCode(): Int {
        return transaction.id.hashCode()
    }
}
