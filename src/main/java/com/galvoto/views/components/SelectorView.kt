/*
 * Inflates its layout into itself and hands switch taps to at most one callback, which a later
 * setOnSelectorCallbacks call replaces.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewSelectorBinding

/**
 * A switch with its title (the view's android:text). A tap tells the callbacks whether it is now
 * on; setSelection sets it without telling them.
 */
class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnSelectorCallbacks {
        fun onSelectorChanged(isSelectorSelected: Boolean)
    }

    private val binding = ViewSelectorBinding.inflate(context.layoutInflater, this, true)

    private var onSelectorCallbacks: OnSelectorCallbacks? = null

    init {
        // Only one attribute is requested, so index 0 is android:text, and recycle() returns the
        // TypedArray once it has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            binding.selectorTitleTextView.text = getText(0)
            recycle()
        }
        // A click listener runs after the switch has already flipped, so isChecked reads the new
        // state.
        binding.selectorSwitch.setOnClickListener {
            onSelectorCallbacks?.onSelectorChanged(binding.selectorSwitch.isChecked)
        }
    }

    fun setSelection(isSelected: Boolean) {
        binding.selectorSwitch.isChecked = isSelected
    }

    /**
     * Passing null stops taps from being reported.
     */
    fun setOnSelectorCallbacks(onSelectorCallbacks: OnSelectorCallbacks?) {
        this.onSelectorCallbacks = onSelectorCallbacks
    }
}
