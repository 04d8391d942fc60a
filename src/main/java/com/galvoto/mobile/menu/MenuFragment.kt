/*
 * Shows the account menu as a RecyclerView list whose rows live in a FlexibleAdapter, and rebuilds
 * the whole list for the signed-in or signed-out state whenever the main-user callbacks fire. Each
 * row carries a lambda or method reference, so a tap pushes a fragment, shows a sheet or dialog,
 * or starts an OAuth flow through mainCallbacks or the activity. In onCreate the adapter is
 * created before any view exists, then three observers on the shared user store are registered
 * into onCreateCompositeDisposable. They keep an implicit-terms banner at the top of the list and
 * react to business-badge state. The view only attaches the adapter, so items survive view
 * recreation until onDestroy replaces the adapter.
 */
package com.galvoto.mobile.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.negotiations.models.NegotiationOfferType
import com.galvoto.collaborations.CollaborationInvitationListFragment
import com.galvoto.downloads.fragments.DownloadsFragment
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.scrollToTopIfNotVisible
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.mobile.AppSettingsFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.account.AccountFragment
import com.galvoto.mobile.common.extensions.openStudioApp
import com.galvoto.mobile.databinding.FragmentYouBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.lyrics.LyricsTrackFragment
import com.galvoto.mobile.menu.decorators.MenuLineDecoration
import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.mobile.menu.holders.OptionsSectionHolder
import com.galvoto.mobile.playlists.MyPlaylistFragment
import com.galvoto.mobile.transactions.fragments.TransactionsFragment
import com.galvoto.models.auth.TermsType
import com.galvoto.models.auth.User
import com.galvoto.models.extensions.isBusinessBadgeState
import com.galvoto.models.extensions.shouldShowBusinessSheet
import com.galvoto.models.menus.Option
import com.galvoto.negotiations.NegotiationsFragment
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.profile.account.credentials.ChangeEmailFragment
import com.galvoto.profile.account.credentials.models.DataChangeEmailForm
import com.galvoto.profile.holders.ProfileHeaderHolder
import com.galvoto.profile.sheets.UserBusinessBadgeSheetFragment
import com.galvoto.profile.sheets.UserInfoBottomSheetFragment
import com.galvoto.support.SupportFragment
import com.galvoto.support.SupportStore
import com.galvoto.support.terms.ImplicitBannerHolder
import com.galvoto.views.holders.InformationWithActionHolder
import com.galvoto.views.models.InformationModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Also implements MainFragmentCallback, so login and user changes arrive through mainUserLogged
 * and mainUserUpdate, and scrollToTop is answered from the list.
 */
class MenuFragment : SuperFragment(), MainFragmentCallback {

