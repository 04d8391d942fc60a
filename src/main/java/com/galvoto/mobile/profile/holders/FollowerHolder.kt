/*
 * Renders one Musician as a follower row with an avatar, a styled name with a verified flag, a
 * follower count with optional location, and a follow button. bindViewHolder first hands the
 * activity and musician to the ViewHolder through update, which stores them. The ViewHolder's
 * click handler then uses them: the follow button goes through switchFollow and then refreshes the
 * row, and the container opens the profile details. Navigation needs the activity to implement
 * MainActivityCallbacks; otherwise those calls do nothing. Rows are equal when their musicians
 * share idV2.
 */
package com.galvoto.mobile.profile.holders

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFollowerBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.Musician
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.style

class FollowerHolder(private var activity: Activity?, private val musician: Musician) : AbstractFlexibleItem<FollowerHolder.ViewHolder>(), IHolder<Musician> {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_follower
        private const val TAG = "FOLLOWER_HOLDER"
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {

        val activity = this@FollowerHolder.activity
        // This is null when the activity is null or does not implement MainActivityCallbacks, and
        // every callback call below then becomes a no-op.
        val mainActivityCallbacks = activity as? MainActivityCallbacks

        holder?.run {
            // This must run on every bind, because a recycled holder would otherwise handle clicks
            // for the musician it showed before.
            update(activity, musician)
            binding.run {

                val binding = this
                val context = binding.root.context

                // On the signed-in user's own row, the button is detached from any follow state.
                if (MainUser.getUserID() == musician.idV2) {
                    followerButton.unBind()
                } else {
                    // The button state is driven by the musician's socialInteractionObs.
                    followerButton.bindFollowInteraction(musician.socialInteractionObs)
                }

                musicianImageView.updateMusician(
                    mainActivityCallbacks = mainActivityCallbacks,
                    profileId = musician.idV2,
                    profileAvatar = musician.avatar,
                    sideSize = R.dimen.followersMusicianImageSizeSide.idToDimen(context)
                )

                // A missing display name is shown as an empty string rather than failing.
                musicianTextView.setMusician(
                    mainActivityCallbacks = mainActivityCallbacks,
                    displayName = musician.displayName ?: "",
                    profileId = musician.idV2,
                    isVerified = musician.isVerified,
                    authorStyle = style {
                        // Size, font and color all come from resources resolved against the row's
                        // context.
                        textSize = R.dimen.followers_musician_text_size.idToDimen(context)
                        typeface = R.font.poppins_semi_bold.idToFont(context)
                        textColor = R.color.appPrimaryColor.idToColor(context)
                    }
                )

                // With 12 followers and no location, the text is "12" plus the lb_followers
                // string. With location X it gains " • X". Missing stats count as 0.
                descriptionTextView.text = if (musician.profile.location.isNullOrEmpty())
                    "${musician.stats?.followers ?: 0} ${R.string.lb_followers.idToString(context)}"
                else
                    "${musician.stats?.followers ?: 0} ${R.string.lb_followers.idToString(context)} \u2022 ${musician.profile.location ?: ""}"
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * These stay null until update is first called from bindViewHolder.
         */
        private var activity: Activity?         = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var musician: Musician?         = null

        val binding = RecyclerviewFollowerBinding.bind(view)

        init {
            binding.run {
                // All three views route clicks here. safeAreaView has no case of its own, so it
                // falls through to the default handling.
                followerButton.setOnClickListener(this@ViewHolder)
                container.setOnClickListener(this@ViewHolder)
                safeAreaView.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(activity: Activity?, musician: Musician) {
            this.activity = activity
            this.mainActivityCallbacks = activity as? MainActivityCallbacks
            this.musician = musician
        }

        override fun onClick(v: View?) {
            val musician = musician

            // If a click arrives before any bind, the base FlexibleViewHolder handling is used.
            if (musician == null) {
                super.onClick(v)
                return
            }

            when (v?.id) {
                R.id.followerButton -> {
                    // A login status other than Connected, including null, shows the listener
                    // onboarding dialog instead of following.
                    musician.switchFollow(loginStatus = MainUser.instance.loginStatus.value) {
                        mainActivityCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
                    }
                    // This rebinds the row so its content is refreshed after the follow action.
                    adapter.notifyItemChanged(position)
                }
                // The details screen is opened with reportID, not idV2.
                R.id.container -> mainActivityCallbacks?.pushFragment(ProfileDetailsFragment.newInstance(musician.reportID))
                else -> super.onClick(v)
            }


        }

    }

    /**
     * Only idV2 is compared, so two items for the same musician id are equal even if their other
     * data differs.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            (javaClass == other?.javaClass) && (other is FollowerHolder) &&
            model.idV2 == other.model.idV2

    override fun hashCode(): Int = model.hashCode()

    override fun getModel(): Musician = musician

}

/** Follows or unfollows the musician; without a signed-in user [onSignIn] runs instead. */
fun Musician.switchFollow(loginStatus: LoginStatus?, onSignIn: () -> Unit) {
    // When connected, a new SocialInteractionStore is created for each call and is given the
    // musician's profile, with null as its first argument.
    if (loginStatus != LoginStatus.Connected) onSignIn() else SocialInteractionStore().switchFollow(null, profile)
}
