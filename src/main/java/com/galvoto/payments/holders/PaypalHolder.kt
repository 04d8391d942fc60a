/*
 * Shows the PayPal entry in a payment accounts list: its connect toggle, its icon, its description
 * and a warning view. It also holds an email field and a save label, which bind keeps hidden.
 * bindViewHolder pushes the item's status, enabled flag and stored email into the view. It also
 * passes the enabled flag to the ViewHolder, which uses it to decide whether clicks are reported.
 * User actions leave through companion-level subjects, so one subscriber hears from every
 * PaypalHolder. A text watcher writes typed text back into paypalEmail, so the item keeps the
 * email across rebinds.
 */
package com.galvoto.payments.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isEmailValid
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.models.payments.PaymentAccountStatus
import com.galvoto.payments.PaymentAccountsFragment
import com.galvoto.payments.R
import com.galvoto.payments.databinding.ViewPaypalConnectBinding
import com.galvoto.payments.extensions.getInformationModel

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class PaypalHolder(var status: PaymentAccountStatus,
                   var isContainerEnabled: Boolean,
                   var paypalEmail: String? = null
) : AbstractFlexibleItem<PaypalHolder.ViewHolder>(), IHolder<PaymentAccount> {
    companion object {
        private val TAG = "PAYPAL_HOLDER"

        /**
         * Shared by all instances, because they live in the companion object; they emit from
         * whichever bound holder was clicked.
         */
        val onTogglePaypal: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
        val onSavePaypalEmail: PublishSubject<String> = PublishSubject.create<String>()

        val LAYOUT_ID = com.galvoto.payments.R.layout.view_paypal_connect
    }

    /**
     * getModel is constant, so any two PaypalHolder instances are equal however their status or
     * email differ; hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PaypalHolder
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): PaymentAccount {
        return PaymentAccount.PAYPAL
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): PaypalHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: PaypalHolder.ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Made fresh on each bind and stored in the ViewHolder at the end. The next bind can then
        // detach exactly this instance.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text == null) { return }

                holder?.binding?.apply {
                    // The save label is enabled and coloured only for non-blank text; "  " counts
                    // as blank and disables it.
                    paypalEmailSaveLabel.setTextColor(if(text.isNotBlank()) R.color.appInteractiveColor.idToColor(root.context) else R.color.appDisabledColor.idToColor(root.context))
                    paypalEmailSaveLabel.isEnabled = text.isNotBlank()
                }

                paypalEmail = text.toString()
            }
        }

        holder?.apply {
            // Detach the watcher from a previous bind so listeners don't pile up on recycled views
            watcher?.let { binding.paypalEmailEditText.removeTextChangedListener(it) }
            // Must run before any click is handled, since onClick reads the stored flag to decide
            // whether to emit.
            update(isContainerEnabled)

            val isConnected = status.isConnected()

            binding.apply {
                root.context.apply {
                    paypalImageView.setImageResource(if(isContainerEnabled) R.drawable.ic_paypal_40 else R.drawable.ic_paypal_disabled_40)
                    paypalDescriptionTextView.setText(if(isConnected) R.string.txt_payments_connected_paypal.idToString(this) else R.string.txt_payments_connect_paypal.idToString(this))

                    paypalToggleButton.apply {
                        isChecked = isConnected
                        isEnabled = isContainerEnabled
                    }

                    paypalEmailLabelTextView.changeVisibility(false)

                    paypalEmailEditText.apply {
                        // The text is set before the watcher is attached, so filling the field
                        // here does not fire onTextChanged or rewrite paypalEmail.
                        setText(paypalEmail)
                        addTextChangedListener(textWatcher)
                    }
                    paypalEmailEditText.changeVisibility(false)

                    paypalEmailSaveLabel.apply {
                        changeVisibility(false)
                        // Same rule as the watcher: a null or blank stored email gives the
                        // disabled colour.
                        setTextColor(if(paypalEmail?.isNotBlank() == true) R.color.appInteractiveColor.idToColor(root.context) else R.color.appDisabledColor.idToColor(root.context))
                    }

                    val paypalModel = status.getInformationModel()
                    paypalWarningMessageView.apply {
                        // The warning view is shown only when the status maps to an information
                        // model, and it receives that model as data.
                        changeVisibility(paypalModel != null)

                        paypalModel?.apply {
                            setData(this)
                        }
                    }
                }
            }

            watcher = textWatcher
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {
        val binding = ViewPaypalConnectBinding.bind(view)
        /**
         * Copied from the item on each bind through update; it starts false, so clicks before the
         * first bind emit nothing from the toggle or save label.
         */
        private var isContainerEnabled: Boolean = false
        var watcher: TextWatcher? = null

        init {
            binding.apply {
                paypalToggleButton.setOnClickListener(this@ViewHolder)
                paypalEmailSaveLabel.setOnClickListener(this@ViewHolder)
                paypalHolderContainer.setOnClickListener(this@ViewHolder)
            }
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when(view?.id) {
                R.id.paypalToggleButton -> {
                    if(isContainerEnabled) {
                        // Emits the toggle's checked state as read when the click is handled, and
                        // only while the container is enabled.
                        onTogglePaypal.onNext(binding.paypalToggleButton.isChecked)
                    }
                }

                R.id.paypalEmailSaveLabel -> {
                    if(!isContainerEnabled) { return }

                    // An invalid address is reported as an empty string rather than dropped.
                    // Subscribers get "" for bad input and the address itself for valid input.
                    if(binding.paypalEmailEditText.text.toString().isEmailValid()) {
                        onSavePaypalEmail.onNext(binding.paypalEmailEditText.text.toString())
                    } else {
                        onSavePaypalEmail.onNext("")
                    }
                }

                R.id.paypalHolderContainer -> {
                    if(!isContainerEnabled) {
                        // The container reports a click only while disabled, so subscribers can
                        // react to a tap on an unavailable account.
                        PaymentAccountsFragment.onPaymentAccountDisabled.onNext(PaymentAccount.PAYPAL)
                    }
                }
            }
        }

        fun update(isContainerEnabled: Boolean) {
                this.isContainerEnabled = isContainerEnabled
        }
    }
}
