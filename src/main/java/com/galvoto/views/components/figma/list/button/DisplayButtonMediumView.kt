/*
 * Renders a medium-size action button in one of two forms: an icon-only button, or a text label
 * with an optional leading icon. Taps on either form go to a callback supplied by the caller. Both
 * child views come from one inflated layout. setButtonView stores the callback and picks the form;
 * the chosen private setup method then hides the other child and styles the visible one. The click
 * listeners are registered once in init and read the callback only at tap time, so a later
 * setButtonView call changes what a tap does without registering again.
 */
package com.galvoto.views.components.figma.list.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewButtonMediumBinding

class DisplayButtonMediumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    // Data binding
    private val binding = ViewButtonMediumBinding.inflate(context.layoutInflater, this, true)

    // Callbacks
    private var action: (() -> Unit)? = null

    init {
        with(binding) {
            // This view listens to both children, and onClick tells them apart by id.
            displayButtonSizeMedium.setOnClickListener(this@DisplayButtonMediumView)
            displayLabelActionTextView.setOnClickListener(this@DisplayButtonMediumView)
        }
    }

    // Basic
    fun setButtonView(
        buttonData: ButtonData,
        action: (() -> Unit)?
    ) {
        this.action = action

        // The icon form wins when both types are set. When neither is set, no branch runs, so the
        // children keep their previous look while the callback is still replaced.
        when {
            buttonData.buttonIconType != null -> {
                setButtonIconView(buttonData.buttonIconType)
            }
            buttonData.buttonLabelType != null -> {
                setLabelButtonView(buttonData.buttonLabelType)
            }
        }
    }

    // Button icon style
    private fun setButtonIconView(buttonState: ButtonIconType) =
        with(binding) {
            displayLabelActionTextView.visibility = GONE

            with(displayButtonSizeMedium) {
                visibility = VISIBLE

                // Both arguments use the same dimension resource, so the icon button is always
                // square.
                setHeightAndWidth(
                    buttonState.size.dimensionRes,
                    buttonState.size.dimensionRes
                )

                // If the icon drawable resolves to null, the safe call skips tinting and the image
                // is cleared.
                setImageDrawable(
                    idToDrawable(buttonState.drawableIcon, context)
                        ?.tintColor(idToColor(buttonState.drawableButtonColor.colorRes, context))
                )

                background = idToDrawable(buttonState.state.backgroundColor, context)
            }
        }

    // Button label style
    private fun setLabelButtonView(buttonLabelData: ButtonLabelType) =
        with(binding) {
            displayButtonSizeMedium.visibility = GONE

            with(displayLabelActionTextView) {
                // Applied only when a resource is given, after converting it to whole pixels.
                buttonLabelData.dimenIconRes?.let {
                    dimen = resources.getDimensionPixelSize(it)
                }

                text = buttonLabelData.labelData.getLabelBasic(context)
                // The Kotlin textSize setter on a TextView takes scaled pixels (sp).
                textSize = buttonLabelData.textSize
                visibility = VISIBLE
                typeface = idToFont(buttonLabelData.fontRes, context)

                setTextColor(idToColor(buttonLabelData.textColor, context))

                // Only the start slot gets a drawable and the other three slots are cleared. A
                // null drawableIcon also clears any start drawable left from an earlier call.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    buttonLabelData.labelData.drawableIcon?.let { drawable ->
                        idToDrawable(drawable, context)
                            ?.tintColor(
                                idToColor(buttonLabelData.drawableButtonColor.colorRes, context)
                            )
                    },
                    null,
                    null,
                    null
                )

                background = idToDrawable(buttonLabelData.drawableButtonBackground, context)

                // With no paddings object, the current padding stays. With one, every null side
                // becomes 0: for example, setting only startPadding gives (start, 0, 0, 0).
                buttonLabelData.buttonPaddings?.let { buttonPadding ->
                    setPadding(
                        buttonPadding.startPadding?.let { idToDimen(it, context) } ?: 0,
                        buttonPadding.topPadding?.let { idToDimen(it, context) } ?: 0,
                        buttonPadding.endPadding?.let { idToDimen(it, context) } ?: 0,
                        buttonPadding.bottomPadding?.let { idToDimen(it, context) } ?: 0
                    )
                }
            }
        }

    override fun onClick(view: View?) {
        // Click callbacks can receive null, and nothing is invoked then.
        if (view == null) return

        when (view.id) {
            R.id.displayButtonSizeMedium, R.id.displayLabelActionTextView -> this.action?.invoke()
        }
    }

    companion object {
        const val TAG = "VIEW_BUTTON_MEDIUM"
    }
}

/** Sizes the view to the given dimension resources. */
private fun View.setHeightAndWidth(@DimenRes height: Int, @DimenRes width: Int) {
    // Mutates the current params and assigns them back so the view lays out again. The view must
    // already have layout params; a view without them cannot be sized here.
    layoutParams = layoutParams.apply {
        this.height = idToDimen(height, context)
        this.width = idToDimen(width, context)
    }
}
