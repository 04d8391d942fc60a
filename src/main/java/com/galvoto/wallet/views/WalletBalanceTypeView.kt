/*
 * Renders one balance row (icon, title, optional description and formatted amount) from a
 * BalanceType and a Money. setView fills the bound views from the type's resource ids. It then
 * rebuilds the description's bottom constraint with a ConstraintSet: when the description is shown
 * it is anchored to the container's bottom, otherwise to the image's bottom. Each call replaces
 * everything set by the previous call, so the view can be rebound repeatedly.
 */
package com.galvoto.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.Money
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.ViewBalanceTypeBinding
import com.galvoto.wallet.models.BalanceType

class WalletBalanceTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's children are added under this
     * RelativeLayout when the view is constructed.
     */
    val binding = ViewBalanceTypeBinding.inflate(context.layoutInflater, this, true)

    fun setView(value: Money, type: BalanceType, showDescription: Boolean = false, backgroundColorRes: Int = R.color.appFill01BackgroundColor) {
        binding.viewBalanceTypeImage.apply {
            // The drawable is resolved from the type's id and tinted with the type's image colour;
            // if it resolves to null, the safe call passes null and the image is cleared.
            setImageDrawable(type.getImageDrawable().idToDrawable(context)?.tintColor(context, type.getImageColor()))
            setBackgroundColor(type.getImageBackgroundColor().idToColor(context))
        }

        binding.viewBalanceTypeTitleTextView.text = type.getTitle().idToString(context)

        binding.viewBalanceTypeDescriptionTextView.apply {
            changeVisibility(showDescription)
            text = type.getDescription().idToString(context)
        }

        // This id becomes the target of the description's BOTTOM constraint: the container when
        // the description is shown, the image otherwise.
        val rightAnchorForDescriptionId = if (showDescription) {
            binding.viewBalanceContainer.id
        } else {
            binding.viewBalanceTypeImage.id
        }

        // Cloning copies the container's current constraints so only the description's bottom edge
        // changes. Clearing before connecting drops the bottom link left by an earlier call.
        val set = ConstraintSet()
        set.clone(binding.viewBalanceContainer)
        set.clear(binding.viewBalanceTypeDescriptionTextView.id, ConstraintSet.BOTTOM)
        set.connect(binding.viewBalanceTypeDescriptionTextView.id, ConstraintSet.BOTTOM, rightAnchorForDescriptionId, ConstraintSet.BOTTOM)
        set.applyTo(binding.viewBalanceContainer)

        binding.viewBalanceTypeValueTextView.text = value.amount.toMoneyFormat(value.currency)
        binding.viewBalanceContainer.setBackgroundColor(backgroundColorRes.idToColor(context))
    }
}
