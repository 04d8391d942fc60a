/*
 * Binds a DataPaymentAccounts to one FlexibleAdapter row that offers GalvoTo Pay and PayPal as
 * payout methods, and turns taps on that row into events on two shared PublishSubjects.
 * bindViewHolder first passes the data and context to the ViewHolder through update, then sets the
 * checkbox, backgrounds, visibility and PayPal button from the two statuses. The ViewHolder's
 * onClick reads that stored data, so taps act only after a bind has run. The two methods exclude
 * each other: a toggle is emitted only when the other method is not connected, and otherwise an
 * information toast is shown. Subscribers receive the current status, not a new one.
 */
package com.galvoto.onboarding.seller.holders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.extensions.getTitle
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.models.payments.PaymentAccountStatus
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewPayoutMethodsBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class OnBoardingSellerPayoutMethodsHolder(var data: DataPaymentAccounts) :
    AbstractFlexibleItem<OnBoardingSellerPayoutMethodsHolder.ViewHolder>(),
    IHolder<DataPaymentAccounts> {

    /**
     * The subjects sit in the companion object, so every instance and every row share them.
     * Because a PublishSubject does not replay, a subscriber that joins after an onNext misses
     * that event.
     */
    companion object {
        val LAYOUT_ID = R.layout.recyclerview_payout_methods
        val onToggleGalvoToPay: PublishSubject<PaymentAccountStatus> = PublishSubject.create()
        val onTogglePaypal: PublishSubject<PaymentAccountStatus> = PublishSubject.create()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataPaymentAccounts = data

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                viewHolder: ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>) {
        viewHolder?.let { holder ->
            with(holder.binding) {
                val context = root.context
                // Until this runs, data in the holder is null, so every data?.apply in onClick is
                // skipped and taps do nothing.
                holder.update(data, context)
                // The label is the localized lb_new text followed by "!".
                payoutMethodsNewTextView.text = String.format("%s!", R.string.lb_new.idToString(context))
                // PayPal is dimmed and disabled while GalvoTo Pay is connected. The label in
                // both branches depends only on PayPal status.
                if (data.galvoToPayStatus.isConnected) {
                    // Both branches set alpha, isEnabled and text, so a recycled view never keeps
                    // state left from an earlier bind.
                    payoutMethodsConnectPaypalButton.alpha = 0.5f
                    payoutMethodsConnectPaypalButton.isEnabled = false
                    payoutMethodsConnectPaypalButton.text = getPaypalText().idToString(context)
                } else {
                    payoutMethodsConnectPaypalButton.alpha = 1.0f
                    payoutMethodsConnectPaypalButton.isEnabled = true
                    payoutMethodsConnectPaypalButton.text = getPaypalText().idToString(context)
                }

                // Both branches write the background, so a recycled row that was connected loses
                // its highlight when rebound with a disconnected status.
                payoutMethodsEnableContainer.also {
                    if (data.galvoToPayStatus.isConnected) {
                        it.background = R.drawable.bg_enable.idToDrawable(context)
                    } else {
                        it.setBackgroundColor(R.color.transparent.idToColor(context))
                    }
                }
                // A tap toggles the checkbox on screen before onClick runs, but this line makes
                // the next bind reset it to the connected status.
                payoutMethodsCheckBox.isChecked = data.galvoToPayStatus.isConnected
                // The GalvoTo Pay row and its separator show only when canEnableGalvoToPay is
                // true.
                payoutMethodsEnableContainer.visibility = if(data.canEnableGalvoToPay){
                    View.VISIBLE
                }else View.GONE
                payoutMethodsSeparatorView.visibility = if(data.canEnableGalvoToPay){
                    View.VISIBLE
                }else View.GONE
            }
        }
    }

    /**
     * Equality and the hash use only the wrapped model, so two items wrapping equal
     * DataPaymentAccounts compare equal even when they are different instances.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else model == (other as OnBoardingSellerPayoutMethodsHolder).model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    /**
     * Returns a string resource id, not text; callers resolve it with idToString.
     */
    private fun getPaypalText() =
        if (data.paypalStatus.isConnected) {
            R.string.lb_disconnect_paypal
        } else R.string.lb_connect_to_paypal

    class ViewHolder(var view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
        View.OnClickListener {

        /**
         * Listeners are attached once, when the holder is created, not on each bind. All six views
         * route to onClick below.
         */
        val binding: RecyclerviewPayoutMethodsBinding = RecyclerviewPayoutMethodsBinding.bind(view).also {
            with(it){
                payoutMethodsConnectPaypalButton.setOnClickListener(this@ViewHolder)
                payoutMethodsEnableContainer.setOnClickListener(this@ViewHolder)
                payoutMethodsEnableTextView.setOnClickListener(this@ViewHolder)
                payoutMethodsBSLogoImageView.setOnClickListener(this@ViewHolder)
                payoutMethodsNewTextView.setOnClickListener(this@ViewHolder)
                payoutMethodsCheckBox.setOnClickListener(this@ViewHolder)
            }
        }

        private lateinit var context: Context
        /**
         * Nullable because the holder exists before the first bind calls update.
         */
        private var data: DataPaymentAccounts? = null

        fun update(data: DataPaymentAccounts, context: Context) {
            this.data = data
            this.context = context
        }

        override fun onClick(view: View?) {
            val viewId = view?.id
            // isOnLogo covers the container, its text and the logo. With the new label and the
            // checkbox, these five views form the GalvoTo Pay row.
            val isEnableContainer = (viewId == R.id.payoutMethodsEnableContainer || viewId == R.id.payoutMethodsEnableTextView)
            val isOnLogo = isEnableContainer || viewId == R.id.payoutMethodsBSLogoImageView
            // Any part of the GalvoTo Pay row toggles it, unless PayPal is still connected
            if(isOnLogo || viewId == R.id.payoutMethodsNewTextView || viewId == R.id.payoutMethodsCheckBox){
                data?.apply{
                    // When PayPal is not connected, the current galvoToPayStatus is emitted and
                    // the checkbox keeps its tapped state until the next bind.
                    if(paypalStatus.isConnected){
                        // Undoes the checkbox's own toggle from this tap, so it stays unchecked
                        // while PayPal is connected.
                        binding.payoutMethodsCheckBox.isChecked = false
                        // The format takes two titles, PayPal first and GalvoTo Pay second.
                        val message = String.format(R.string.lb_disconnect_x_to_enable_x.idToString(context),
                            PaymentAccount.PAYPAL.getTitle(context),
                            PaymentAccount.GALVOTO_PAY.getTitle(context))
                        ToastMessageManager.instance.showMessage(context, view,
                            ToastMessageBuilderHelper.informationMessageBuilder.setTitle(message))
                    }else onToggleGalvoToPay.onNext(galvoToPayStatus)
                }
            }else{
               // Any other view id falls through to FlexibleViewHolder's own click handling.
               if(viewId == R.id.payoutMethodsConnectPaypalButton){
                   data?.apply{
                       // PayPal can't be connected or disconnected while GalvoTo Pay is
                       // connected; only a message is shown.
                       if(galvoToPayStatus.isConnected){
                           // Only the PayPal title is passed to this format. When GalvoTo Pay is
                           // not connected, the current paypalStatus is emitted instead.
                           val message = String.format(R.string.lb_disable_galvoto_pay_generic.idToString(context), PaymentAccount.PAYPAL.getTitle(context))
                           ToastMessageManager.instance.showMessage(context, view,
                               ToastMessageBuilderHelper.informationMessageBuilder.setTitle(message))
                       }else onTogglePaypal.onNext(paypalStatus)
                   }
               }else super.onClick(view)
            }
        }
    }
}
