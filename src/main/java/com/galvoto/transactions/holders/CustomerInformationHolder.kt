/*
 * A list row that shows a transaction's customer name, email, phone and address. Tapping the email
 * or phone row opens the mail or dial action through the hosting activity. bindViewHolder first
 * passes the activity, email and phone to ViewHolder.update, which stores them. The click
 * listener, registered once when the holder is created, reads those stored values only at tap
 * time. Holders are recycled, so update must run on every bind, or a tap would act on a previous
 * row's contact. Equality and hashing follow the wrapped transaction.
 */
package com.galvoto.transactions.holders

import android.text.util.Linkify
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openDial
import com.galvoto.global.extensions.openEmail
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewCustomerInformationBinding
import com.galvoto.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.views.SimpleInfoView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CustomerInformationHolder(private val activity: FragmentActivity?, private val transaction: GalvoToTransaction)
    : AbstractFlexibleItem<CustomerInformationHolder.ViewHolder>(), IHolder<GalvoToTransaction> {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): GalvoToTransaction = transaction

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            val customerTransaction = transaction.customerTransaction
            // This runs before the views are filled, so the stored values always match the row
            // being bound.
            it.update(activity, customerTransaction.email, customerTransaction.phoneNumber)
            val binding = it.binding
            val context = binding.root.context

            // Prefer the account profile's display name when a profile exists
            val name = if (customerTransaction.account?.profile != null) {
                customerTransaction.account?.profile?.displayName
            } else customerTransaction.name
            binding.customerInfoNameInfoView.bindText(R.string.lb_name.idToString(context), name ?: "")

            val customerInfoEmailInfoView = binding.customerInfoEmailInfoView
            customerInfoEmailInfoView.bindText(R.string.lb_email.idToString(context), customerTransaction.email)
            // The email and phone rows get a Linkify mask and the interactive colour. These are
            // the two rows that ViewHolder.onClick handles.
            customerInfoEmailInfoView.setLinkifyTag(Linkify.EMAIL_ADDRESSES)
            customerInfoEmailInfoView.setTextColors(valueTextColorRes = R.color.appInteractiveColor)

            val customerInfoPhoneInfoView = binding.customerInfoPhoneInfoView
            // A missing phone number is shown as an empty value, but the stored phone stays null,
            // so tapping the row does nothing.
            customerInfoPhoneInfoView.bindText(R.string.lb_phone.idToString(context), customerTransaction.phoneNumber
                    ?: "")
            customerInfoPhoneInfoView.setLinkifyTag(Linkify.PHONE_NUMBERS)
            customerInfoPhoneInfoView.setTextColors(valueTextColorRes = R.color.appInteractiveColor)

            binding.customerInfoAddressInfoView.bindText(R.string.lb_address.idToString(context), customerTransaction.fullAddress)
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else (other is CustomerInformationHolder) && model == other.model
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding: RecyclerviewCustomerInformationBinding = RecyclerviewCustomerInformationBinding.bind(view)
        /**
         * These stay null until the first update call. While any of them is null, a tap on its row
         * is ignored.
         */
        private var activity: FragmentActivity? = null
        private var email: String? = null
        private var phone: String? = null

        /**
         * Listeners are attached once per holder instance, not per bind. That is why the per-row
         * data lives in the mutable fields above.
         */
        init {
            binding.customerInfoEmailInfoView.setOnClickListener(this)
            binding.customerInfoPhoneInfoView.setOnClickListener(this)
        }

        fun update(activity: FragmentActivity?, email: String?, phone: String?) {
            this.activity = activity
            this.email = email
            this.phone = phone
        }

        /**
         * Dispatch is by view id. Every other id goes to FlexibleViewHolder's default click
         * handling.
         */
        override fun onClick(view: View?) {
            val id = view?.id
            when (id) {
                // The email action runs only when both the email and the activity are non-null.
                R.id.customerInfoEmailInfoView -> email?.let {
                    activity?.let { activity ->
                        activity.openEmail(it)
                    }
                }
                R.id.customerInfoPhoneInfoView -> {
                    phone?.let {
                        activity?.let { activity ->
                            activity.openDial(
                                it
                            )
                        }
                    }
                }
                else -> super.onClick(view)
            }
        }
    }

    companion object {
        private const val TAG = "CUSTOMER_INFO_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_customer_information
    }
}
