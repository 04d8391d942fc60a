/*
 * Shows a price-type label with a trailing drawable next to an amount, inside a clickable
 * container. updateView sets both texts and the optional click action. setViewTextColor recolors
 * the two texts afterwards, separately from updateView. A tap on the container runs whatever
 * action the last updateView stored.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewPriceFormatLabelBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.forms.LabelData
import com.galvoto.views.extensions.setTextDrawableEnd

class PriceFormatLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding : ViewPriceFormatLabelBinding = ViewPriceFormatLabelBinding.inflate(context.layoutInflater, this, true)

    /**
     * While this is null, taps on the container do nothing.
     */
    private var action : (() -> Unit)? = null

    init {
        binding.viewPriceFormatContainer.setOnClickListener(this)
    }

    companion object {
        const val TAG = "VIEW_PRICE_FORMAT"
    }

    fun updateView(amountTypeLabel : LabelData, amountValueLabel : String, action : (() -> Unit)? = null) {
        // The default is null, so a call without an action removes any previous one.
        this@PriceFormatLabelView.action = action

        // Visibility depends only on the value string. An empty amount passes false even when the
        // type label has content.
        binding.viewPriceFormatContainer.changeVisibility(amountValueLabel.isNotEmpty())
        // The label is always given appSecondaryColor here, and setViewTextColor does not pass a
        // color to this call.
        binding.viewPriceFormatLabelTextView.setTextDrawableEnd(amountTypeLabel, context, R.color.appSecondaryColor)
        binding.viewPriceFormatValueTextView.text = amountValueLabel
    }

    fun setViewTextColor(@ColorRes colorRes : Int) {

        // The resource id is resolved once, and the same color int is applied to both texts so
        // they match.
        val viewColor = colorRes.idToColor(context)

        binding.viewPriceFormatLabelTextView.setTextColor(viewColor)
        binding.viewPriceFormatValueTextView.setTextColor(viewColor)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the container registers this listener.
            R.id.viewPriceFormatContainer -> { action?.invoke() }
        }
    }
}
