/*
 * Shows a user's profile header as one FlexibleAdapter list item: the avatar, name, description
 * line and three social stat views. The item keeps the user, optional stats and a view state, and
 * bindViewHolder copies all three onto the layout through the view binding that ViewHolder
 * creates. update and updateView only store new values, so the screen changes on the next
 * bindViewHolder call for this item. The state decides whether a shimmer placeholder or the stat
 * views are visible.
 */
package com.galvoto.profile.sheets

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.models.Stats
import com.galvoto.models.auth.User
import com.galvoto.models.images.ImageFormat
import com.galvoto.profile.R
import com.galvoto.profile.databinding.RecyclerviewUserHeaderBinding
import com.galvoto.views.enums.ViewState

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * With the defaults, stats start as null and the state starts as LOADING, so the first bind shows
 * the shimmer with the stat views hidden.
 */
class UserHeaderHolder(private var user: User, private var stats: Stats? = null, private var state: ViewState = ViewState.LOADING) :
    AbstractFlexibleItem<UserHeaderHolder.ViewHolder>() {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

        // When holder is null nothing is bound and the call does nothing.
        holder?.binding?.apply {
            val context = root.context

            profileAvatarImageView.updateAvatar(
                avatar = user.profile?.avatar,
                placeholder = R.drawable.ic_placeholder_user_88,
                sideSize = R.dimen.profileHeaderAvatarSideSize,
                imageFormat = ImageFormat.CIRCLE
            )
            profileDisplayNameTextView.text = user.getSpecialTitleToPresent(context)
            profilePermalinkTextView.text = user.getDescriptionToPresent(context)

            followersSocialStatView.apply {
                updateTitle(R.string.lb_followers)
                // Each stat view gets the same, possibly null, Stats object together with a type
                // that selects the counter it shows.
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

            // LOADING shows the shimmer and hides all stats, while LOADED and COMPLETE do the
            // reverse. FAIL only hides the shimmer, so the stat views keep the visibility set by
            // an earlier bind. Any other state changes no visibility.
            when(state) {
                ViewState.LOADING -> {
                    shimmerViewContainer.visibility = View.VISIBLE
                    followersSocialStatView.visibility = View.GONE
                    followingSocialStatView.visibility = View.GONE
                    playsSocialStatView.visibility = View.GONE
                }
                ViewState.LOADED, ViewState.COMPLETE -> {
                    shimmerViewContainer.visibility = View.GONE
                    followersSocialStatView.visibility = View.VISIBLE
                    followingSocialStatView.visibility = View.VISIBLE
                    playsSocialStatView.visibility = View.VISIBLE
                }
                ViewState.FAIL -> {
                    shimmerViewContainer.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Storing stats also moves the state to LOADED, so the next bind hides the shimmer and shows
     * the three stat views.
     */
    fun update(stats: Stats?) {
        this.stats = stats
        updateView(ViewState.LOADED)
    }

    fun updateView(viewState: ViewState) {
        this.state = viewState
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per holder and reused by every later bind of that holder.
         */
        val binding = RecyclerviewUserHeaderBinding.bind(view)
    }

    companion object {
        const val TAG = "USER_HEADER_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_user_header
    }

    /**
     * The hash depends only on user, so two items for the same user hash alike even when their
     * stats or state differ.
     */
    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else{
            javaClass == other?.javaClass
            false
        }
    }

}
