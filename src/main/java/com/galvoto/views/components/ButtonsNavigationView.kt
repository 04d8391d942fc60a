/*
 * Holds a previous and a next LoadingButtonView inflated from one layout. The setup methods give
 * each button its label, click action, enabled state, text color and an optional side drawable,
 * then clear any loading indicator. Each setup method returns the button so the caller can keep
 * it. After setup, the enabled state and the next button's loading indicator can be changed on
 * their own.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewButtonsNavigationBinding

class ButtonsNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewButtonsNavigationBinding = ViewButtonsNavigationBinding.inflate(context.layoutInflater, this, true)

    /**
     * drawableStart defaults to null, while drawableEnd in setNextButton has no default and must
     * always be passed.
     */
    fun setPreviousButton(buttonLabel: String,
                          isActionEnable: Boolean,
                          drawableStart: Int? = null,
                          action: (LoadingButtonView) -> Unit) : LoadingButtonView {
        return binding.viewButtonsNavigationPreviousButton.apply {
            this.setText(buttonLabel)
            this.setAction(action)
            this.setActionEnabled(isActionEnable)
            this.updateTextColor(isActionEnable)
            this.setDrawableStart(drawableStart, isActionEnable)
            // Hiding loading last means that setting up a button while it is loading returns it to
            // idle.
            this.hideLoading()
        }
    }

    fun setNextButton(buttonLabel: String,
                       isActionEnable: Boolean,
                       drawableEnd: Int?,
                       action: (LoadingButtonView) -> Unit) : LoadingButtonView {
        return binding.viewButtonsNavigationNextButton.apply {
            this.setText(buttonLabel)
            this.setAction(action)
            this.setActionEnabled(isActionEnable)
            this.updateTextColor(isActionEnable)
            this.setDrawableEnd(drawableEnd, isActionEnable)
            this.hideLoading()
        }
    }

    /**
     * Changes only the enabled state, not the text color as setNextButtonIsEnable does, so the
     * text color stays as setPreviousButton left it.
     */
    fun setPreviousButtonIsEnable(isEnable: Boolean) {
        binding.viewButtonsNavigationPreviousButton.setActionEnabled(isEnable)
    }

    /**
     * Called with no argument, this enables the button.
     */
    fun setNextButtonIsEnable(isEnable: Boolean = true) {
        binding.viewButtonsNavigationNextButton.apply {
            this.updateTextColor(isEnable)
            this.setActionEnabled(isEnable)
        }
    }

    /**
     * Only the next button has a loading toggle here.
     */
    fun updateNextLoading(isLoading: Boolean) {
        binding.viewButtonsNavigationNextButton.apply {
            if (isLoading) this.showLoading() else this.hideLoading()
        }
    }

    companion object {
        const val TAG = "BUTTONS_NAVIGATION_VIEW"
    }
}
