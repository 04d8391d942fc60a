/*
 * Draws a horizontal row of equal-width coloured bars, one per step, and highlights progress by
 * recolouring them. The init block reads the count, margin and colours from XML attributes and
 * then calls drawSteps. drawSteps rebuilds every child through newStepView, which tags each bar
 * "name<index>". setCurrentStep finds bars by those tags, so it relies on drawSteps having run.
 */
package com.galvoto.views.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.R

class StepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These defaults apply whenever the matching XML attribute is absent.
     */
    private var numberOfSteps: Int = 3
    private var marginBetweenSteps: Int = 5
    var stepperColor: Int = Color.RED
    private var stepperSelectedColor: Int = Color.RED

    /**
     * A zero-based index that setCurrentStep keeps inside the range 0 to numberOfSteps minus 1.
     */
    private var currentStep: Int = 0

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.StepperView, 0, 0)

        // getDimension returns pixels as a float, which is then truncated to an Int, so the
        // default of 5 is treated as 5 px.
        marginBetweenSteps =
            attributes.getDimension(R.styleable.StepperView_marginBetweenStep, marginBetweenSteps.toFloat()).toInt()
        stepperColor = attributes.getColor(R.styleable.StepperView_stepColor, stepperColor)
        stepperSelectedColor = attributes.getColor(R.styleable.StepperView_stepSelectedColor, stepperSelectedColor)
        numberOfSteps = attributes.getInt(R.styleable.StepperView_numberOfSteps, numberOfSteps)

        // recycle comes only after every attribute has been read, because the TypedArray cannot be
        // used once it is recycled.
        attributes.recycle()

        drawSteps()
    }

    fun setNumberOfSteps(numberOfSteps: Int) {
        this.numberOfSteps = numberOfSteps
        drawSteps()
    }

    fun getNumberOfSteps(): Int = numberOfSteps

    fun setMarginBetweenSteps(marginBetweenSteps: Int) {
        // The value is a dimension resource id
        this.marginBetweenSteps = marginBetweenSteps.idToDimen(context)
    }

    fun getMarginBetweenSteps(): Int = marginBetweenSteps

    fun setCurrentStep(step: Int) {
        // Out-of-range steps are ignored; for example, with 3 steps a call to setCurrentStep(3)
        // changes nothing.
        if (step < 0 || step >= numberOfSteps) return

        // Example: moving from 3 to 1 resets steps 2 and 3, then paints steps 0 and 1 as selected.
        for (i in step + 1..currentStep) {
            findViewWithTag<View>("name$i")?.setBackgroundColor(stepperColor)
        }

        for (i in 0..step) {
            findViewWithTag<View>("name$i")?.setBackgroundColor(
                stepperSelectedColor
            )
        }
        currentStep = step
    }

    fun getCurrentStep(): Int = currentStep

    private fun drawSteps() {
        // Clearing the children first stops repeated calls from adding duplicate bars.
        removeAllViews()
        // A count of zero or less leaves the row empty.
        if (numberOfSteps <= 0) return
        repeat(numberOfSteps) { index ->
            addView(newStepView(index))
        }
    }

    private fun newStepView(index: Int): View {
        val stepColor = if (index == currentStep) stepperSelectedColor else stepperColor
        val stepView = View(context)
        stepView.tag = "name$index"
        // A width of 0 with weight 1 splits the row evenly; with 3 steps, each bar takes a third
        // of the width, minus its margins.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        // The margin is applied to both sides, so adjacent bars sit twice marginBetweenSteps
        // apart.
        params.marginStart = marginBetweenSteps
        params.marginEnd = marginBetweenSteps
        stepView.layoutParams = params
        stepView.setBackgroundColor(stepColor)
        return stepView
    }
}
