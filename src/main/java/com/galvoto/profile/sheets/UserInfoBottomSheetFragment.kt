/*
 * Shows the current or passed-in user's account sheet as a fully expanded bottom sheet. The rows
 * are a header with the user's stats, an optional pro kit balance row, and profile, share and
 * logout options. onCreate reads the stores and the user from the arguments and starts the stats
 * fetch. Its result goes to the header holder that loadOptions creates, and the adapter then
 * redraws that row. A signal from UserHeaderHolder closes the sheet. Logout runs remotely, and
 * each of its two outcomes shows a popup that ends in a local sign-out.
 */
package com.galvoto.profile.sheets

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.auth.User
import com.galvoto.models.menus.Option
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.interfaces.AccountStoreCallbacks
import com.galvoto.profile.holders.ProfileProKitBalanceHolder
import com.galvoto.profile.holders.UserHeaderHolder
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.views.enums.ViewState
import com.galvoto.wallet.store.WalletStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The option rows come from loadOptions, which the base sheet calls to fill its adapter.
 */
class UserInfoBottomSheetFragment : SimpleOptionsSheetFragment() {
    /**
     * Comes from the arguments, or falls back to ProfileWrapper.mainUser.user; while null, no rows
     * are built and no stats are fetched.
     */
    private var user: User? = null

    /**
     * Set by loadOptions and read by the stats callback, so a stats result can only reach the
     * header once the rows exist.
     */
    private var userHeaderHolder: UserHeaderHolder? = null
    private var walletStore: WalletStore? = null
    private var accountStore: AccountStoreCallbacks? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This block is skipped when arguments is null, as newInstance() with no extras leaves it.
        // In that case user and both stores stay null, and the sheet has no rows.
        arguments?.let {
            // Tests can inject their own stores through the arguments
            walletStore =
                if (it.containsKey("TESTING_STORE_KEY")) it.getParcelable<Parcelable>("TESTING_STORE_KEY") as WalletStore? else WalletStore()
            accountStore =
                if (it.containsKey(KEY_TESTING_ACCOUNT_STORE)) it.getParcelable<Parcelable>(KEY_TESTING_ACCOUNT_STORE) as AccountStoreCallbacks? else AccountStore()
            // getBundle always writes KEY_USER, even as null. For example, getBundle() stores a
            // null user, getParcelable returns null, and the main user is used instead.
            user = arguments?.getParcelable<User>(KEY_USER) ?: ProfileWrapper.mainUser.user
        }
        // Runs after the stores and user are set, because it needs both to fetch stats.
        addUserStatsObservable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Waits until the dialog is shown, when the material sheet container exists. If it cannot
        // be found, the sheet keeps its default behavior.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface? ->
            val bottomSheet = bottomSheetDialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior =
                BottomSheetBehavior.from(
                    bottomSheet
                )
            // Dragging down then hides the sheet instead of stopping at a collapsed height, and it
            // opens fully expanded.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed here rather than in onCreate, so it starts once the sheet's view exists.
        addOnDismissSheetObserver()
    }

    companion object {
        const val TAG = "USER_INFO_SHEET_FRAG"
        const val KEY_TESTING_ACCOUNT_STORE = "TESTING_ACCOUNT_STORE_KEY"

        private const val KEY_USER = "USER_KEY"
        private const val KEY_SHOW_WALLET_BALANCE = "SHOW_WALLET_BALANCE_KEY"

        private const val NAME = "UserInfoBottomSheet"

        fun newInstance(extras: Bundle? = null): UserInfoBottomSheetFragment {
            return UserInfoBottomSheetFragment().apply {
                arguments = extras
            }
        }

        /**
         * A null showWalletBalance leaves its key out; the default false writes false.
         */
        fun getBundle(
            user: User? = null,
            showWalletBalance: Boolean? = false,
        ) = Bundle().apply {
            putParcelable(KEY_USER, user)
            showWalletBalance?.let { putBoolean(KEY_SHOW_WALLET_BALANCE, it) }
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val options = arrayListOf<IFlexible<*>>()

        user?. let {
            userHeaderHolder = UserHeaderHolder(mainActivityCallbacks, it, walletStore = walletStore)

            userHeaderHolder?. let { holder ->
                options.add(holder)
            }

            // The balance row needs both the eligibility flag and the marketplace check; if either
            // is false, the header is followed directly by the first section.
            if (ProfileWrapper.mainUser.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount && ProfileWrapper.isMarketplace) {
                options.add(ProfileProKitBalanceHolder(walletStore = walletStore, layoutInflater = layoutInflater))
            }

            options.add(
                SectionSheetHolder()
            )

            // If ProfileWrapper.profileFragment returns null, or there are no activity callbacks,
            // tapping does nothing.
            options.add(
                OptionSheetHolder(
                    option = Option(
                        R.drawable.ic_user_circle_line_24,
                        R.color.profileMenuColor,
                        R.string.lb_profile,
                        action = {
                            ProfileWrapper.profileFragment(it)?. let {
                                mainActivityCallbacks?. let { callbacks ->
                                    callbacks.pushFragment(it)
                                }
                            }
                        }
                    ),
                    mainActivityCallbacks = mainActivityCallbacks
                )
            )

            // Builds a profile address by appending the action argument's permalink to a fixed
            // site address. It shares that with the PROFILE content type and the id as text, and
            // does nothing while the fragment has no activity.
            options.add(
                OptionSheetHolder(
                    option = Option(
                        R.drawable.ic_share_android_line_24,
                        R.color.profileMenuColor,
                        R.string.lb_share,
                        action = {
                            val profileUrl = "https://www.tunehub.example/" + it.permalink
                            activity?. let { activity ->
                                activity.shareURL(profileUrl, AnalyticsManager.ContentDetails.PROFILE.value, it.id.toString())
                            }
                        }
                    ),
                    mainActivityCallbacks = mainActivityCallbacks
                )
            )

            // This second separator uses a start margin, setting logout apart from the options
            // above.
            options.add(SectionSheetHolder(
                startMargin = R.dimen.sheetDefaultSectionStartMargin
            ))

            options.add(
                OptionSheetHolder(
                    option = Option(
                        R.drawable.ic_power_line_24,
                        R.color.profileMenuColor,
                        R.string.lb_logout,
                        action = {
                            logoutRemotely()
                        }
                    ),
                    mainActivityCallbacks = mainActivityCallbacks
                )
            )
        }

        return options
    }

    /**
     * Drops the header holder so it is not kept after the fragment ends.
     */
    override fun onDestroy() {
        userHeaderHolder = null
        super.onDestroy()
    }

    private fun addUserStatsObservable() {
        user?. let { user ->
            accountStore?. let {
                val disposable = it.fetchUserStats(user)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ stats ->
                        userHeaderHolder?. update(stats)
                        // The row position is looked up from the holder itself, so it stays right
                        // whether or not the balance row comes first.
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(userHeaderHolder))
                    }, {
                        // On failure, the header shows its failed state instead of stats, and the
                        // error is logged.
                        userHeaderHolder?. updateView(ViewState.FAIL)
                        Log.e(TAG, "Error", it)
                    })
                // Kept in the base class's onCreateCompositeDisposable; when that is null, the
                // subscription is not tracked.
                onCreateCompositeDisposable?.add(disposable)
            }
        }
    }

    private fun addOnDismissSheetObserver() {
        // Each emission of this shared stream dismisses this sheet.
        UserHeaderHolder.onDismissUserSheet
            .addObservable(onCreateCompositeDisposable) {
                dismiss()
            }
    }

    /**
     * The application context is taken before the request, so the popup texts can still be
     * resolved in the callbacks. Loading is shown and the popups appear only when the activity
     * implements MainActivityCallbacks.
     */
    private fun logoutRemotely() {
        val appContext = activity?. applicationContext
        var callbacks: MainActivityCallbacks? = null

        activity?. let {
            if (it is MainActivityCallbacks) {
                callbacks = it
            }
        }

        callbacks?. showLoading()

        // In the first outcome, a closable popup appears; once it is gone by any means, the user
        // is signed out locally and the bottom sheet is closed.
        ProfileWrapper.mainUser.logoutRemotely(appContext, {
            callbacks?. apply {
                dismissLoading()

                showPopup(
                    title = R.string.error_remote_logout_title.idToString(appContext),
                    message = R.string.error_remote_logout.idToString(appContext),
                    buttonText = R.string.close.idToString(appContext),
                    dismissCallback = { _, _ ->
                        logOut()
                        logOutUser()
                    }
                )
            }
        }, {
            // In the second outcome, the popup cannot be cancelled; only its button closes it and
            // forces the local sign-out.
            callbacks?. apply {
                dismissLoading()

                showPopup(
                    title = R.string.error_remote_logout_title.idToString(appContext),
                    message = R.string.error_remote_logout_failed.idToString(appContext),
                    buttonText = R.string.more.idToString(appContext),
                    allowNegativeDismiss = false,
                    positiveButtonCallback = { dialog, _ ->
                        dialog?. dismiss()
                        forceLogout()
                    }
                )
            }
        })
    }
}

