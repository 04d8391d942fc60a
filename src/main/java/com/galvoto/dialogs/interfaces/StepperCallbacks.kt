package com.galvoto.dialogs.interfaces

/**
 * The step dots of a multi-step navigation dialog, driven by the screen showing.
 */
interface StepperCallbacks {
    fun showStepper()
    fun hideStepper()
    fun setCurrentStep(step: Int)
    fun setNumberOfSteps(numberOfSteps: Int)
    fun getCurrentStep(): Int
}
