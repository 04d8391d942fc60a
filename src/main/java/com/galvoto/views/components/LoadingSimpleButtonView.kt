/*
 * A text button with an optional start icon, wrapped in a ConstraintLayout, with a progress
 * indicator that can replace it while loading. Init reads text, font, size, colors, padding, caps,
 * icon and background from attributes. The font falls back to poppins_medium, and the background
 * drawable goes on this container, not on the button. setActionEnable switches the text between
 * the two colors stored here, and a click passes this view to the action from setAction.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLoadingSimpleButtonBinding
import me.gujun.android.span.Span

class LoadingSimpleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding: ViewLoadingSimpleButtonBinding =
        ViewLoadingSimpleButtonBinding.inflate(
            context.layoutInflater,
            this,
            true
        )

    /**
     * Both colors are fixed in init. setActionEnable picks one of them for the text.
     */
    private val textColor: Int

    private val textDisableColor: Int

    private var isLoading = false

    private var action: ((view: LoadingSimpleButtonView) -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingSimpleButtonView,
            0,
            0
        )

        val title =
            typedArray.getText(R.styleable.LoadingSimpleButtonView_android_text)
                ?.toString()
        // Unlike the size, the font always gets a value, so a typeface is always applied.
        val fontId = typedArray.getResourceId(
            R.styleable.LoadingSimpleButtonView_android_fontFamily,
            R.font.poppins_medium
        )
        // A size of 0 means the attribute was absent, and the layout's text size then stays.
        val fontSize =
            typedArray.getDimensionPixelSize(
                R.styleable.LoadingSimpleButtonView_android_textSize,
                0
            )
        val icon =
            typedArray.getDrawable(R.styleable.LoadingSimpleButtonView_android_drawableStart)

        textColor = typedArray.getColor(
            R.styleable.LoadingSimpleButtonView_android_textColor,
            R.color.appInvertedInteractiveColor.idToColor(context)
        )
        textDisableColor = typedArray.getColor(
            R.styleable.LoadingSimpleButtonView_textColorDisable,
            R.color.appDisabledColor.idToColor(context)
        )
        val backgroundButton =
            typedArray.getDrawable(R.styleable.LoadingSimpleButtonView_backgroundButton)
        // A default of 2 pixels, applied equally to all four sides of the button.
        val padding =
            typedArray.getDimensionPixelSize(R.styleable.LoadingSimpleButtonView_android_padding, 2)
        val isCaps = typedArray.getBoolean(R.styleable.LoadingSimpleButtonView_android_textAllCaps, false)

        typedArray.recycle()

        binding.actionButton.apply {
            text = title
            if (fontSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
            }
            setPadding(padding, padding, padding, padding)
            typeface = fontId.idToFont(context)
            setTextColor(textColor)
            // Qualified so the drawable becomes this container's background, not the inner
            // button's.
            this@LoadingSimpleButtonView.background = backgroundButton
            isAllCaps = isCaps
            // Qualified because the local val icon hides the button's own icon property.
            this.icon = icon
            // icon placed next to the text start
            iconGravity = 2
            // A null tint keeps the icon's own colors instead of tinting it to match the text.
            iconTint = null
            requestLayout()
        }
        // Starts idle, with the button visible and the progress indicator GONE.
        hideLoading()
        binding.actionButton.setOnClickListener(this)
    }

    fun setAction(action: (view: LoadingSimpleButtonView) -> Unit) {
        this.action = action
    }

    /**
     * Only this overload requests a new layout after changing the text.
     */
    fun setText(title: Int) {
        binding.actionButton.apply {
            text = title.idToString(context)
            requestLayout()
        }
    }

    fun setText(title: String) {
        binding.actionButton.text = title
    }

    fun setText(titleSpan: Span) {
        binding.actionButton.text = titleSpan
    }

    /**
     * Toggles the enabled state and the text color together. The icon keeps its untinted colors in
     * both states.
     */
    fun setActionEnable(isEnable: Boolean){
        binding.actionButton.apply {
            isEnabled = isEnable
            setTextColor(if (isEnable) textColor else textDisableColor)
        }

    }

    /**
     * INVISIBLE keeps the button's space, so the component does not shrink while the progress
     * indicator shows.
     */
    fun showLoading() {
        isLoading = true
        binding.actionButton.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        isLoading = false
        binding.actionButton.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.GONE
    }

    /**
     * The action receives this component, not the inner button that was clicked.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.actionButton -> {
                action?.invoke(this)
            }
        }
    }

    companion object {
        private const val TAG = "LOADING_SIMPLE_BUTTON_VIEW"
    }


}
