/*
 * Shows an onboarding screen where the user can sign in or register through an OAuth tab, or skip.
 * Tokens come in through login. It stores them on the parent's callbacks and calls
 * loginAndCheckStatus. That method reads the token back, fetches the full user, logs the shared
 * main user in, then reads the current onboarding step and hands it to the parent on the main
 * thread. If the parent fragment does not implement OnBoardingListenerCallbacks, getToken and
 * setToken are never reached, so nothing past the buttons happens. Only one OAuth tab is held at a
 * time, and it is unbound before each replacement and on destroy.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.bottomBarHeight
import com.galvoto.global.extensions.getCutOffEdgesHeight
import com.galvoto.global.extensions.statusBarHeight
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.mainuser.MainUserWrapper
import com.galvoto.models.auth.Token
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.mobile.databinding.FragmentAuthBinding
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import me.gujun.android.span.Span
import me.gujun.android.span.span
import me.gujun.android.span.style

class OnBoardingAuthFragment : SuperFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * results arriving after the view is gone do not touch it.
     */
    private var binding: FragmentAuthBinding? = null
    /**
     * Kept so the tab's service can be unbound when a new tab opens or the fragment is destroyed.
     */
    private var galvoToTab: GalvoToTab? = null

    override val isPrivate: Boolean = false
    override val tagName: String = TAG
    override val propertyName: String = NAME

    private var onBoardingBuyerCallbacks: OnBoardingListenerCallbacks? = null
    private val onBoardingStore = OnBoardingListenerStore()
    /**
     * Chosen once per instance: 0 selects the women intro background, 1 the men one.
     */
    private var selectedImageIndex = (0..1).random()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast leaves the callbacks null when the parent is missing or does not implement
        // the interface.
        onBoardingBuyerCallbacks = (parentFragment as? OnBoardingListenerCallbacks)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setBackgroundResImage(
            if(selectedImageIndex == 0) R.drawable.bg_auth_women_intro else R.drawable.bg_auth_men_intro
        )
        // Cutout height plus status bar height, each 0 without an activity; for example 0 + 24
        // gives 24, and the dimension resource is then added on top.
        val topMargin = (activity?.getCutOffEdgesHeight() ?: 0) + (activity?.statusBarHeight ?: 0)
        val bottomMargin = activity?.bottomBarHeight ?: 0
        val token = onBoardingBuyerCallbacks?.getToken()
        binding?.apply {
            // The spinner starts visible only when a token is already stored, because
            // loginAndCheckStatus below will immediately start the user request with it.
            signInProgress.changeVisibility(token != null)
            continueTextView.text = span {
                span {
                    text = R.string.lb_continue_without_login.idToString(context)
                    textDecorationLine = "underline"
                    style = getSpanStyle()
                }
            }
            galvoToIconImageView.layoutParams.asConstraintLayoutParams()?.apply {
                this.topMargin = topMargin + R.dimen.authTopMargin.idToDimen(context)
            }
            continueTextView.layoutParams.asConstraintLayoutParams()?.apply {
                this.bottomMargin = bottomMargin + R.dimen.authBottomMargin.idToDimen(context)
            }
            continueTextView.setOnClickListener(this@OnBoardingAuthFragment)
            registerButton.setOnClickListener(this@OnBoardingAuthFragment)
            loginButton.setOnClickListener(this@OnBoardingAuthFragment)
        }
        // Runs on every view creation, so a token stored earlier resumes the account check without
        // any click.
        loginAndCheckStatus()
    }

    fun getSpanStyle(): Span {
        return style {
            textColor = R.color.appPrimaryColor.idToColor(context)
            typeface = R.font.poppins_medium.idToFont(context)
            textSize = R.dimen.authDefaultAuthorTextSize.idToDimen(context)
        }
    }

    override fun onStart() {
        super.onStart()
        // Full screen is entered here and left in onStop, so the two calls stay paired with
        // visibility.
        navigationCallbacks?.setFullScreen()
    }

    override fun onStop() {
        super.onStop()
        navigationCallbacks?.removeFullScreen()
        navigationCallbacks?.showToolbarLine(View.GONE)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the OAuth tab's service binding.
        galvoToTab?.unBindService()
        galvoToTab = null
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Continue leaves onboarding without logging in.
            R.id.continueTextView -> navigationCallbacks?.dismissNavFragment()
            R.id.registerButton -> signUp()
            R.id.loginButton -> signIn()
            else -> logW(TAG, "Unknown click event")
        }
    }

    /**
     * Builds a Token, stores it through the parent callbacks, then shows the spinner and starts
     * the same account check used on view creation.
     */
    fun login(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?) {
        onBoardingBuyerCallbacks?.setToken(
            Token.initWith(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expirationDate = expirationDate,
                sessionId = sessionId
            )
        )
        binding?.signInProgress?.visibility = View.VISIBLE
        loginAndCheckStatus()
    }

    private fun signIn() {
        // The previous tab is unbound first, so only one tab binding is held at a time.
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signIn(
            activity = this.activity,
            url = OnBoardingWrapper.config.signInUrl
        )
    }

    private fun signUp() {
        galvoToTab?.unBindService()
        galvoToTab = null
        // Same replacement order as signIn, opening the tab through OAuth.signUp.
        galvoToTab = OAuth.signUp(
            activity = this.activity,
            url = OnBoardingWrapper.config.signInUrl
        )
    }

    private fun loginAndCheckStatus() {
        onBoardingBuyerCallbacks?.getToken()?.let { token ->
            val mainUser = OnBoardingWrapper.mainUser.apply {
                this.token = token
            }
            val disposable = MainUserWrapper
                .subscribeAccountRequestStore
                .getFullUserFragment()
                .flatMap { userFragment ->
                    mainUser.apply {
                        // The flag is copied only when the parent returns a non-null value.
                        onBoardingBuyerCallbacks?.getIsFromVoloco()?.let { this.setIsFromVoloco(it) }
                        this.login(context, userFragment)
                        this.updateUser(context)
                    }
                    logD("SUPER_MAIN_USER", "User Logged: $userFragment")
                    // Login and user update run inside flatMap, so they finish before the
                    // onboarding-step request is issued.
                    onBoardingStore.getCurrentOnBoardingStep()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBoardingState ->
                        onBoardingBuyerCallbacks?.updateOnBoardingState(onBoardingState)
                        // Keeps the main user's onboarding flow in step with the state just handed
                        // to the parent.
                        mainUser.updateUserOnBoardingStateFlow(
                            isFinished = onBoardingState.isFinished,
                            state = onBoardingState.onBoardingBuyerState.value
                        )
                        onBoardingBuyerCallbacks?.apply {
                            setOnBoardingBuyerForm()
                            // Called after the buyer form is set, with true as its argument.
                            getNextScreen(true)
                        }
                    },
                    { error ->
                        onBoardingBuyerCallbacks?.updateFinishState(true)
                        // On any failure in the chain, the flow is marked finished and the screen
                        // closes. The spinner is then hidden and the localized error is shown as a
                        // toast.
                        navigationCallbacks?.dismissNavFragment()
                        binding?.signInProgress?.visibility = View.GONE
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(error.getLocalizedMessage(context))
                        )
                    }
                )
            // Added to the fragment's composite so it is disposed along with that container.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    companion object {
        private const val TAG = "AUTH_FRAG"
        private const val NAME = "AuthPopup"

        /**
         * Takes no arguments; all state comes from the parent callbacks and OnBoardingWrapper.
         */
        fun newInstance() = OnBoardingAuthFragment()
    }

}
