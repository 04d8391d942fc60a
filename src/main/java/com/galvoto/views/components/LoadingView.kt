/*
 * Shows a Lottie loader that loops a loading segment, then switches to a one-shot success or error
 * segment and hides itself when that segment ends. play() makes the view visible and loops the
 * loading frames. success() or error() stores a callback and narrows the frame range to its own
 * segment. When the animation ends, this view's own listener hides the view, runs the stored
 * callback and clears it. success() and error() do not start playback themselves, so they rely on
 * the animation that play() already started.
 */
package com.galvoto.views.components

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewLoadingBinding

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), Animator.AnimatorListener {
    /**
     * Frame bounds of the loading, success and error segments, all within one animation file.
     */
    companion object {
        private const val TAG = "LoadingView"
        private const val LOADING_MIN = 0
        private const val LOADING_MAX = 238
        private const val SUCCESS_MIN = 240
        private const val SUCCESS_MAX = 400
        private const val ERROR_MIN = 660
        private const val ERROR_MAX = 820
    }

    private val binding: ViewLoadingBinding =
        ViewLoadingBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.loaderView.let { lottieAnim ->
            lottieAnim.repeatCount = LottieDrawable.INFINITE
            // Registering this view as the listener is what lets onAnimationEnd finish the success
            // or error flow.
            lottieAnim.addAnimatorListener(this)
        }

        this.visibility = GONE
    }

    private var callback: (() -> Unit)? = null

    private fun stop() {
        this@LoadingView.visibility = GONE
    }

    fun play() {
        this@LoadingView.visibility = VISIBLE
        binding.loaderView.let { lottie ->
            lottie.repeatCount = LottieDrawable.INFINITE
            lottie.setMinAndMaxFrame(LOADING_MIN, LOADING_MAX)
            lottie.playAnimation()
        }
    }

    val isShowing : Boolean get() {
        return this@LoadingView.visibility == View.VISIBLE
    }

    fun success(callback: (() -> Unit)) {
        this.callback = callback
        binding.loaderView.let { lottie ->
            lottie.repeatCount = 0
            // The start is shifted by the current frame modulo 120, so the segment picks up near
            // the loop's position. For example, at frame 150 the range becomes 270 to 400. With a
            // repeat count of zero, the running animation ends after this pass.
            lottie.setMinAndMaxFrame((SUCCESS_MIN + lottie.frame % 120), SUCCESS_MAX)
        }
    }

    fun error(callback: () -> Unit) {
        this.callback = callback
        binding.loaderView.let { lottie ->
            lottie.repeatCount = 0
            lottie.setMinAndMaxFrame((ERROR_MIN + lottie.frame % 120), ERROR_MAX)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {} //unused
    override fun onAnimationCancel(animation: Animator) {} //unused
    override fun onAnimationStart(animation: Animator) {} //unused

    override fun onAnimationEnd(animation: Animator) {
        // Without a stored callback an end event does nothing and the view stays visible; clearing
        // the callback afterwards keeps a later end event from running it again.
        this.callback?.let { callback ->
            stop()
            callback()
            this@LoadingView.callback = null
        }
    }
}
