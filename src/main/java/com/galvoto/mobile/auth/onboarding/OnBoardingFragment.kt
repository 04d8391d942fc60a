/*
 * Base for the on-boarding screens; it turns an on-boarding state returned by the server into the
 * next screen. onCreate picks up the parent fragment as OnBoardingCallbacks when it implements
 * that interface. handleOnBoardingState first reports the state to that parent. It then maps the
 * state to a fragment and pushes it without a back stack entry. When no fragment applies, it
 * dismisses the navigation dialog instead.
 */
package com.galvoto.mobile.auth.onboarding

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.fragments.SuperFragment
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.stores.MainUser

abstract class OnBoardingFragment : SuperFragment() {

    companion object {
        private val TAG = "ON_BOARDING_FRAGMENT"
    }

    // callbacks ----------------------------------------------------------------------------------

    interface OnBoardingCallbacks {
        val imageIndex: Int
        fun updateOnBoardingState(onBoardingState: OnBoardingState)
    }

    // Vars ---------------------------------------------------------------------------------------

    var onBoardingCallbacks: OnBoardingCallbacks? = null

    // LifeCycle callbacks ----------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the parent does not implement OnBoardingCallbacks, and the parent is
        // then never notified.
        onBoardingCallbacks = parentFragment as? OnBoardingCallbacks
    }

    // States -------------------------------------------------------------------------------------

    protected fun handleOnBoardingState(onBoardingState: OnBoardingState) {

        // The stored state is a pair whose second element decides whether DONE still shows the
        // done screen.
        val serverState = GalvoToSharedPreferences.restoreOnBoardingState()
        if(onBoardingCallbacks != null){
            onBoardingCallbacks?.updateOnBoardingState(onBoardingState)
        }

        // A missing stored state, or one whose listener on-boarding is already finished, yields no
        // fragment for DONE, as does any state not listed here.
        val fragment: Fragment? =
            when (onBoardingState) {
                OnBoardingState.FOLLOWS -> MusiciansFragment.newInstance()
                OnBoardingState.PROFILE -> ProfileDialogFragment.newInstance(MainUser.getUser())
                OnBoardingState.GENRES -> GenresFragment.newInstance()
                OnBoardingState.TAGS -> TagsFragment.newInstance()
                OnBoardingState.DONE -> {
                    // show the done screen only while the stored listener on-boarding isn't finished
                    if(serverState != null
                        && !OnBoardingState.isListenerOnBoardingDone( serverState.second )) {
                        DoneFragment.newInstance()
                    }else {
                        null
                    }
                }
                else -> null
            }

        Log.d(TAG, "current state: ${onBoardingState}")
        // A null fragment closes the whole navigation dialog rather than leaving the current
        // screen in place.
        if(fragment != null) {
            navigationCallbacks?.pushFragmentWithoutStack(fragment)
        }else {
            Log.d(TAG, "Exit Auth Dialog")
            navigationCallbacks?.dismissNavFragment()
        }
    }

}
