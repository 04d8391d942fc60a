/*
 * Hosts the get-started flow in a navigation dialog and acts as its VolocoNavigationCallbacks,
 * restoring the origin type and item data from the arguments written by newInstance. After the
 * view is created it places a VolocoGetStartedFragment as its child, and the child reads these
 * values through its parent reference. handleLogin routes OAuth results. For a sign-in it posts
 * the tokens to the child's login on the main looper, retrying while this dialog is not added.
 * Otherwise it shows the listener onboarding dialog instead.
 */
package com.galvoto.mobile.voloco

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.mainLooperOrDefault
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.voloco.interfaces.VolocoNavigationCallbacks
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment

class VolocoGetStartedNavFragment : NavigationDialogFragment(), VolocoNavigationCallbacks {

    override val propertyName: String
        get() = "VOLOCO_GET_STARTED_NAV_FRAG"

    override val tagName: String
        get() = "VolocoGetStartedNavigationPopup"

    override val isPrivate: Boolean
        get() = false

    companion object {
        private const val TAG = "VOLOCO_GET_STARTED_NAV_FRAG"
        private const val NAME = "VolocoGetStartedNavigationPopup"
        private const val VOLOCO_FROM_TYPE_KEY = "VOLOCO_FROM_TYPE_KEY"
        private const val KEY_DATA = "KEY_DATA"

        /**
         * The origin is stored as its enum name; the item data is optional and may be put into the
         * bundle as null.
         */
        fun newInstance(volocoFromType: VolocoFromType, volocoItemData: SimpleVolocoItemData? = null): VolocoGetStartedNavFragment {
            val fragment = VolocoGetStartedNavFragment()
            val arguments = Bundle()
            arguments.putString(VOLOCO_FROM_TYPE_KEY, volocoFromType.name)
            arguments.putParcelable(KEY_DATA, volocoItemData)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Holds PLAYER until onCreate reads the arguments.
     */
    override var volocoFromType: VolocoFromType = VolocoFromType.PLAYER
    private var simpleVolocoItemData: SimpleVolocoItemData = SimpleVolocoItemData()
    /**
     * Created on the first sign-in and reused, so onDestroy can clear every pending post with one
     * call.
     */
    private var loginHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to PLAYER, the same default as the field.
        volocoFromType = VolocoFromType.valueOf(arguments?.getString(VOLOCO_FROM_TYPE_KEY) ?: VolocoFromType.PLAYER.name)
        // A null parcel, which is the newInstance default, becomes an empty SimpleVolocoItemData,
        // so volocoData is never null.
        simpleVolocoItemData = arguments?.getParcelable(KEY_DATA) ?: SimpleVolocoItemData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(VolocoGetStartedFragment.newInstance())
    }

    override fun onDestroy() {
        // Removes pending runnables, including scheduled 10-second retries, so none of them runs
        // after destruction.
        loginHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override val volocoData: SimpleVolocoItemData
        get() = simpleVolocoItemData

    fun handleLogin(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?, isLogin: Boolean) {
        if (isLogin) {
            // Reuses the existing handler, so every post goes through the one that onDestroy
            // clears.
            val handler = loginHandler ?: Handler(context.mainLooperOrDefault).also { loginHandler = it }
            handler.post(object : Runnable {
                override fun run() {
                    logD(TAG, "runnable::executed")
                    if (isAdded) {
                        // Tokens reach login only when the container's current fragment is a
                        // VolocoGetStartedFragment; otherwise they are dropped without a retry.
                        val f = childFragmentManager.findFragmentById(R.id.navigationDialogContainer)
                        if (f != null && f is VolocoGetStartedFragment) {
                            logD(TAG, "login::executed")
                            f.login(accessToken, refreshToken, expirationDate, sessionId)
                        }
                    } else {
                        // Retry later until this fragment is attached
                        logD(TAG, "postDelayed::executed")
                        // Re-posts the same runnable every 10000 ms, that is every 10 seconds,
                        // until isAdded is true; onDestroy cancels this loop.
                        handler.postDelayed(this, 10000)
                    }
                }
            });
        } else {
            // When isLogin is false, the tokens and origin go to the listener onboarding dialog
            // instead of the child's login.
            val f = OnBoardingListenerNavDialogFragment.newInstance(accessToken, refreshToken, expirationDate, sessionId, volocoFromType)
            showFragment(f)
        }
    }
}
