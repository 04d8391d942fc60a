/*
 * Shows one review line: a label from a string resource, a value string, an optional icon and a
 * separator. setView shows the icon only when an id is given, and shows the separator only when
 * hasSeparator is explicitly true.
 */
package com.galvoto.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.wallet.databinding.ViewWithdrawReviewElementBinding

class WithdrawReviewElement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding = ViewWithdrawReviewElementBinding.inflate(context.layoutInflater, this, true)

    fun setView(@StringRes labelResId: Int, value: String, @DrawableRes iconResId: Int? = null, hasSeparator: Boolean? = true) {
        binding.withdrawReviewElementLabel.text = labelResId.idToString(context)
        binding.withdrawReviewElementValue.text = value

        binding.withdrawReviewElementIcon.apply {
            changeVisibility(iconResId != null)
            // When iconResId is null the image is not reset, so the hidden icon keeps whatever
            // image a previous call set.
            if (iconResId != null) {
                setImageResource(iconResId)
            }
        }

        // A null hasSeparator is treated like false, so the separator is GONE; only the default or
        // an explicit true makes it visible.
        binding.withdrawReviewElementSeparator.visibility = if (hasSeparator != true) View.GONE else View.VISIBLE
    }
}