    companion object {
        private const val NAME = "MeScreen"
        private const val TAG = "YOU_FRAG"

        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    override val tagName = TAG
    override val propertyName: String = NAME

    /**
     * Non-null only between onCreateView and onDestroyView, so view code reaches it through safe
     * calls.
     */
    private var binding: FragmentYouBinding? = null

    /**
     * Outlives the view: it is created in onCreate, only attached to the RecyclerView in
     * onViewCreated, and swapped for an empty adapter in onDestroy.
     */
    private lateinit var adapter: FlexibleAdapter<IFlexible<*>>

    /**
     * Handle returned by the last OAuth sign-in or sign-up; any previous one is unbound before it
     * is replaced, and it is unbound again in onDestroy.
     */
    private var galvoToTab: GalvoToTab? = null

    /**
     * Cached signed-in user used by the header, the email card and showUser; null means the header
     * has no user and showUser does nothing.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adapter and user are set before the base onCreate and before the observers below are
        // registered, because those observers read and change the adapter.
        adapter = FlexibleAdapter(emptyList())
        user = MainUser.getUser()
        super.onCreate(savedInstanceState)
        // Every subscription made here is added to onCreateCompositeDisposable, so it lives as
        // long as that composite does.
        termOfUserObservable()
        addOnDismissImplicitBannerObserver()
        onSubscribeAsyncFnStateObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentYouBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(" ")
        binding?.let { bnd ->
            bnd.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@MenuFragment.adapter
                // Extra bottom padding with clipToPadding off lets the last rows scroll up into
                // the padded area instead of being cut off at its edge.
                setPadding(0, 0, 0, R.dimen.meBottomPadding.idToDimen(context))
                clipToPadding = false
                addItemDecoration(MenuLineDecoration(context))
            }
        }
    }

    /**
     * Connected builds the signed-in menu and may insert the terms banner; any other status builds
     * the signed-out menu. The range notify then covers every item currently in the adapter.
     */
    override fun mainUserLogged(status: LoginStatus) {
        if (status == LoginStatus.Connected) {
            loadLoggedMenu()
            getTermsConditions()
        } else {
            loadUnloggedMenu()
        }
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    override fun mainUserUpdate(mainUser: User) {
        // The header is looked up in the current list before the rebuild below clears it.
        val userHeader: ProfileHeaderHolder? = adapter.currentItems.filterIsInstance<ProfileHeaderHolder>().firstOrNull()
        this.user = mainUser
        userHeader?.update(mainUser)
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(userHeader))
        // A user id of -1 is treated as signed out; any other id builds the signed-in menu.
        if (mainUser.id != -1) {
            loadLoggedMenu()
            getTermsConditions()
        } else {
            loadUnloggedMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the long-lived adapter from keeping a reference to the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onDestroy() {
        galvoToTab?.unBindService()
        galvoToTab = null
        adapter = FlexibleAdapter(emptyList())
        super.onDestroy()
    }

    /**
     * Signed-out menu: a header with no user that opens the auth dialog, then Get in, My shopping
     * and Sell sections. TOP, BOTTOM and SINGLE mark a row as first, last or only in its section;
     * middle rows keep the default.
     */
    private fun loadUnloggedMenu() {
        logD(TAG, "loadUnloggedMenu")

        // Clearing first makes repeated calls replace the list rather than append to it.
        adapter.clear()
        adapter.addItem(ProfileHeaderHolder(null, this::showAuth))
        adapter.addItem(OptionsSectionHolder(R.string.lb_get_in))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_login, titleRes = R.string.lb_login, position = Option.ListPosition.TOP, action = this::showLogin)))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_register, titleRes = R.string.lb_register, action = this::showRegister)))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_support, titleRes = R.string.lb_support, position = Option.ListPosition.BOTTOM, action = this::pushSupport)))
        adapter.addItem(OptionsSectionHolder(R.string.lb_my_shopping))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_downloads, titleRes = R.string.lb_downloads, position = Option.ListPosition.SINGLE, action = this::pushDownloads)))
        adapter.addItem(OptionsSectionHolder(R.string.lb_sell_on_galvoto))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_galvoto_solid_24, titleRes = R.string.lb_galvoto_studio_app, position = Option.ListPosition.SINGLE, action = this::openStudioApp)))
    }

    /**
     * Signed-in menu: header, an optional email card, then My music, My shopping, Settings and
     * Sell sections, each opened by an OptionsSectionHolder.
     */
    private fun loadLoggedMenu() {
        logD(TAG, "loadLoggedMenu")
        val validateEmail = MainUser.isEmailVerified().not()
        val emailVerificationDetails = R.string.txt_email_verification_info.idToString(context).format(user?.email)

        adapter.clear()
        adapter.addItem(ProfileHeaderHolder(user, this::showUser))

        // The email card appears only when MainUser reports the email as unverified, and then sits
        // directly below the header at index 1.
        if (validateEmail) {
            adapter.addItem(InformationWithActionHolder(InformationModel(
                InformationModel.Type.INFORMATION,
                R.string.lb_email_verification_required,
                subtitleText = emailVerificationDetails,
                primaryActionResId = R.string.lb_validate_email), this::showEmailValidation))
        }

        adapter.addItem(OptionsSectionHolder(R.string.lb_my_music))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_playlist, titleRes = R.string.lb_my_playlists, position = Option.ListPosition.TOP, action = {
            mainCallbacks?.pushFragment(MyPlaylistFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_history, titleRes = R.string.lb_history, action = {
            mainCallbacks?.pushFragment(HistoryTrackFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_collaborations, titleRes = R.string.lb_collaborations, action = {
            mainCallbacks?.pushFragment(CollaborationInvitationListFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_lyrics, titleRes = R.string.lb_lyrics, position = Option.ListPosition.BOTTOM, action = {
            mainCallbacks?.pushFragment(LyricsTrackFragment.newInstance())
        })))
        adapter.addItem(OptionsSectionHolder(R.string.lb_my_shopping))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_downloads, titleRes = R.string.lb_downloads, position = Option.ListPosition.TOP, action = this::pushDownloads)))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_negotiate, titleRes = R.string.lb_negotiations, action = {
            mainCallbacks?.pushFragment(NegotiationsFragment.newInstance(NegotiationOfferType.BUYER))
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_orders, titleRes = R.string.lb_your_orders, action = {
            mainCallbacks?.pushFragment(TransactionsFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_cart, titleRes = R.string.lb_purchases, position = Option.ListPosition.BOTTOM, action = {
            mainCallbacks?.pushFragment(PurchasedTrackFragment.newInstance())
        })))
        adapter.addItem(OptionsSectionHolder(R.string.lb_settings))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_account_settings, titleRes = R.string.lb_account, position = Option.ListPosition.TOP, action = {
            mainCallbacks?.pushFragment(AccountFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_settings, titleRes = R.string.lb_app_settings, action = {
            mainCallbacks?.pushFragment(AppSettingsFragment.newInstance())
        })))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_menu_support, titleRes = R.string.lb_support, position = Option.ListPosition.BOTTOM, action = this::pushSupport)))
        adapter.addItem(OptionsSectionHolder(R.string.lb_sell_on_galvoto))
        adapter.addItem(OptionHolder(Option(R.drawable.ic_galvoto_solid_24, titleRes = R.string.lb_galvoto_studio_app, position = Option.ListPosition.SINGLE, action = this::openStudioApp)))
    }

    /**
     * Any earlier OAuth handle is unbound before a new sign-in starts, so only one is held at a
     * time.
     */
    fun showLogin() {
        galvoToTab?.unBindService()
        galvoToTab = null

        galvoToTab = OAuth.signIn(activity, "galvoto-marketplace-oauth://")
    }

    fun showRegister() {
        galvoToTab?.unBindService()
        galvoToTab = null

        galvoToTab = OAuth.signUp(activity, "galvoto-marketplace-oauth://")
    }

    fun showAuth() {
        mainCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
    }

    /**
     * Does nothing when no user is cached.
     */
    fun showUser() {
        val user = this.user ?: return
        mainCallbacks?.showBottomSheet(UserInfoBottomSheetFragment.newInstance(UserInfoBottomSheetFragment.getBundle(user = user)))
    }

    fun pushSupport() {
        mainCallbacks?.pushFragment(SupportFragment.newInstance())
    }

    fun pushDownloads() {
        mainCallbacks?.pushFragment(DownloadsFragment.newInstance())
    }

    fun openStudioApp() {
        activity?.openStudioApp(context)
    }

    /**
     * The passed model is not read; the form is filled from the cached user.
     */
    fun showEmailValidation(informationModel: InformationModel) {
        mainCallbacks?.pushFragment(ChangeEmailFragment.newInstance(DataChangeEmailForm().apply { loadData(user) }))
    }

    /**
     * Returns false when there is no view; otherwise the result comes from
     * scrollToTopIfNotVisible.
     */
    override fun scrollToTop(): Boolean {
        val scrollToRecyclerView = binding?.recyclerView ?: return false
        return scrollToRecyclerView.scrollToTopIfNotVisible()
    }

    /**
     * Sends acceptance of the given terms id. Success and failure are only logged, and the
     * disposable joins the onCreate composite.
     */
    private fun updateAcceptTerms(termsOfUserId: String) {
        // Update accepted implicit Terms Of Use.
        val disposable = SupportStore().acceptTermsOfUses(termsOfUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                logD(TAG, response)
            }, {
                // A failure with no message logs an empty string.
                logD(TAG, it.message ?: "")
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Whenever the store reports updated terms, the banner check in getTermsConditions runs again.
     */
    private fun termOfUserObservable() {
        SuperMainUser.onTermsOfUseUpdatedObserver
            .addObservable(onCreateCompositeDisposable) {
                getTermsConditions()
            }
    }

    /**
     * On dismissal every IMPLICIT term is removed from the stored list, so later
     * getTermsConditions calls find none and never re-add the banner. The banner row is then
     * removed if one is present.
     */
    private fun addOnDismissImplicitBannerObserver() {
        ImplicitBannerHolder.onDismissImplicitBanner.addObservable(onCreateCompositeDisposable) {
            MainUser.instance.termsOfUse.removeIf { it.acceptanceType == TermsType.IMPLICIT }
            val termsBanner = adapter.currentItems.filterIsInstance<ImplicitBannerHolder>().firstOrNull()
                ?: return@addObservable
            adapter.removeItem(adapter.getGlobalPositionOf(termsBanner))
        }
    }

    /**
     * Adds the banner only when an IMPLICIT term exists and no banner row is in the list yet. For
     * example, mainUserLogged(Connected) first clears the list in loadLoggedMenu, so an old banner
     * is gone and a new one is inserted and accepted again.
     */
    private fun getTermsConditions() {
        val termsOfUser = MainUser.instance.termsOfUse.firstOrNull { it.acceptanceType == TermsType.IMPLICIT }

        if (termsOfUser == null) {
            return
        }

        val termsBanner = adapter.currentItems.filterIsInstance<ImplicitBannerHolder>()

        if (termsBanner.isNotEmpty()) {
            return
        }

        // Index 0 places the banner above the profile header; the list then scrolls to it.
        adapter.addItem(0, ImplicitBannerHolder(activity, true))
        binding?.recyclerView?.smoothScrollToPosition(0)

        // Displaying the banner is what records acceptance: the term's id is sent right after the
        // row is added.
        updateAcceptTerms(termsOfUser.id)
    }

    /**
     * States are observed on the main thread so the sheet and user refresh run there. One state
     * can trigger both branches, and the two checks are independent.
     */
    private fun onSubscribeAsyncFnStateObserver() {
        val disposable = SuperMainUser
            .asyncFnStateObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state.shouldShowBusinessSheet()) {
                    mainCallbacks?.showBottomSheet(UserBusinessBadgeSheetFragment.newInstance())
                }
                if (state.isBusinessBadgeState()) {
                    MainUser.instance.updateUser(context)
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

}