/** Ends the loader shown while the remote logout runs. */
private fun MainActivityCallbacks.dismissLoading() = handleLoadingSuccess {}

/**
 * A message dialog over the activity with one button: [positiveButtonCallback] runs on the button,
 * [dismissCallback] once the dialog is gone. Without [allowNegativeDismiss] only the button closes it.
 */
private fun MainActivityCallbacks.showPopup(
    title: String,
    message: String,
    buttonText: String,
    allowNegativeDismiss: Boolean = true,
    dismissCallback: ((DialogInterface?, Int) -> Unit)? = null,
    positiveButtonCallback: ((DialogInterface?, Int) -> Unit)? = null
) {
    // When the receiver is not an Activity, no dialog is shown and neither callback runs, so no
    // sign-out step follows.
    val activity = this as? Activity ?: return
    // The dismiss listener always reports BUTTON_POSITIVE, whether the dialog was closed by its
    // button, by back or by tapping outside.
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(allowNegativeDismiss)
        .setPositiveButton(buttonText) { dialog, which -> positiveButtonCallback?.invoke(dialog, which) }
        .setOnDismissListener { dialog -> dismissCallback?.invoke(dialog, DialogInterface.BUTTON_POSITIVE) }
        .show()
}

/** Signs the user out on this device. */
private fun MainActivityCallbacks.logOut() {
    // Passes the receiver as the Context only if it is one, otherwise null, tagged with the
    // sheet's TAG.
    ProfileWrapper.mainUser.logout(this as? Context, UserInfoBottomSheetFragment.TAG)
}

/** Closes the account sheet of the user who signed out. */
private fun MainActivityCallbacks.logOutUser() = dismissBottomSheet()

/** Signs the user out on this device although the server did not confirm it. */
private fun MainActivityCallbacks.forceLogout() = logOut()
