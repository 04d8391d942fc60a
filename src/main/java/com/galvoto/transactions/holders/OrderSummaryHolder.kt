/*
 * Defines the FlexibleAdapter item for a receipt's top card. bindViewHolder fills texts from the
 * transaction and wires three buttons and one text view to the companion's PublishSubjects. Those
 * subjects are shared by every instance, so any subscriber receives clicks from whichever card is
 * shown. The Boolean sent on onOpenVoloco tells the button (false) from the explanatory text
 * (true). equals compares both the transaction and hasVolocoTracks, so the adapter sees a changed
 * item when either differs.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewOrderSummaryBinding
import com.galvoto.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.models.StatusType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The top of a receipt: order number, date, status and total, with "check order status" while it
 * is pending, "go to files", and Voloco recording when some bought track allows it (true asks
 * for the explainer first).
 */
class OrderSummaryHolder(
    private val transaction: GalvoToTransaction,
    private val hasVolocoTracks: Boolean
) : AbstractFlexibleItem<OrderSummaryHolder.ViewHolder>(), IHolder<GalvoToTransaction> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // A null holder is skipped without binding.
        holder ?: return
        with(holder.binding) {
            val context = root.context
            // Each label is a string resource joined to its value with ": ". For example, a label
            // string L and orderID 1234 give "L: 1234".
            orderSummaryOrderIdTextView.text = "%s: %s".format(R.string.lb_order_id.idToString(context), transaction.orderID)
            orderSummaryDateTextView.text = transaction.date.toDateTimeMediumFormat()
            orderSummaryStatusTextView.text = "%s: %s".format(R.string.lb_status.idToString(context), transaction.status.getTitle(context))
            orderSummaryTotalTextView.text = "%s: %s".format(R.string.lb_total.idToString(context), transaction.total.toMoneyFormat())

            // Shown only while the status is PENDING. The text and action are still set when the
            // button is hidden, so a reused row keeps no stale action.
            orderSummaryCheckStatusButton.changeVisibility(transaction.status == StatusType.PENDING)
            orderSummaryCheckStatusButton.setText(R.string.lb_check_order_status)
            // Each bind replaces the action, so a recycled view holds only the latest lambda. It
            // emits a bare Unit, so the subscriber must already know which transaction is on
            // screen.
            orderSummaryCheckStatusButton.setAction { onCheckOrderStatusPressed.onNext(Unit) }

            orderSummaryGoToFilesButton.setText(R.string.lb_go_to_files)
            orderSummaryGoToFilesButton.setAction { onGoToFilesPressed.onNext(Unit) }

            orderSummaryVolocoButton.changeVisibility(hasVolocoTracks)
            orderSummaryVolocoButton.setText(R.string.lb_get_started_with_voloco)
            // Emits false here and true from the text view below, which is the only thing telling
            // the two taps apart downstream.
            orderSummaryVolocoButton.setAction { onOpenVoloco.onNext(false) }
            orderSummaryWhatIsVolocoTextView.changeVisibility(hasVolocoTracks)
            orderSummaryWhatIsVolocoTextView.text = R.string.lb_voloco.idToString(context)
            orderSummaryWhatIsVolocoTextView.setOnClickListener { onOpenVoloco.onNext(true) }
        }
    }

    override fun getModel(): GalvoToTransaction = transaction

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun equals(other: Any?): Boolean =
        this === other || (other is OrderSummaryHolder && transaction == other.transaction && hasVolocoTracks == other.hasVolocoTracks)

    /**
     * Hashes the transaction only. This stays consistent with equals, because equal items share a
     * transaction.
     */
    override fun hashCode(): Int = transaction.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewOrderSummaryBinding = RecyclerviewOrderSummaryBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_order_summary

        /**
         * These companion subjects live for the whole process and never complete, so each
         * subscriber must dispose its own subscription. A click made while nobody subscribes is
         * lost, since PublishSubject keeps no past events.
         */
        val onCheckOrderStatusPressed: PublishSubject<Unit> = PublishSubject.create()
        val onGoToFilesPressed: PublishSubject<Unit> = PublishSubject.create()
        val onOpenVoloco: PublishSubject<Boolean> = PublishSubject.create()
    }
}
