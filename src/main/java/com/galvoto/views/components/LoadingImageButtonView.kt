/*
 * A circular-by-default image button wrapped in a ConstraintLayout, with a progress indicator that
 * can replace it while work runs. Its attributes set the background (bt_oval when absent), the
 * image and one padding value for all four sides. showLoading and hideLoading post their
 * visibility changes, so each change runs later on the UI thread, in the order it was posted. The
 * click action takes no arguments.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewLoadingImageButtonBinding

class LoadingImageButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding: ViewLoadingImageButtonBinding =
        ViewLoadingImageButtonBinding.inflate(
            context.layoutInflater,
            this,
            true
        )

    /**
     * Updated only inside the posted runnables, so it lags behind the show and hide calls until
     * those runnables run.
     */
    private var isLoading = false

    private var action: (() -> Unit)? = null

    init {
        val typeArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.LoadingImageButtonView,
                0,
                0
            )
        // A resource id is read rather than a drawable, so the default bt_oval can be given as an
        // id.
        val background =
            typeArray.getResourceId(R.styleable.LoadingImageButtonView_android_background, R.drawable.bt_oval)
        val imgResource =
            typeArray.getResourceId(R.styleable.LoadingImageButtonView_android_src, 0)
        // A default of 2 pixels, applied equally to all four sides.
        val padding =
            typeArray.getDimensionPixelSize(R.styleable.LoadingImageButtonView_padding, 2)
        typeArray.recycle()

        binding.actionButton.apply {
            setBackgroundResource(background)
            setImageResource(imgResource)
            setPadding(padding, padding, padding, padding)
        }
        // Posted, so the layout's own visibility states apply until the queued change runs.
        hideLoading()
        binding.actionButton.setOnClickListener(this)
    }

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    /**
     * Only toggles the enabled state. Nothing is recolored.
     */
    fun toggleButton(isEnabled: Boolean){
        binding.actionButton.isEnabled = isEnabled
    }

    fun setImageResource(@DrawableRes src:Int){
        binding.actionButton.setImageResource(src)
    }

    /**
     * Because these changes are posted, calling showLoading and then hideLoading right away ends
     * in the idle state, since the runnables run in that order.
     */
    fun showLoading() {
        post {
            isLoading = true
            binding.actionButton.visibility = View.INVISIBLE
            binding.loadingProgress.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        post {
            isLoading = false
            binding.actionButton.visibility = View.VISIBLE
            binding.loadingProgress.visibility = View.GONE
        }
    }

    /**
     * Runs the action only for actionButton, the one view that registers this listener.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.actionButton -> {
                action?.invoke()
            }
        }
    }

    companion object{
        private const val TAG = "LOADING_IMAGE_BUTTON_VIEW"
    }

}
