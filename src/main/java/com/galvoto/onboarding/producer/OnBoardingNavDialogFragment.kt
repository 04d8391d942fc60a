/*
 * Hosts the producer onboarding flow in a navigation dialog. The state passed in the arguments
 * picks which step fragment is shown first. Child fragments report progress through the callbacks
 * interface, which saves the new state on the main user and keeps selectedState current. In the
 * four setup states, back and close requests open a logout confirmation instead of closing. A
 * subscription made in onCreate dismisses the dialog once logout is confirmed, and onDestroy
 * disposes it.
 */
package com.galvoto.onboarding.producer

import android.os.Bundle
import android.view.View

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.auth.LogoutDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class OnBoardingNavDialogFragment : NavigationDialogFragment(), OnBoardingFragment.OnBoardingCallbacks {

    /**
     * Set in onViewCreated only when arguments exist, or later by updateOnBoardingState. It must
     * be set before onBackPressed or dismissNavFragment reads it.
     */
    private lateinit var selectedState: OnBoardingState

    override val tagName: String = TAG
    override var defaultRootIconRes: Int = R.drawable.ic_close_button
    override var defaultBackIconRes: Int = R.drawable.ic_back_button
    override val propertyName: String = NAME

    private var disposable: Disposable? = null

    companion object {
        fun newInstance(extra: Bundle?) = OnBoardingNavDialogFragment().apply {
            arguments = extra
        }

        fun newInstance(state: OnBoardingState) = newInstance(getExtras(state))

        /**
         * The state's string value is stored under KEY_STATE. onViewCreated reads it back with
         * initWith and falls back to PROFILE when the key is missing.
         */
        fun getExtras(state: OnBoardingState) = Bundle().apply {
            putString(KEY_STATE, state.getValue())
        }

        private const val TAG = "ONBOAR_NAV_FRAG"
        private const val NAME = "OnBoardingNavigationPopup"
        private const val KEY_STATE = "STATE_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLogoutObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setPadding(R.dimen.toolbarDimen.idToDimen(context), 0, 0, 0)
        showToolbarLine(View.INVISIBLE)

        var frag: OnBoardingFragment? = null
        arguments?.let {
            selectedState = OnBoardingState.initWith(it.getString(KEY_STATE, OnBoardingState.PROFILE.getValue()))
            // AUTH builds no step and asks to close, so frag stays null when it reaches
            // initFragment. Any other unlisted state opens the profile step.
            when (selectedState) {
                OnBoardingState.PRODUCER_CUSTOMIZATIONS -> frag = OnBoardingProfileCustomizationFragment.newInstance()
                OnBoardingState.CONNECT_PAYMENTS -> frag = OnBoardingPaymentsFragment.newInstance()
                OnBoardingState.SETUP_LICENSES -> frag = OnBoardingLicensesFragment.newInstance()
                OnBoardingState.PROFILE -> frag = OnBoardingProfileFragment.newInstance()
                OnBoardingState.AUTH -> dismissNavFragment()
                else -> frag = OnBoardingProfileFragment.newInstance()
            }
        }
        initFragment(frag)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is ignored while loading. A null loadingView also blocks back, because null ==
        // false is false.
        if (loadingView?.isShowing == false) {
            if (childFragmentManager.popBackStackImmediate()) {
                // Once the last child entry is popped, the root step is showing and has nothing to
                // go back to, so the arrow is removed.
                if (childFragmentManager.backStackEntryCount == 0) toolbar?.navigationIcon = null
            } else {
                when (selectedState) {
                    OnBoardingState.SETUP_LICENSES,
                    OnBoardingState.CONNECT_PAYMENTS,
                    OnBoardingState.PRODUCER_CUSTOMIZATIONS,
                    OnBoardingState.PROFILE -> showFragment(LogoutDialogFragment.newInstance())
                    else -> dismiss()
                }
            }
        }
    }

    override fun dismissNavFragment() {
        when (selectedState) {
            OnBoardingState.SETUP_LICENSES,
            OnBoardingState.CONNECT_PAYMENTS,
            OnBoardingState.PRODUCER_CUSTOMIZATIONS,
            OnBoardingState.PROFILE -> if (OnBoardingWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
                showFragment(LogoutDialogFragment.newInstance())
            } else super.dismissNavFragment()
            else -> super.dismissNavFragment()
        }
    }

    private fun addLogoutObservable() {
        disposable = LogoutDialogFragment.logoutConfirmed.observeOn(AndroidSchedulers.mainThread()).subscribe { logoutConfirmed ->
            if (logoutConfirmed) super.dismissNavFragment()
        }
    }

    override fun updateOnBoardingState(state: OnBoardingState) {
        // The state is saved on the user and then mirrored locally, so later back and close
        // handling follows the newest step.
        OnBoardingWrapper.mainUser.updateUserOnBoardingState(state)
        selectedState = state
    }

    override fun clearToolbarNav() {
        toolbar?.apply {
            // Keeps the same left padding that onViewCreated applies.
            setPadding(R.dimen.toolbarDimen.idToDimen(context), 0, 0, 0)
            background = null
            title = ""
            menu.clear()
            navigationIcon = null
        }
    }
}
