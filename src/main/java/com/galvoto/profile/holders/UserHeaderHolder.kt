/*
 * Renders the profile header row of a FlexibleAdapter list: avatar, name, description,
 * subscription badge, upgrade button, social stats and a wallet balance button. The item holds
 * user, stats, wallet and a ViewState, and bindViewHolder rebuilds every view from them, switching
 * layout by state. While the state is LOADING, a bind asks walletStore for the wallet, stores the
 * result, sets the state to LOADED and asks the adapter to rebind this item, so the second bind
 * shows the balance. The nested ViewHolder keeps the callbacks and user from the last bind and
 * turns clicks into navigation, sharing or events on the companion subjects.
 */
package com.galvoto.profile.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.Stats
import com.galvoto.models.auth.User
import com.galvoto.models.extensions.badgeState
import com.galvoto.models.extensions.studioAppVisibility
import com.galvoto.models.extensions.subscriptionLabelRes
import com.galvoto.models.images.ImageFormat
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.MyInfoFragment
import com.galvoto.profile.databinding.RecyclerviewUserHeaderBinding
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.enums.ViewState
import com.galvoto.wallet.WalletFragment
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.store.WalletStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/**
 * The constructor properties are the item's model. The update methods change them but never notify
 * the adapter, so the caller must trigger the rebind.
 */
