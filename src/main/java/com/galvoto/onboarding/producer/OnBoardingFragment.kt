/*
 * Base class for the producer onboarding steps. In onCreate it picks up the parent's
 * OnBoardingCallbacks and flattens the toolbar, and in onViewCreated it gives the step's container
 * a white background. handleOnBoardingState moves between steps: it first reports the state to the
 * parent. It then shows that state's fragment through pushFragmentWithoutStack, or dismisses the
 * navigation fragment for any unlisted state.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.forms.FormFragment
import com.galvoto.onboarding.R

abstract class OnBoardingFragment: FormFragment() {
    interface OnBoardingCallbacks{
        fun clearToolbarNav()
        fun updateOnBoardingState(state: OnBoardingState)
    }

    var  onBoardingCallbacks: OnBoardingCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is null when the parent does not implement the callbacks, and reports to it are
        // then skipped.
        onBoardingCallbacks = parentFragment as? OnBoardingCallbacks
        super.onCreate(savedInstanceState)
        // This removes the toolbar shadow, and it is skipped when there is no toolbar.
        navigationCallbacks?.getToolbar()?.elevation = 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.findViewById<ConstraintLayout>(R.id.container))?.apply {
            setBackgroundResource(R.color.white)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    protected fun handleOnBoardingState(state: OnBoardingState) {
        // The parent learns the new state before the screen changes.
        onBoardingCallbacks?.updateOnBoardingState(state)
        when(state){
            OnBoardingState.PROFILE ->{
                val fragment = OnBoardingProfileFragment.newInstance()
                navigationCallbacks?.pushFragmentWithoutStack(fragment)
            }
            OnBoardingState.PRODUCER_CUSTOMIZATIONS ->{
                val fragment = OnBoardingProfileCustomizationFragment.newInstance()
                navigationCallbacks?.pushFragmentWithoutStack(fragment)
            }
            OnBoardingState.CONNECT_PAYMENTS ->{
                val fragment = OnBoardingPaymentsFragment()
                navigationCallbacks?.pushFragmentWithoutStack(fragment)
            }
            OnBoardingState.SETUP_LICENSES ->{
                val fragment = OnBoardingLicensesFragment()
                navigationCallbacks?.pushFragmentWithoutStack(fragment)
            }
            OnBoardingState.DONE ->{
                val fragment = OnBoardingDoneFragment.newInstance()
                navigationCallbacks?.pushFragmentWithoutStack(fragment)
            }
            else ->{
                // Every state not listed above, OnBoardingState.DONE excluded, closes the
                // navigation fragment instead of showing a step.
                navigationCallbacks?.dismissNavFragment()
            }
        }
    }
}
