/*
 * Provides a horizontal pair of LoadingButtonView buttons inflated from ViewButtonsBinding.
 * Callers configure each button's label, action, enabled state and start drawable through the two
 * setters, which return the button for further calls. Smaller setters change the visibility and
 * enabled state later, and the container background takes a color resource id.
 */
package com.galvoto.fragments.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.fragments.databinding.ViewButtonsBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.components.LoadingButtonView

class ButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * The binding is inflated with this view as parent and attached right away, so both buttons
     * exist once construction ends.
     */
    val binding = ViewButtonsBinding.inflate(context.layoutInflater, this, true)

    companion object {
        private const val TAG = "BUTTONS_VIEWS"
    }

    /**
     * Returns the primary LoadingButtonView, because the with block ends with this, so callers can
     * keep configuring it; a null drawableStart is passed straight to setDrawableStart.
     */
    fun setPrimaryButton(
        buttonLabel: String,
        isActionEnable: Boolean,
        @DrawableRes drawableStart: Int? = null,
        action: (LoadingButtonView) -> Unit
    ) = with(binding.fragmentPrimaryButton) {
        setText(buttonLabel)
        setAction(action)
        setActionEnabled(isActionEnable)
        setDrawableStart(drawableStart)

        this
    }

    /**
     * Applies the same four steps in the same order as setPrimaryButton, but to the secondary
     * button, which it returns.
     */
    fun setSecondaryButton(
        buttonLabel: String,
        isActionEnable: Boolean,
        @DrawableRes drawableStart: Int? = null,
        action: (LoadingButtonView) -> Unit
    ) = with(binding.fragmentSecondaryButton) {

        run {
            setText(buttonLabel)
            setAction(action)
            setActionEnabled(isActionEnable)
            setDrawableStart(drawableStart)
        }

        this
    }

    /**
     * color is a resource id that idToColor resolves against this view's context, not an already
     * resolved color value.
     */
    fun setBackgroundViewColor(color: Int) {
        binding.viewButtonContainer.setBackgroundColor(color.idToColor(context))
    }

    fun setSecondaryButtonVisibility(isVisible: Boolean) {
        binding.fragmentSecondaryButton.changeVisibility(isVisible)
    }

    fun setSecondaryButtonIsEnabled(isEnabled: Boolean) {
        binding.fragmentSecondaryButton.setActionEnabled(isEnabled)
    }

    fun setPrimaryButtonIsEnabled(isEnabled: Boolean) {
        binding.fragmentPrimaryButton.setActionEnabled(isEnabled)
    }
}
