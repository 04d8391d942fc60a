/*
 * Draws a row of dots, one child View per step, and marks progress through them. Count, size and
 * spacing come from XML attributes at construction. drawSteps rebuilds all the dots, and
 * setCurrentStep finds them again by their "name" plus index tags to set their selected and
 * enabled states.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Px
import com.galvoto.views.R

class StepperDotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    private var currentStep = 0
    /**
     * In pixels, applied as the margin on all four sides of each dot, so two neighbouring dots sit
     * twice this apart.
     */
    private var marginBetweenSteps = 5
    private var numberOfSteps = 3
    @Px private var dotSize = 16

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StepperDotsView, 0, 0).apply {
            marginBetweenSteps = getDimension(R.styleable.StepperDotsView_dotsMarginBetweenStep, marginBetweenSteps.toFloat()).toInt()
            numberOfSteps = getInt(R.styleable.StepperDotsView_dotsNumberOfSteps, numberOfSteps)
            dotSize = getDimension(R.styleable.StepperDotsView_dotsSize, 16f).toInt()
        }.recycle()

        drawSteps()
    }

    fun setNumberOfSteps(value: Int) {
        // Redrawing keeps currentStep, so if it is not below the new count no dot is selected; a
        // count of zero or less draws no dots.
        numberOfSteps = value
        drawSteps()
    }

    fun setCurrentStep(stepIndex: Int) {
        // An index outside 0 until numberOfSteps is ignored. With 3 steps and index 1, dot 0 is
        // enabled and unselected, dot 1 is selected, and dot 2 is neither.
        stepIndex.takeIf { it in 0..(numberOfSteps - 1) }?.let { index ->
            (0..(numberOfSteps - 1)).forEach {
                findViewWithTag<View>("name" + it)?.apply {
                    isSelected = it == index
                    isEnabled = it < index
                }
            }
            currentStep = index
        }
    }

    fun getCurrentStep(): Int = currentStep

    private fun drawSteps() {
        // Clearing first leaves exactly numberOfSteps dots after each call.
        this.removeAllViews()
        (0..(numberOfSteps - 1)).forEach {
            addView(newStepView(it))
        }
    }

    private fun newStepView(index: Int): View {
        return View(context).apply {
            tag = "name" + index
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                width = dotSize
                height = dotSize
                setMargins(marginBetweenSteps, marginBetweenSteps, marginBetweenSteps, marginBetweenSteps)
            }
            setBackgroundResource(R.drawable.ic_stepper_dot)
            // Only selection is set here; new Views start enabled, so every dot stays enabled
            // until setCurrentStep runs.
            isSelected = index == currentStep
        }
    }
}
