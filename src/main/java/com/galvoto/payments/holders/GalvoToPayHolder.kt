/*
 * Renders the GalvoToPay row of a FlexibleAdapter list from a PaymentAccountStatus and reports
 * taps on its toggle through a shared subject. bindViewHolder gives the activity to the ViewHolder
 * and uses status.isConnected() to pick the description text, set the toggle and show or hide the
 * info, money-access and warning views. The ViewHolder listens for clicks on the toggle and pushes
 * its checked state to onToggleGalvoToPay. That subject lives in the companion object, so one
 * subscriber hears toggles from every row without knowing which one sent them.
 */
package com.galvoto.payments.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.models.payments.PaymentAccountStatus
import com.galvoto.payments.R
import com.galvoto.payments.databinding.ViewGalvotoPayConnectBinding
import com.galvoto.payments.extensions.getInformationModel

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One list row for GalvoToPay. getModel always returns GALVOTO_PAY, so every instance hashes
 * alike.
 */
class GalvoToPayHolder(private var activity: Activity?, var status: PaymentAccountStatus) :
    AbstractFlexibleItem<GalvoToPayHolder.ViewHolder>(), IHolder<PaymentAccount> {

    companion object {
        private const val TAG = "GALVOTO_PAYPAL_HOLDER"

        /**
         * Shared by all instances. Each emission is the toggle's checked state read at click time,
         * so it is never null from this class.
         */
        val onToggleGalvoToPay: PublishSubject<Boolean?> = PublishSubject.create()

        val LAYOUT_ID = R.layout.view_galvoto_pay_connect
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?,
    ) {
        // A null holder means there is nothing to bind, so the method returns before touching the
        // activity or views.
        holder ?: return
        holder.update(activity)

        // Read once, so the text, toggle and visibility calls below all use the same value even if
        // status changes later.
        val isConnected = status.isConnected()

        with(holder.binding) {
            with(root.context) {
                galvoToPayDescriptionTextView.text = if (isConnected) {
                    R.string.txt_payments_connected_galvoto_pay.idToString(this)
                } else {
                    R.string.txt_payments_connect_galvoto_pay.idToString(this)
                }
                galvoToPayToggleButton.isChecked = isConnected

                galvoToPayInfoTitleTextView.changeVisibility(isConnected)
                galvoToPayInfoDescriptionTextView.changeVisibility(isConnected)

                galvoToPayMoneyAccessTitleTextView.changeVisibility(isConnected)
                // The bullet text is set on every bind, and only its visibility depends on
                // isConnected.
                galvoToPayMoneyAccessDescriptionTextView.text = String.format(
                    " \u2022 %s\n \u2022 %s",
                    R.string.txt_galvoto_pay_condition_1.idToString(this),
                    R.string.txt_galvoto_pay_condition_2.idToString(this)
                )
                galvoToPayMoneyAccessDescriptionTextView.changeVisibility(isConnected)

                galvoToPayWarningMessageView.apply {
                    // Null when status has no warnings, which hides the view and leaves setData
                    // uncalled.
                    val warning = status.getInformationModel()
                    changeVisibility(warning != null)
                    if (warning != null) {
                        setData(warning)
                    }
                }
            }
        }
    }

    override fun getModel(): PaymentAccount {
        return PaymentAccount.GALVOTO_PAY
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding: ViewGalvotoPayConnectBinding

        private var activity: Activity? = null

        /**
         * The ViewHolder itself is the click listener, so toggle taps arrive in its onClick
         * override.
         */
        init {
            binding = ViewGalvotoPayConnectBinding.bind(view)
            with(binding) {
                galvoToPayToggleButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(activity: Activity?) {
            this.activity = activity
        }


        /**
         * super.onClick runs first for the adapter's own click handling. Other view ids fall
         * through the when and emit nothing.
         */
        override fun onClick(v: View?) {
            super.onClick(v)
            when (v?.id) {
                R.id.galvoToPayToggleButton -> {
                    onToggleGalvoToPay.onNext(binding.galvoToPayToggleButton.isChecked)
                }
            }
        }
    }

    /**
     * model is always GALVOTO_PAY, so any two GalvoToPayHolder instances compare equal whatever
     * their status or activity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is GalvoToPayHolder) return false
        return model == other.model
    }

    override fun hashCode(): Int {
        return this.model.hashCode()
    }
}
