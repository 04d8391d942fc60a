/*
 * Shows a pro kit balance as two texts: a label with one word highlighted in color, and a credit
 * count worded in singular or plural. update is the only entry point and rewrites both texts on
 * each call.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewProkitBalanceBinding
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.setColorCombiningStrings

class ProKitBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding : ViewProkitBalanceBinding = ViewProkitBalanceBinding.inflate(context.layoutInflater, this, true)

    companion object {
        const val TAG = "PRO_KIT_BALANCE_VIEW"
    }

    fun update(numberOfCredits : Int) {
        // The label does not depend on numberOfCredits. The upper-cased lb_pro string is combined
        // into lb_x_kits_balance with the violet color and the flag true.
        binding.proKitsBalanceLabelTextView.text = R.string
                        .lb_x_kits_balance
                        .setColorCombiningStrings(context, R.string.lb_pro.idToString(context).uppercase(), R.color.appFillDecorativeVioletLoudColor, true)

        // quantityFormatter gets both a singular and a plural string resource to choose from for
        // the count.
        binding.proKitsBalanceLabelCreditTextView.text = numberOfCredits.quantityFormatter(context, R.string.lb_x_credit, R.string.lb_x_credits)
    }
}
