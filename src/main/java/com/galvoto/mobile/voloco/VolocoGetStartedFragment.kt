/*
 * Shows a two-step onboarding screen: first sign up or sign in through an OAuth tab, then continue
 * to Voloco once the main user is connected. The parent fragment, reached through
 * VolocoNavigationCallbacks, supplies the origin type and item data and forwards OAuth tokens into
 * login. login stores the token, fetches the full user, logs the user in and redraws through
 * loadScreen. loadScreen derives every label, icon and button visibility from the current login
 * status, so it can be called again at any time. Pressing continue emits the item data and origin
 * on the shared onContinueToVoloco subject and closes the navigation dialog.
 */
package com.galvoto.mobile.voloco

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.mainuser.MainUserWrapper
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentVolocoGetStartedBinding
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.voloco.interfaces.VolocoNavigationCallbacks
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.Token
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class VolocoGetStartedFragment : StaticListFragment() {

    companion object {
        private const val TAG = "VOLOCO_GET_STARTED_FRAG"
        private const val NAME = "VolocoGetStartedScreen"
        /**
         * Lives in the companion, so it is shared by all instances. As a PublishSubject it gives
         * each emission only to observers subscribed at that moment.
         */
        val onContinueToVoloco: PublishSubject<Pair<SimpleVolocoItemData, VolocoFromType>> = PublishSubject.create()

        fun newInstance(): VolocoGetStartedFragment {
            return VolocoGetStartedFragment()
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val mainLayout: Layouts
        get() = Layouts.CUSTOM

    /**
     * Set to null in onDestroyView, so view code goes through binding?. and does nothing while no
     * view exists.
     */
    private var binding: FragmentVolocoGetStartedBinding? = null
    /**
     * Holds the OAuth tab that is currently bound. signUp and signIn unbind the previous one
     * before replacing it, and onDestroy unbinds the last one.
     */
    private var galvoToTab: GalvoToTab? = null
    private var token: Token? = null
    internal var volocoNavigationCallbacks: VolocoNavigationCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the parent is not a VolocoNavigationCallbacks; continue then does
        // nothing and login passes a null origin.
        volocoNavigationCallbacks = parentFragment as? VolocoNavigationCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVolocoGetStartedBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! only narrows the type.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle("")

        fragmentPullRefresh?.disablePullToRefresh()
        fragmentRecyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        binding?.apply {
            volocoGetStartedRegisterButton.setOnClickListener(this@VolocoGetStartedFragment)
            volocoGetStartedLoginButton.setOnClickListener(this@VolocoGetStartedFragment)
            volocoGetStartedContinueButton.setOnClickListener(this@VolocoGetStartedFragment)
        }

        // Draws the initial step from the login status at the time the view is created.
        loadScreen()
    }

    override fun onDestroyView() {
        // Releases the binding once the views are destroyed; later loadScreen calls then change
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        galvoToTab?.unBindService()
        galvoToTab = null
        super.onDestroy()
    }

    /**
     * The token is installed on the main user before the account request starts. On success the
     * origin is recorded, the user is logged in and updated, and the screen redraws to step 2. On
     * failure the loader is hidden and the localized error is shown as a toast.
     */
    fun login(accessToken: String, refreshToken: String, expirationDate: Long, sessionId: String?) {
        showFragmentLoader()
        token = Token.initWith(accessToken, refreshToken, expirationDate, sessionId)
        MainUser.instance.token = token
        val disposable = MainUserWrapper.subscribeAccountRequestStore.getFullUserFragment()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    MainUser.instance.let {
                        it.setIsFromVoloco(volocoNavigationCallbacks?.volocoFromType)
                        it.login(context, data)
                        it.updateUser(context)
                    }
                    hideFragmentLoader()
                    // Redraws the screen so that it moves from the GalvoTo step to the Voloco
                    // step once the user is connected.
                    loadScreen()
                }, { error ->
                    hideFragmentLoader()
                    ToastMessageManager.instance.showMessage(
                        context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(
                            error.getLocalizedMessage(context)
                        )
                    )
                })
        // The subscription is tracked by onCreateCompositeDisposable when it exists; if that is
        // null, nothing tracks it.
        onCreateCompositeDisposable?.add(disposable)
    }

    internal fun loadScreen() {
        // Only Connected counts as logged in; any other status keeps step 1.
        val isLogged = MainUser.instance.loginStatus.value == LoginStatus.Connected
        binding?.apply {
            // Step 1 connects to GalvoTo, step 2 to Voloco
            val step = if (isLogged) 2 else 1
            volocoGetStartedStepCountTextView.text =
                String.format(R.string.lb_step_placeholder.idToString(context), step, "2")
            val nicknameId =  if (isLogged) R.string.lb_voloco else R.string.lb_galvoto
            volocoGetStartedStepTitleTextView.text =
                String.format(R.string.lb_connect_to_x.idToString(context), nicknameId.idToString(context))
            val backgroundId =
                if (isLogged) R.drawable.bg_voloco_step_selected else R.drawable.bg_voloco_step
            // Only the step-1 view's background changes; it uses the selected background once
            // connected.
            volocoGetStartedStep1View.background = backgroundId.idToDrawable(context)
            val drawableId =
                if (isLogged) R.drawable.ic_special_voloco_24 else R.drawable.ic_galvoto_24
            volocoGetStartedLogoImageView.setImageDrawable(drawableId.idToDrawable(context))
            // Register and login are visible exactly when continue is hidden, so each state has
            // its own set of actions.
            volocoGetStartedRegisterButton.changeVisibility(!isLogged)
            volocoGetStartedLoginButton.changeVisibility(!isLogged)
            volocoGetStartedContinueButton.changeVisibility(isLogged)
        }
    }

    private fun signUp() {
        // Drops any earlier tab before opening a new one, so repeated taps do not leave a previous
        // service bound.
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signUp(activity, Config.signInUrl)
    }
    private fun signIn() {
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signIn(activity, Config.signInUrl)
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; a null view matches no branch.
        when (v?.id) {
            R.id.volocoGetStartedRegisterButton -> {
                signUp()
            }
            R.id.volocoGetStartedLoginButton -> {
                signIn()
            }
            R.id.volocoGetStartedContinueButton -> {
                // Emits only when the parent exists and provides both the origin and the data;
                // otherwise the tap is ignored and the dialog stays open.
                volocoNavigationCallbacks?.let { cb ->
                    cb.volocoFromType?.let { type ->
                        cb.volocoData?.let {
                            onContinueToVoloco.onNext(Pair(it, type))
                            // Dismissal is requested after the emission, so subscribers have
                            // already received the pair.
                            navigationCallbacks?.dismissNavFragment()
                        }
                    }
                }
            }
        }
    }

}
