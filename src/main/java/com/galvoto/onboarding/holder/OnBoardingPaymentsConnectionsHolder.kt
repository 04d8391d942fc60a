/*
 * Shows one payment account row in a FlexibleAdapter list: an icon, a title, and a badge that
 * reads connected or not connected, with matching colour and background. The item holds the label
 * and icon resource ids, the account and a callback. On every bind it first pushes the label,
 * account and callback into its ViewHolder, then fills the views. The ViewHolder listens for
 * clicks on all three views and hands the stored label and account to the callback, so a click
 * reports the item bound most recently. Item equality rests on the label id alone.
 */
package com.galvoto.onboarding.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.payments.models.PaymentAccount
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewPaymentBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * labelPayment and iconPayment are resource ids, resolved through the row's context only at bind
 * time; callbacks receives the label id and the account when any of the three views is tapped.
 */
class OnBoardingPaymentsConnectionsHolder(
    private val labelPayment: Int,
    private val iconPayment: Int,
    private val paymentAccount: PaymentAccount,
    val callbacks: (Int, PaymentAccount) -> Unit
) :
    AbstractFlexibleItem<OnBoardingPaymentsConnectionsHolder.ViewHolder>() {

    companion object {
        private const val TAG = "OnBoarPaymConnHolder"

        val LAYOUT_ID = R.layout.recyclerview_payment
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.apply {
            // Runs on every bind because a recycled ViewHolder keeps the previous item's label,
            // account and callback until they are replaced here.
            update(labelPayment, paymentAccount, callbacks)

            binding.apply {

                root.context.let { ctx ->
                    iconImageView.setImageDrawable(iconPayment.idToDrawable(ctx))
                    titleTextView.text = labelPayment.idToString(ctx)

                    connectionTextView.apply {

                        // Text, text colour and background are all set in both branches, so a
                        // recycled badge never keeps styling from the other connection state.
                        if (paymentAccount.connected) {
                            this.text = R.string.lb_connected.idToString(ctx)
                            this.setTextColor(R.color.appPositiveColor.idToColor(ctx))
                            this.background = R.drawable.bg_btn_connected.idToDrawable(ctx)
                        } else {
                            this.text = R.string.lb_not_connected.idToString(ctx)
                            this.setTextColor(R.color.appSecondaryColor.idToColor(ctx))
                            this.background = R.drawable.bg_btn_not_connected.idToDrawable(ctx)
                        }

                    }
                }
            }
        }
    }

    /**
     * Items are equal when they share a class and labelPayment; the icon, the account and the
     * callback are ignored, so a row for a connected account equals one for the same label that is
     * not connected.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else javaClass == other?.javaClass
                && other is OnBoardingPaymentsConnectionsHolder
                && labelPayment == other.labelPayment


    }

    /**
     * Hashes labelPayment only, the same field equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int = labelPayment.hashCode()

    override fun getLayoutRes(): Int
    = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * These three fields stay null until update runs, and the click handler reads them at
         * click time rather than at bind time.
         */
        private var callback: ((Int, PaymentAccount) -> Unit)? = null

        private var labelPayment: Int? = null
        private var paymentAccount: PaymentAccount? = null

        val binding = RecyclerviewPaymentBinding.bind(view)

        /**
         * Listeners are attached once per ViewHolder, with the holder itself as the handler, and
         * are reused for every item bound to it.
         */
        init {
            binding.apply {
                iconImageView.setOnClickListener(this@ViewHolder)
                titleTextView.setOnClickListener(this@ViewHolder)
                connectionTextView.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            labelPayment: Int,
            paymentAccount: PaymentAccount,
            callback: (Int, PaymentAccount) -> Unit
        ) {
            this.labelPayment = labelPayment
            this.paymentAccount = paymentAccount
            this.callback = callback
        }

        override fun onClick(view: View?) {
            // If update has not run yet, label or account is null and the click is dropped
            // entirely, including the fallback to super.onClick.
            labelPayment?.let { labelPayment ->

                val paymentAccount = paymentAccount ?: return

                // All three views report the same label and account; any other id falls back to
                // the adapter's default click handling.
                when (view?.id) {
                    R.id.iconImageView,
                    R.id.titleTextView,
                    R.id.connectionTextView -> {
                        callback?.invoke(labelPayment, paymentAccount)

                    }
                    else -> super.onClick(view)
                }
            }

        }
    }
}
