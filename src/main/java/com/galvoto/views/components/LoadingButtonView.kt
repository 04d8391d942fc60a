/*
 * A button component built on LinearLayout that inflates a layout holding actionButton and
 * loadingProgress, styles the button from XML attributes at construction and can swap it for a
 * progress indicator while work runs. The colors textColor and textDisableColor are fixed in init,
 * and every setter that takes an enabled flag tints with one of them. The drawable setters use
 * intrinsic bounds when dimenDrawable is -1 and an explicit pixel size otherwise. A click on the
 * inner button reaches onClick, which calls the action stored by setAction with this view.
 */
package com.galvoto.views.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.updateSize
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLoadingButtonBinding
import com.omega_r.libs.OmegaCenterIconButton
import me.gujun.android.span.Span

class LoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * LinearLayout. It is declared above init, so it already exists when init configures it.
     */
    private val binding: ViewLoadingButtonBinding =
        ViewLoadingButtonBinding.inflate(
            context.layoutInflater,
            this,
            true
        )

    /**
     * Set once in init from the textDisableColor attribute, falling back to appDisabledColor. It
     * tints text and icons whenever a caller passes a disabled flag.
     */
    private val textDisableColor: Int

    private val textColor: Int

    /**
     * True between showLoading and hideLoading.
     */
    private var isLoading = false

    /**
     * The start icon from XML, kept untinted so setActionEnabled can tint it again for either
     * state.
     */
    private var startDrawable: Drawable? = null

    /**
     * Null until setAction is called, so clicks before then do nothing.
     */
    private var action: ((view: LoadingButtonView) -> Unit)? = null
    /**
     * Pixel size for icons set through setDrawableStart, setDrawableIconStart and setDrawableEnd,
     * where -1 means keep intrinsic bounds. For example, 24 makes those setters pass 24 to
     * updateSize and place the result with setCompoundDrawables.
     */
    var dimenDrawable: Int = -1

    init {
        val typeArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.LoadingButtonView,
                0,
                0
            )
        textDisableColor = typeArray.getColor(
            R.styleable.LoadingButtonView_textDisableColor,
            R.color.appDisabledColor.idToColor(context)
        )
        val buttonBackground =
            typeArray.getDrawable(R.styleable.LoadingButtonView_buttonBackground)
        startDrawable =
            typeArray.getDrawable(R.styleable.LoadingButtonView_startDrawable)
        val isMatchParent =
            typeArray.getBoolean(R.styleable.LoadingButtonView_isMatchParent, true)
        val title =
            typeArray.getText(R.styleable.LoadingButtonView_android_text)?.toString()
        val fontSize =
            typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_textSize, 0)
        // Falls back to appInvertedInteractiveColor when android:textColor is absent. It is a val,
        // so later color changes must go through the setters that take an enabled flag.
        textColor = typeArray.getColor(
            R.styleable.LoadingButtonView_android_textColor,
            R.color.appInvertedInteractiveColor.idToColor(context)
        )
        val fontId =
            typeArray.getResourceId(R.styleable.LoadingButtonView_android_fontFamily, 0)

        val isCaps = typeArray.getBoolean(R.styleable.LoadingButtonView_android_textAllCaps, false)

        // The default of 2 is in pixels, because getDimensionPixelSize returns its default
        // unchanged.
        val drawablePadding =
            typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_drawablePadding, 2)
        // These paddings are read here and applied to the inner button further down, not to this
        // container.
        val padStart = typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_paddingStart, 0)
        val padEnd = typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_paddingEnd, 0)
        val padUp = typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_paddingTop, 0)
        val padBottom = typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_android_paddingBottom, 0)


        val indeterminateDrawable =
            typeArray.getDrawable(R.styleable.LoadingButtonView_android_indeterminateDrawable)

        dimenDrawable = typeArray.getDimensionPixelSize(R.styleable.LoadingButtonView_adjustCompoundLoadingIconSize, -1)

        // Every attribute is read before this call, because the TypedArray must not be used after
        // it is recycled.
        typeArray.recycle()

        // Clears any padding the container received from XML, so the padding attributes only act
        // inside the button.
        setPadding(0, 0, 0, 0)
        indeterminateDrawable?.let {
            setIndeterminateDrawable(it)
        }
        binding.actionButton.apply {
            text = title
            // A size of 0 means android:textSize was absent, so the layout's own text size stays.
            if (fontSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
            }
            // A fontId of 0 means no fontFamily resource was given.
            if (fontId > 0) {
                typeface = fontId.idToFont(context)
            }
            setPadding(padStart,padUp,padEnd,padBottom)
            // Makes the button wrap its width, with height MATCH_CONSTRAINT so that it follows its
            // constraints. This only takes effect when the button's params are ConstraintLayout
            // params.
            if (!isMatchParent) {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                layoutParams = params
            }
            setTextColor(textColor)
            // The XML icon is tinted with the enabled color at start. It is null when no
            // startDrawable attribute is set.
            val icon = startDrawable?.tintColor(textColor)
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            background = buttonBackground
            isAllCaps = isCaps
            compoundDrawablePadding = drawablePadding
            requestLayout()
        }
        // Starts in the idle state, with the button visible and the progress indicator GONE.
        hideLoading()
        binding.actionButton.setOnClickListener(this)
    }

    fun setAction(action: (view: LoadingButtonView) -> Unit) {
        this.action = action
    }

    fun setText(title: Int) {
        binding.actionButton.text = title.idToString(context)
    }

    fun setText(title: String?) {
        binding.actionButton.text = title
    }

    fun setText(titleSpan: Span) {
        binding.actionButton.text = titleSpan
    }

    /**
     * Colors the text and, through a tint list, every compound drawable with the enabled or
     * disabled color. It does not change whether the button is enabled.
     */
    fun updateTextColor(isEnable: Boolean) {
        val textColor = if (isEnable) textColor else textDisableColor
        binding.actionButton.apply {
            setTextColor(textColor)
            compoundDrawableTintList = ColorStateList.valueOf(textColor)
        }
    }

    /**
     * A null resource leaves the button untouched. Only the start slot is filled, so any end
     * drawable is cleared. In the sized branch, setCompoundDrawables takes left, top, right,
     * bottom, so the icon goes on the left rather than the start.
     */
    fun setDrawableStart(@DrawableRes drawableRes: Int?, isEnable: Boolean = true) {
        drawableRes?.let { res ->
            val textColor = if (isEnable) textColor else textDisableColor
            binding.actionButton.apply {

                if(dimenDrawable == -1){
                    val tint = res.idToDrawable(context)?.tintColor(textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(tint, null, null, null)
                }else{

                    val tintDrawable = res.idToDrawable(context)?.tintColor(textColor)
                    val scaledDrawable   = tintDrawable?.updateSize(dimenDrawable)
                    setCompoundDrawables(scaledDrawable, null, null, null)
                }




            }
        }
    }

    /**
     * The icon keeps its own colors and gets no tint. As in setDrawableStart, a sized icon is
     * placed with setCompoundDrawables, and every other slot is cleared.
     */
    fun setDrawableIconStart(@DrawableRes drawableRes:Int) {
            binding.actionButton.apply {

                if(dimenDrawable == -1){
                    val tint = drawableRes.idToDrawable(context)?.updateSize(dimenDrawable)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(tint, null, null, null)
                }else{

                    val tintDrawable = drawableRes.idToDrawable(context)
                    val scaledDrawable   = tintDrawable?.updateSize(dimenDrawable)
                    setCompoundDrawables(scaledDrawable, null, null, null)
                }
        }
    }

    /**
     * Mirrors setDrawableStart for the end slot, and the null start slot removes any start icon.
     */
    fun setDrawableEnd(@DrawableRes drawableRes: Int?, isEnable: Boolean = true) {
        drawableRes?.let { res ->
            val textColor = if (isEnable) textColor else textDisableColor
            binding.actionButton.apply {
                if(dimenDrawable == -1){
                    val tint = res.idToDrawable(context)?.tintColor(textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, tint, null)
                }else{

                    val tintDrawable = res.idToDrawable(context)?.tintColor(textColor)
                    val scaledDrawable   = tintDrawable?.updateSize(dimenDrawable)
                    setCompoundDrawables(null,null, scaledDrawable, null)
                }
            }
        }
    }

    /**
     * Called only from init, and only when the indeterminateDrawable attribute is set.
     */
    private fun setIndeterminateDrawable(indeterminateDrawable: Drawable) {
        binding.loadingProgress.indeterminateDrawable = indeterminateDrawable
    }

    /**
     * Changes the enabled state and, when the XML startDrawable exists, puts it back tinted for
     * that state. This replaces any start icon set later. Text color is left as it is, and
     * updateTextColor handles that.
     */
    fun setActionEnabled(isEnabled: Boolean){
        binding.actionButton.apply {
            this.isEnabled = isEnabled
           startDrawable?.let {
               val icon = it.tintColor(if (isEnabled) textColor else textDisableColor)
               setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
           }

        }
    }


    /**
     * SRC_OVER draws textDisableColor over the background drawable, so an opaque disable color
     * hides the background completely.
     */
    @Deprecated(message = "use setActionEnable")
    fun disable() {
        binding.actionButton.apply {
            background?.setColorFilter(
                textDisableColor,
                PorterDuff.Mode.SRC_OVER
            )
            isEnabled = false
        }
    }
    @Deprecated(message = "use setActionEnable")
    fun enable() {
        binding.actionButton.apply {
            background?.clearColorFilter()
            isEnabled = true
        }
    }


    /**
     * INVISIBLE keeps the button's space, so the component keeps its size while the progress
     * indicator shows.
     */
    fun showLoading() {
        isLoading = true
        binding.actionButton.visibility = View.INVISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    /**
     * The progress indicator is GONE here, so it takes no space while idle.
     */
    fun hideLoading() {
        isLoading = false
        binding.actionButton.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.GONE
    }

    fun setBackgroundActionButton(drawable: Drawable?){
        binding.actionButton.background = drawable
    }

    /**
     * Only actionButton registers this listener. The id check still ensures that only that view
     * triggers the action.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.actionButton -> {
                action?.invoke(this)
            }
        }
    }

    companion object {
        private const val TAG: String = "LOADING_BUTTON_VIEW"
    }

}
