// Stand-in for the com.github.GeniusRUS:MultiProgressBar library, which no registry here serves: a
// row of story segments; the current one fills over the display time, then the next starts, and
// listeners hear each step change and the end. Written from the app's caller
// (impact/ImpactStoryFragment).
package com.genius.multiprogressbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class MultiProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ProgressStepChangeListener {
        fun onProgressStepChange(newStep: Int)
    }

    interface ProgressFinishListener {
        fun onProgressFinished()
    }

    private var stepChangeListener: ProgressStepChangeListener? = null
    private var finishListener: ProgressFinishListener? = null
    private var stepsCount = 1
    private var displayTimeMillis = 1000L
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 255, 255, 255) }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    var currentStep = 0
        private set

    fun setListener(listener: ProgressStepChangeListener?) {
        stepChangeListener = listener
    }

    fun setFinishListener(listener: ProgressFinishListener?) {
        finishListener = listener
    }

    fun setProgressStepsCount(count: Int) {
        stepsCount = count.coerceAtLeast(1)
        invalidate()
    }

    /** Seconds each step takes to fill. */
    fun setSingleDisplayTime(seconds: Float) {
        displayTimeMillis = (seconds * 1000).toLong()
    }

    /** Fills the current step from where it is, then moves on. */
    fun start() {
        animator?.let { if (it.isPaused) return it.resume() }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 1f).apply {
            duration = ((1f - progress) * displayTimeMillis).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) { canceled = true }
                override fun onAnimationEnd(animation: Animator) {
                    if (canceled) return
                    animator = null
                    if (currentStep < stepsCount - 1) {
                        moveTo(currentStep + 1)
                        start()
                    } else {
                        finishListener?.onProgressFinished()
                    }
                }
            })
            start()
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun next() {
        if (currentStep < stepsCount - 1) moveTo(currentStep + 1)
    }

    fun previous() {
        moveTo((currentStep - 1).coerceAtLeast(0))
    }

    /** Stops and goes back to the first step. */
    fun clear() {
        stop()
        currentStep = 0
        progress = 0f
        invalidate()
    }

    private fun moveTo(step: Int) {
        stop()
        currentStep = step
        progress = 0f
        invalidate()
        stepChangeListener?.onProgressStepChange(step)
    }

    private fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = height / 2f
        val segment = (width - gap * (stepsCount - 1)) / stepsCount
        for (step in 0 until stepsCount) {
            val left = step * (segment + gap)
            canvas.drawRect(left, 0f, left + segment, height.toFloat(), trackPaint)
            val filled = when {
                step < currentStep -> 1f
                step == currentStep -> progress
                else -> 0f
            }
            if (filled > 0f) canvas.drawRect(left, 0f, left + segment * filled, height.toFloat(), progressPaint)
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
