/*
 * Hosts the listener onboarding steps in one navigation dialog and holds the state that picks the
 * step shown. One of the newInstance factories sets the arguments. onCreate reads the starting
 * step, token and entry point from them and subscribes to the store's state updates. Each state
 * that a step saves or skips arrives there, is stored, and getNextScreen pushes the matching
 * screen. When no step remains, getNextScreen emits completedOnBoarding and dismisses the dialog.
 */
package com.galvoto.onboarding.listener.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.addObservable
import com.galvoto.models.auth.Token
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.listener.interfaces.OnBoardingListenerCallbacks
import com.galvoto.onboarding.listener.models.OnBoardingFinishInfoForm
import com.galvoto.onboarding.listener.models.OnBoardingListenerState
import com.galvoto.onboarding.listener.models.OnBoardingMainState
import com.galvoto.onboarding.listener.store.OnBoardingListenerStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Hosts the listener's sign-in and onboarding steps: the auth screen first (or the step it is opened
 * with), then genres, creators, tags, personal and social details, each chosen from the state the
 * backend answers. When the backend says onboarding is finished the dialog closes.
 */
class OnBoardingListenerNavDialogFragment : NavigationDialogFragment(), OnBoardingListenerCallbacks {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    /**
     * Set from the arguments, by login or by a screen through setToken; getToken returns it.
     */
    private var token: Token? = null
    private var volocoFromType: VolocoFromType? = null
    private var onBoardingMainState: OnBoardingMainState? = null
    /**
     * Set by every state update and by updateFinishState; once true, the next getNextScreen closes
     * the dialog.
     */
    private var isFinished: Boolean = false
    private var genresSelected: List<String> = emptyList()
    private var tagsSelected: List<String> = emptyList()

    override var onBoardingFinishInfoForm: OnBoardingFinishInfoForm? = null
        private set

