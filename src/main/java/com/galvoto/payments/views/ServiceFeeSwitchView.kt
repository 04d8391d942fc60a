/*
 * Shows a title, an explanation and a switch. updateView sets all three and sends each later flip
 * to the given action, and isViewSelected reads the switch as it is now.
 */
package com.galvoto.payments.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.payments.databinding.ViewServiceFeeSwitchBinding

/**
 * A titled switch with an explanation under it (whose links can be tapped); each flip goes to
 * the action given to updateView.
 */
class ServiceFeeSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = ViewServiceFeeSwitchBinding.inflate(context.layoutInflater, this, true)

    val isViewSelected: Boolean
        get() = binding.serviceFeeSwitch.isChecked

    init {
        // Lets link spans in the info text respond to taps.
        binding.serviceFeeSwitchInfoTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun updateView(title: String, info: CharSequence, isSelected: Boolean, action: (Boolean) -> Unit) {
        binding.serviceFeeSwitchTitleTextView.text = title
        binding.serviceFeeSwitchInfoTextView.text = info
        // The listener is removed while isChecked is set, so filling the view calls neither the
        // previous action nor the new one.
        binding.serviceFeeSwitch.setOnCheckedChangeListener(null)
        binding.serviceFeeSwitch.isChecked = isSelected
        binding.serviceFeeSwitch.setOnCheckedChangeListener { _, checked -> action(checked) }
    }
}
