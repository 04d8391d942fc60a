/*
 * Shows an order's price breakdown of subtotal, discount, service fee and total, each row visible
 * only when it applies. setPrices sets the text and visibility of every row and keeps the
 * activity, so that tapping the service fee label can show an information message through
 * CommonMessagesManager. Before setPrices runs, that message is given a null activity.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewPricingSummaryBinding

class PricingSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), View.OnClickListener {

    private val binding: ViewPricingSummaryBinding = ViewPricingSummaryBinding
        .inflate(context.layoutInflater, this, true)

    /**
     * Held only for the click message, and replaced on each setPrices call.
     */
    private var activity: Activity? = null

    init {

        binding.serviceFeeLabelTextView.setOnClickListener(this)

    }


    fun setPrices(activity: Activity?, subtotalPrice: Double, discountPrice: Double, totalPrice: Double, serviceFeePrice: Double?) {
        this.activity = activity

        // The subtotal appears whenever something sits between it and the total: any non-zero
        // discount, including a negative one, or a non-null, non-zero fee. Example: discount 0.0
        // with fee null hides it, while discount 0.0 with fee 2.5 shows it.
        if (discountPrice != 0.0 || (serviceFeePrice != 0.0 && serviceFeePrice != null)) {

            binding.subtotalValueTextView.text = subtotalPrice.toMoneyFormat()

            binding.subtotalLabelTextView.visibility = View.VISIBLE
            binding.subtotalValueTextView.visibility = View.VISIBLE
        } else {
            binding.subtotalLabelTextView.visibility = View.GONE
            binding.subtotalValueTextView.visibility = View.GONE
        }

        // Unlike the subtotal test, the discount row needs a positive value, so a negative
        // discount shows the subtotal but no discount row.
        if (discountPrice > 0) {
            binding.discountValueTextView.text = discountPrice.toMoneyFormat()

            binding.discountValueTextView.visibility = View.VISIBLE
            binding.discountLabelTextView.visibility = View.VISIBLE
        } else {
            binding.discountValueTextView.visibility = View.GONE
            binding.discountLabelTextView.visibility = View.GONE
        }

        // A null or non-positive fee hides both fee cells, which takes the clickable label out of
        // view as well.
        if (serviceFeePrice != null && serviceFeePrice > 0) {
            binding.serviceFeeValueTextView.text = serviceFeePrice.toMoneyFormat()

            binding.serviceFeeLabelTextView.visibility = View.VISIBLE
            binding.serviceFeeValueTextView.visibility = View.VISIBLE
        } else {
            binding.serviceFeeLabelTextView.visibility = View.GONE
            binding.serviceFeeValueTextView.visibility = View.GONE
        }

        // The total row is always shown, even at 0.0.
        binding.totalLabelTextView.visibility = View.VISIBLE
        binding.totalValueTextView.visibility = View.VISIBLE
        binding.totalValueTextView.text = totalPrice.toMoneyFormat()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The message uses the activity stored by the last setPrices call.
            R.id.serviceFeeLabelTextView -> CommonMessagesManager.show(activity, R.string.txt_service_fee_info, CommonMessagesManager.Type.INFORMATION)
        }
    }

}