    companion object {
        private const val TAG = "ON_BOARDING_LISTENER_NAV_FRAG"
        private const val NAME = "OnBoardingListenerNavigationPopup"

        /**
         * Bundle keys shared by the factories and onCreate; only the token factory fills the token
         * keys.
         */
        private const val KEY_STATE = "ON_BOARDING_STATE_KEY"
        private const val KEY_VOLOCO_FROM_TYPE = "VOLOCO_FROM_TYPE_KEY"
        private const val KEY_ACCESS_TOKEN = "ACCESS_TOKEN_KEY"
        private const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN_KEY"
        private const val KEY_EXPIRES = "EXPIRES_KEY"
        private const val KEY_SESSION_ID = "SESSION_ID_KEY"

        /**
         * Emits where the user came from (a Voloco entry point) once onboarding is finished.
         */
        val completedOnBoarding: PublishSubject<VolocoFromType> = PublishSubject.create()

        /**
         * With no arguments the dialog has no state and starts on the auth screen.
         */
        fun newInstance(bundle: Bundle? = null) = OnBoardingListenerNavDialogFragment().apply { arguments = bundle }

        /**
         * The entry point is stored by enum name so that onCreate can rebuild it with valueOf.
         */
        fun newInstance(state: OnBoardingListenerState, volocoFromType: VolocoFromType?) = newInstance(Bundle().apply {
            putString(KEY_STATE, state.value)
            volocoFromType?.let { putString(KEY_VOLOCO_FROM_TYPE, it.name) }
        })

        fun newInstance(
            accessToken: String,
            refreshToken: String,
            expires: Long,
            sessionId: String?,
            volocoFromType: VolocoFromType? = null
        ) = newInstance(Bundle().apply {
            putString(KEY_ACCESS_TOKEN, accessToken)
            putString(KEY_REFRESH_TOKEN, refreshToken)
            putLong(KEY_EXPIRES, expires)
            putString(KEY_SESSION_ID, sessionId)
            volocoFromType?.let { putString(KEY_VOLOCO_FROM_TYPE, it.name) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            volocoFromType = args.getString(KEY_VOLOCO_FROM_TYPE)?.let { VolocoFromType.valueOf(it) }
            // For bundles from the other factories the strings read as null and expires as 0, and
            // Token.initWith receives those values.
            token = Token.initWith(
                args.getString(KEY_ACCESS_TOKEN),
                args.getString(KEY_REFRESH_TOKEN),
                args.getLong(KEY_EXPIRES),
                args.getString(KEY_SESSION_ID)
            )
            // A known state skips the auth screen: it is stored as not finished, and the finish
            // form is filled from the current user.
            OnBoardingListenerState.initWith(args.getString(KEY_STATE))?.let {
                onBoardingMainState = OnBoardingMainState(it, false)
                setOnBoardingBuyerForm()
            }
        }
        // Every state the store emits is stored and moves the dialog to the matching screen.
        OnBoardingListenerStore.onBoardingStateUpdated.addObservable(onCreateCompositeDisposable) {
            updateOnBoardingState(it)
            getNextScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after a restore the fragment manager brings back the child
        // screens itself.
        if (savedInstanceState == null) {
            initFragment(onBoardingMainState?.let { fragmentFor(it.onBoardingListenerState) } ?: OnBoardingAuthFragment.newInstance())
        }
    }

    /**
     * The sign-in redirect arrived while this dialog is open: the auth screen signs in with it.
     */
    fun login(accessToken: String, refreshToken: String, expires: Long, sessionId: String?) {
        // Looks up the auth screen with its class name as tag. When it is added, it signs in
        // directly. Otherwise the token is kept here, and a new auth screen replaces the current
        // one without a back stack entry.
        val authFragment = childFragmentManager.findFragmentByTag(OnBoardingAuthFragment::class.java.name) as? OnBoardingAuthFragment
        if (authFragment != null && authFragment.isAdded) {
            authFragment.login(accessToken, refreshToken, expires, sessionId)
        } else {
            token = Token.initWith(accessToken, refreshToken, expires, sessionId)
            pushFragmentWithoutStack(OnBoardingAuthFragment.newInstance())
        }
    }

    /**
     * Both profile overview and personal details open the personal details screen; the when is
     * exhaustive, so a new state value must be mapped here.
     */
    private fun fragmentFor(state: OnBoardingListenerState): Fragment = when (state) {
        OnBoardingListenerState.GENRES_OVERVIEW -> OnBoardingGenresFragment.newInstance()
        OnBoardingListenerState.MUSICIANS_OVERVIEW -> OnBoardingCreatorsFragment.newInstance()
        OnBoardingListenerState.TAGS_OVERVIEW -> OnBoardingTagsFragment.newInstance()
        OnBoardingListenerState.PROFILE_OVERVIEW,
        OnBoardingListenerState.PROFILE_PERSONAL_DETAILS_OVERVIEW -> OnBoardingListenerPersonalDetailsFragment.newInstance()
        OnBoardingListenerState.PROFILE_SOCIAL_DETAILS_OVERVIEW -> OnBoardingListenerSocialDetailsFragment.newInstance()
    }

    // region OnBoardingListenerCallbacks
    override fun getToken(): Token? = token

    override fun setToken(token: Token?) {
        this.token = token
    }

    override fun getIsFromVoloco(): VolocoFromType? = volocoFromType

    /**
     * Also overwrites any flag set earlier through updateFinishState.
     */
    override fun updateOnBoardingState(onBoardingMainState: OnBoardingMainState) {
        this.onBoardingMainState = onBoardingMainState
        isFinished = onBoardingMainState.isFinished
    }

    override fun updateFinishState(isFinished: Boolean) {
        this.isFinished = isFinished
    }

    /**
     * Snapshot of the current user at call time; a missing name, username or email becomes an
     * empty string, and a missing avatar stays null.
     */
    override fun setOnBoardingBuyerForm() {
        val user = OnBoardingWrapper.mainUser.user
        onBoardingFinishInfoForm = OnBoardingFinishInfoForm(
            avatar = user?.profile?.avatar,
            displayName = user?.displayName ?: "",
            username = user?.username ?: "",
            email = user?.email ?: ""
        )
    }

    /**
     * Shows the screen of the current state; a signed-in user whose onboarding is finished leaves
     * the dialog. A screen that is already shown is not opened twice.
     */
    override fun getNextScreen(fromAuth: Boolean) {
        val state = onBoardingMainState
        // A null state also closes the dialog; completedOnBoarding fires only when an entry point
        // was given.
        if (state == null || isFinished) {
            volocoFromType?.let { completedOnBoarding.onNext(it) }
            dismissNavFragment()
            return
        }
        val fragment = fragmentFor(state.onBoardingListenerState)
        val current = childFragmentManager.findFragmentById(com.galvoto.dialogs.R.id.navigationDialogContainer)
        // Compares classes, so moving from personal details to profile overview, which map to the
        // same screen, pushes nothing.
        if (current?.javaClass == fragment.javaClass) return
        // Schedules the push on the main thread, so the fragment transaction runs there whichever
        // thread calls.
        AndroidSchedulers.mainThread().scheduleDirect {
            // Right after sign-in the step replaces the auth screen without a back stack entry;
            // later steps go through pushFragment.
            if (fromAuth) pushFragmentWithoutStack(fragment) else pushFragment(fragment, true, true)
        }
    }

    override fun setGenresSelected(genres: List<String>) {
        genresSelected = genres
    }

    override fun setTagsSelected(tags: List<String>) {
        tagsSelected = tags
    }
    // endregion
}