class UserHeaderHolder(
    private var mainActivityCallbacks: MainActivityCallbacks?,
    private var user: User,
    private var stats: Stats? = null,
    private var wallet: Wallet? = null,
    private var walletStore: WalletStore? = null,
    private var state: ViewState = ViewState.LOADING
) : AbstractFlexibleItem<UserHeaderHolder.ViewHolder>() {
    // Random per-instance id used for item identity in the adapter
    private val fixedId: Int = UUID.randomUUID().hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    /**
     * Each bind first hands the callbacks and user to the view holder, so later clicks act on the
     * current data. It then refills every view from the item's fields.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: UserHeaderHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.apply {
            update(mainActivityCallbacks, user)

            binding.apply {
                val cont = root.context

                profileAvatarImageView.updateAvatar(
                    user.profile?.avatar,
                    R.drawable.ic_placeholder_user_88,
                    R.dimen.profileHeaderAvatarSideSize,
                    ImageFormat.CIRCLE
                )

                profileDisplayNameTextView.setText(
                    user.getSpecialTitleToPresent(cont)
                )

                profilePermalinkTextView.setText(
                    user.getDescriptionToPresent(cont)
                )

                // A user without a producer counts as FREE, so the badge and the upgrade button
                // still get a type.
                val subscriptionType = user.producer?.subscriptionType ?: SubscriptionType.FREE

                profileUpgradePlanButton.apply {
                    // The button is hidden for UNLIMITED plans and in marketplace mode. Its action
                    // publishes the button itself on the shared onUpgradePlan subject.
                    changeVisibility(subscriptionType != SubscriptionType.UNLIMITED && !ProfileWrapper.isMarketplace)
                    setDrawableEnd(R.drawable.ic_arrow_narrow_up_right_line_24)
                    setAction { onUpgradePlan.onNext(profileUpgradePlanButton) }
                }

                profilePlanBadgeTextView.apply {
                    visibility = if (subscriptionType.studioAppVisibility) View.VISIBLE else View.GONE

                    setBadge(
                        subscriptionType.subscriptionLabelRes.idToString(cont),
                        subscriptionType.badgeState
                    )

                    // Only UNLIMITED gets the star icon; every other type passes a null icon with
                    // its badge state.
                    setBadgeIcon(
                        if(subscriptionType == SubscriptionType.UNLIMITED) R.drawable.ic_star_solid_24 else null,
                        subscriptionType.badgeState
                    )
                }

                // stats may be null here and is passed on unchanged.
                followersSocialStatView.apply {
                    updateTitle(R.string.lb_followers)
                    update(stats, Stats.Type.FOLLOWERS)
                }

                followingSocialStatView.apply {
                    updateTitle(R.string.lb_following)
                    update(stats, Stats.Type.FOLLOWING)
                }

                playsSocialStatView.apply {
                    updateTitle(R.string.lb_plays)
                    update(stats, Stats.Type.PLAYS)
                }

                when(state) {
                    ViewState.LOADED, ViewState.COMPLETE -> {
                        // Missing balances count as 0.0. For example, revenue 10.0, beatcoins null
                        // and promo 2.5 give 12.5 before money formatting.
                        val availableAmount = (wallet?.revenueBalance?.amount ?: 0.0)
                            .plus(wallet?.beatcoinsBalance?.amount ?: 0.0)
                            .plus(wallet?.promoBalance?.amount ?: 0.0)
                            .toMoneyFormat()

                        shimmerViewContainer.visibility = View.GONE

                        followersSocialStatView.visibility = View.VISIBLE
                        followingSocialStatView.visibility = View.VISIBLE
                        playsSocialStatView.visibility = View.VISIBLE

                        profileWalletBalanceButton.apply {
                            // The button shows only when both a store and a wallet exist. After a
                            // failed fetch, wallet stays null, so the button stays hidden even
                            // though the state is LOADED.
                            visibility = if (walletStore != null && wallet != null) View.VISIBLE else View.GONE
                            text = R.string.lb_x_available.idToString(cont).format(availableAmount)
                        }
                    }
                    ViewState.LOADING -> {
                        shimmerViewContainer.visibility = View.VISIBLE

                        followersSocialStatView.visibility = View.GONE
                        followingSocialStatView.visibility = View.GONE
                        playsSocialStatView.visibility = View.GONE

                        profileWalletBalanceButton.visibility = View.GONE

                        // The result is observed on the main thread because the handlers change
                        // the item's fields and call into the adapter.
                        walletStore?.getWallet()?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(SuccessAndDisposeSingleObserver(
                                TAG,
                                "ProfileWalletBalanceHolder::getWallet",
                                {
                                    // The state is set before the notify, so the rebind takes the
                                    // LOADED branch instead of starting another fetch.
                                    state = ViewState.LOADED
                                    wallet = it
                                    // A negative position means the adapter no longer holds this
                                    // item, so no change is notified.
                                    adapter?.getGlobalPositionOf(this@UserHeaderHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                },
                                {
                                    // An error still moves to LOADED, so the shimmer stops and the
                                    // stats appear. The wallet keeps whatever value it had.
                                    state = ViewState.LOADED
                                    adapter?.getGlobalPositionOf(this@UserHeaderHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                }
                            ))
                    }
                    // FAIL only hides the shimmer. The stats and wallet button keep the visibility
                    // left by the previous bind.
                    ViewState.FAIL ->{
                        shimmerViewContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        const val TAG = "USER_HEADER_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_user_header
        /**
         * These subjects live in the companion, so every header instance publishes to the same
         * streams. Subscribers cannot tell which item sent an event.
         */
        val onUpgradePlan = PublishSubject.create<LoadingButtonView>()
        val onDismissUserSheet = PublishSubject.create<Boolean>()
    }

    /**
     * Equality rests only on the random fixedId, so a new instance built from the same user is
     * never equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserHeaderHolder

        return fixedId == other.fixedId
    }

    override fun hashCode(): Int = fixedId.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * The new state is LOADED when there is no store to fetch from or a wallet is already held.
     * Otherwise it is LOADING, so the next bind starts the fetch. Example: store set and wallet
     * null gives LOADING.
     */
    fun update(stats: Stats?) {
        this@UserHeaderHolder.stats = stats
        val newState = if(walletStore == null || wallet != null) ViewState.LOADED else ViewState.LOADING
        updateView(newState)
    }

    /**
     * The state follows the same rule as update(stats). The new user reaches the views and the
     * click handlers only on the next bind.
     */
    fun update(mainUser: User) {
        user = mainUser
        val newState = if(walletStore == null || wallet != null) ViewState.LOADED else ViewState.LOADING
        updateView(newState)
    }

    /**
     * This only records the state; the views change when the adapter next binds this item.
     */
    fun updateView(viewState: ViewState) {
        state = viewState
    }

    /**
     * Holds the view binding and the data that the click handlers need between binds.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding = RecyclerviewUserHeaderBinding.bind(view)

        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var user: User? = null

        /**
         * The holder listens to four views, and onClick dispatches on the clicked view's id.
         */
        init {
            with(binding) {
                profileWalletBalanceButton.setOnClickListener(this@ViewHolder)
                profileShareImageButton.setOnClickListener(this@ViewHolder)
                profileEditImageView.setOnClickListener(this@ViewHolder)
                profileUpgradePlanButton.setOnClickListener(this@ViewHolder)
            }
        }

        /**
         * Called at the start of every bind, so the share and navigation actions use the latest
         * user and callbacks.
         */
        fun update(mainActivityCallbacks: MainActivityCallbacks?, user: User?) {
            this@ViewHolder.mainActivityCallbacks = mainActivityCallbacks
            this@ViewHolder.user = user
        }

        override fun onClick(view: View?) {
            // The super call keeps FlexibleViewHolder's own click handling before the id dispatch.
            super.onClick(view)

            when (view?.id) {
                // Opens the wallet screen and then dismisses the bottom sheet. Nothing happens
                // when the callbacks are null.
                R.id.profileWalletBalanceButton -> {
                    mainActivityCallbacks?.apply {
                        pushFragment(WalletFragment.newInstance())
                        dismissBottomSheet()
                    }
                }
                R.id.profileShareImageButton -> {
                    // Sharing needs a bound user and callbacks that are also an Activity.
                    // Otherwise the click does nothing. The link is built from the permalink, and
                    // the id is passed as a string.
                    user?.let { user ->
                        (mainActivityCallbacks as? Activity)?.shareURL(
                            "https://www.music-profiles.example/${user.permalink}",
                            AnalyticsManager.ContentDetails.PROFILE.value,
                            user.id.toString()
                        )
                    }
                }
                // The dismiss event is emitted before the edit screen is pushed. The upgrade
                // button has no case here because its action is set in bindViewHolder.
                R.id.profileEditImageView -> {
                    onDismissUserSheet.onNext(true)
                    mainActivityCallbacks?.pushFragment(MyInfoFragment.newInstance())
                }
            }
        }
    }
}
