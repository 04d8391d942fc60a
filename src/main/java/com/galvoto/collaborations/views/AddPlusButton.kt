/*
 * An image button with three looks, each pairing an icon with a background drawable, that runs a
 * stored click callback. setButton applies both the tinted icon and the background for the chosen
 * state. setAction stores the callback and installs the click listener that invokes it.
 */
package com.galvoto.collaborations.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.galvoto.collaborations.R
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.components.basic.GalvoToImageButton

class AddPlusButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : GalvoToImageButton(context, attrs) {

    companion object {
        private const val TAG = "BUTTONS_VIEWS"
    }

    /**
     * MORE_OPTION and REMOVE share the same secondary round background, and only PLUS uses the
     * loud one.
     */
    enum class ButtonState {
        MORE_OPTION, REMOVE, PLUS;

        @DrawableRes
        fun getDrawable(): Int = when (this) {
            PLUS -> R.drawable.ic_plus_add_line_24
            MORE_OPTION -> R.drawable.ic_more_vertical_solid_24
            REMOVE -> R.drawable.ic_minus_01_line_24
        }

        @DrawableRes
        fun getBackground(): Int = when (this) {
            PLUS -> R.drawable.bt_app_interactive_loud_rounded
            MORE_OPTION -> R.drawable.bt_app_interactive_secondary_round
            REMOVE -> R.drawable.bt_app_interactive_secondary_round
        }
    }

    private var action: (() -> Unit)? = null

    fun setButton(buttonState: ButtonState) {
        setDrawable(buttonState)
        setBackground(buttonState)
    }

    private fun setDrawable(buttonState: ButtonState) {
        val drawable = buttonState.getDrawable().idToDrawable(context)
        if (drawable != null) {
            // The icon is tinted with the app primary color. If the resource does not resolve to a
            // drawable, the image is cleared so the previous state's icon does not remain.
            val fixedDrawable = drawable.tintColor(R.color.appPrimaryColor.idToColor(context))
            setImageDrawable(fixedDrawable)
        } else {
            setImageDrawable(null)
        }
    }

    private fun setBackground(buttonState: ButtonState) {
        background = buttonState.getBackground().idToDrawable(context)
    }

    /**
     * A later call replaces the stored callback. The listener reads the field at click time, so
     * the latest callback is the one that runs.
     */
    fun setAction(action: () -> Unit) {
        this.action = action
        setOnClickListener { this.action?.invoke() }
    }

}
