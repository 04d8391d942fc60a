/*
 * Renders a musician profile header as a FlexibleAdapter item, showing background and avatar
 * images, the name, location, stats, and the message, follow, notification and bulk-deals
 * controls. bindViewHolder first copies the activity, profile and notification flag into the
 * ViewHolder through update. It then either refreshes only the notification and follow controls,
 * when the payload holds "updateNotificationsIcon", or rebinds every view. Follow state is read
 * from profile.socialInteractionObs with !!, so that observable must hold a value before binding.
 * Clicks are handled in ViewHolder: navigation goes through MainActivityCallbacks, and the follow
 * and notification toggles are emitted on the companion PublishSubjects shared by every instance.
 */
package com.galvoto.mobile.profile.holders

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.GlobalConfig
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.MessageThreadFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.FollowButton
import com.galvoto.mobile.databinding.RecyclerviewProfileDetailsBinding
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.profile.FollowersFragment
import com.galvoto.mobile.profile.dialogs.BulkDealsNavDialogFragment
import com.galvoto.models.Stats
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.musician.Profile
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.basic.GalvoToButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * hasNotificationsEnabled is a var, so a caller can flip it and rebind with the
 * "updateNotificationsIcon" payload to refresh just the notification and follow controls.
 */
class ProfileDetailsHolder(private val activity: Activity?, private val rxDisposer: RxDisposer, private val profile: Profile, private val hasBookDeals: Boolean, var hasNotificationsEnabled: Boolean) : AbstractFlexibleItem<ProfileDetailsHolder.ViewHolder>(), IHolder<Profile> {


    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }


    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // The safe cast yields null when the activity does not implement MainActivityCallbacks;
        // the image and name views then get null callbacks, and click navigation does nothing.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        holder?.run {

            // This runs before either branch so that a recycled holder's clicks act on this item's
            // profile and flag rather than on those of a previous item.
            update(activity, profile, hasNotificationsEnabled)

            binding.run {

                // Partial rebind: only the notification and follow controls are refreshed
                if (payloads?.contains("updateNotificationsIcon") == true) {
                    handleNotificationsButton(profileOverviewNotificationsButton)
                    // On the signed-in user's own profile there is no message button and no follow
                    // binding.
                    if (profile.idV2 == MainUser.getUserID()) {
                        profileOverviewMessageButton.visibility = View.GONE
                        profileOverviewFollowButton.unBind()
                    } else {
                        profileOverviewMessageButton.visibility = View.VISIBLE
                        val followButton = profileOverviewFollowButton as? FollowButton
                        // For the profile whose id equals GlobalConfig.GalvoTo.ID, the follow
                        // button is unbound instead of bound.
                        if (profile.idV2 != GlobalConfig.GalvoTo.ID) {
                            // Each emitted following state resizes the button through
                            // updateFollowButton; the as? cast leaves followButton null, and this
                            // line inert, if the view is not a FollowButton.
                            followButton?.bindFollowInteraction(profile.socialInteractionObs) { following -> updateFollowButton(followButton as GalvoToButton, following) }
                        } else {
                            followButton?.unBind()
                        }
                    }


                } else {

                    // The context is the receiver here, so idToDimen(this),
                    // Styles.profileOverview(this) and this@run inside the stat blocks below all
                    // resolve to it.
                    root.context.run {
                        profileOverviewBackgroundImageView.run {
                            updateAvatar(profile.avatar, R.drawable.bg_placeholder, R.dimen.profileOverviewBackgroundImageSide, ImageFormat.SQUARE)
                        }

                        profileOverviewMusicianImageView.updateMusician(mainActivityCallbacks, profile.idV2, profile.avatar, R.dimen.profileOverviewImageSide.idToDimen(this))

                        profileOverviewMusicianTextView.setProfileMusician(mainActivityCallbacks, profile, Styles.profileOverview(this), size = R.dimen.profileMusicianIconSize.idToDimen(this))

                        profileOverviewLocationTextView.text = profile.location

                        if (profile.idV2 == MainUser.getUserID()) {
                            profileOverviewMessageButton.visibility = View.GONE
                            profileOverviewFollowButton.unBind()
                        } else {
                            profileOverviewMessageButton.visibility = View.VISIBLE
                            val followButton = profileOverviewFollowButton as? FollowButton
                            if (profile.idV2 != GlobalConfig.GalvoTo.ID) {
                                followButton?.bindFollowInteraction(profile.socialInteractionObs) { following -> updateFollowButton(followButton as GalvoToButton, following) }
                            } else {
                                followButton?.unBind()

                            }
                        }

                        profileOverviewBulkDealsTextView.visibility = if (hasBookDeals) View.VISIBLE else View.GONE

                        handleNotificationsButton(profileOverviewNotificationsButton)

                        profileOverviewFollowersStatView.apply {
                            update(R.string.lb_followers.idToString(this@run))
                            // The subscription is handed to rxDisposer, which owns its lifetime
                            // across rebinds.
                            bindStats(rxDisposer, profile.statsObs, Stats.Type.FOLLOWERS)
                        }

                        profileOverviewTracksStatsView.apply {
                            update(R.string.lb_tracks.idToString(this@run))
                            bindStats(rxDisposer, profile.statsObs, Stats.Type.TRACKS)
                        }

                        profileOverviewPlaysStatView.apply {
                            update(R.string.lb_plays.idToString(this@run))
                            bindStats(rxDisposer, profile.statsObs, Stats.Type.PLAYS)
                        }

                        // Sets the initial follow-button layout from the current value; !! throws
                        // if socialInteractionObs holds no value yet.
                        updateFollowButton(profileOverviewFollowButton as GalvoToButton, profile.socialInteractionObs.value!!.isFollowing)


                    }
                }

            }

        }
    }

    /**
     * Padding uses the passed flag, while width reads the observable's current value. For example,
     * when following, padding is 0 and the width is WRAP_CONTENT; when not following, padding is
     * profileIconPadding and the width is 0.
     */
    private fun updateFollowButton(followButton: GalvoToButton, following: Boolean) {
        followButton.setIconPadding(
                if (following) {
                    0
                } else {
                    R.dimen.profileIconPadding.idToDimen(followButton.context)
                }
        )

        val layoutParams = followButton.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = if (profile.socialInteractionObs.value!!.isFollowing) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        followButton.layoutParams = layoutParams
    }


    /**
     * Equality and hash depend only on the Profile model, so hasBookDeals and
     * hasNotificationsEnabled do not affect whether the adapter treats two items as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProfileDetailsHolder
        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }


    override fun getModel(): Profile {
        return profile
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_profile_details
    }

    /**
     * The button is shown only on another user's profile that is being followed. When
     * notifications are enabled, it gets the tertiary background, empty text, the bell-off icon
     * and zero padding. When they are disabled, it gets the primary background, the subscribe
     * label, the bell icon and profileIconPadding.
     */
    private fun handleNotificationsButton(notificationButton: GalvoToButton) {
        notificationButton.apply {

            setIconPadding(
                    if (hasNotificationsEnabled) {
                        0
                    } else {
                        R.dimen.profileIconPadding.idToDimen(notificationButton.context)
                    }
            )

            visibility = if (profile.idV2 == MainUser.getUserID() || !profile.socialInteractionObs.value!!.isFollowing) {
                View.GONE
            } else {
                View.VISIBLE
            }

            background = if (hasNotificationsEnabled) {
                R.drawable.bt_background_tertiary.idToDrawable(notificationButton.context)
            } else {
                R.drawable.bt_background_primary.idToDrawable(notificationButton.context)
            }

            text = if (hasNotificationsEnabled) {
                ""
            } else {
                R.string.lb_subscribe.idToString(notificationButton.context)
            }

            icon = if (hasNotificationsEnabled) {
                R.drawable.ic_bell_off_line_24.idToDrawable(notificationButton.context)
            } else {
                R.drawable.ic_bell_01_line_24.idToDrawable(notificationButton.context)
            }

        }
    }

    /**
     * Holds a copy of the item's state, set by update, because onClick runs on the holder and has
     * no reference to the item.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private var activity: Activity? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        private var hasNotificationsEnabled = false

        val binding = RecyclerviewProfileDetailsBinding.bind(view)

        /**
         * Any click before update has run would throw UninitializedPropertyAccessException when
         * onClick reads this.
         */
        private lateinit var profile: Profile

        /**
         * Listeners are attached once per holder; FlexibleViewHolder is the click listener, so
         * every tap routes to onClick below.
         */
        init {
            binding.apply {
                profileOverviewMessageButton.setOnClickListener(this@ViewHolder)
                profileOverviewFollowButton.setOnClickListener(this@ViewHolder)
                profileOverviewNotificationsButton.setOnClickListener(this@ViewHolder)
                profileOverviewFollowersStatView.setOnClickListener(this@ViewHolder)
                profileOverviewBulkDealsTextView.setOnClickListener(this@ViewHolder)
            }

        }

        fun update(activity: Activity?, updatedProfile: Profile, hasNotificationsEnabled: Boolean) {
            this.activity = activity
            mainActivityCallbacks = activity as? MainActivityCallbacks
            profile = updatedProfile
            this@ViewHolder.hasNotificationsEnabled = hasNotificationsEnabled
        }

        private fun handleNotificationClick() {
            // Emits the requested new state: a true flag emits false, and a false flag emits true.
            onToggleInventoryProfileNotifications.onNext(!hasNotificationsEnabled)
        }

        override fun onClick(view: View?) {
            // The super call keeps FlexibleAdapter's own item-click handling running before the
            // per-view dispatch.
            super.onClick(view)

            when (view?.id) {
                R.id.profileOverviewFollowersStatView -> {
                    mainActivityCallbacks?.pushFragment(FollowersFragment.newInstance(profile.idV2))
                }
                R.id.profileOverviewMessageButton -> {
                    // A null displayName is passed as an empty string.
                    mainActivityCallbacks?.pushFragment(MessageThreadFragment.newInstance(profile.idV2, profile.displayName
                            ?: "", profile.avatar, false))
                }
                R.id.profileOverviewFollowButton -> {
                    // Unlike the notification toggle, this emits the current following state, not
                    // its negation, so subscribers decide the action from it.
                    onToggleInventoryFollowing.onNext(profile.socialInteractionObs.value!!.isFollowing)
                }
                R.id.profileOverviewNotificationsButton -> {
                    handleNotificationClick()
                }
                R.id.profileOverviewBulkDealsTextView -> {
                    mainActivityCallbacks?.showFragment(BulkDealsNavDialogFragment.newInstance(profile))
                }
            }
        }
    }

    companion object {


        /**
         * This is the same resource that getLayoutRes returns.
         */
        const val LAYOUT_ID = R.layout.recyclerview_profile_details

        private const val TAG = "PROFILE_DETAILS_HOLDER"

        /**
         * These subjects live in the companion, so every holder emits on the same streams. Being
         * PublishSubjects, they reach only subscribers present at emission time, and reassigning
         * them leaves earlier subscribers on the old subject.
         */
        var onToggleInventoryProfileNotifications: PublishSubject<Boolean> = PublishSubject.create()
        var onToggleInventoryFollowing: PublishSubject<Boolean> = PublishSubject.create()


    }
}
