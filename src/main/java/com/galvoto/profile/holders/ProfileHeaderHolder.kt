/*
 * Renders a profile header row in a FlexibleAdapter list from an optional user: the item stores
 * the user and a click callback, and each bind passes that callback to the ViewHolder and fills
 * the avatar, name and subtitle. The ViewHolder listens to its own container and sheet button, and
 * it forwards those taps to whichever callback was bound last. Equality and hash go by the user
 * model, so the adapter treats two items with equal users as the same row.
 */
package com.galvoto.profile.holders

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.models.auth.User
import com.galvoto.models.extensions.subscriptionLabelRes
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.profile.R
import com.galvoto.profile.databinding.RecyclerviewOptionsProfileBinding
import com.galvoto.views.components.AvatarImageView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The optional user is the item's model, and a null user is drawn as the guest layout.
 */
class ProfileHeaderHolder(
    private var user: User? = null,
    private val action: () -> Unit
) : AbstractFlexibleItem<ProfileHeaderHolder.ViewHolder>(),
    IHolder<User?> {

    companion object {
        private const val TAG = "PROFILE_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_options_profile
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.let {
            // View holders are recycled, so the callback is handed over on every bind, and a
            // reused holder never fires the action of an item it showed earlier.
            holder.update(action)
            holder.binding.run {
                val context: Context = root.context
                // The tag carries the adapter position at bind time, e.g. position 0 gives
                // "profileOptionsContainer_0".
                profileOptionsContainer.tag = "profileOptionsContainer_" + position

                val userName = if (user?.displayName == null) {
                    R.string.lb_guest.idToString(context)
                } else {
                    user?.displayName
                }

                // The subtitle tries three sources in order: the subscription label if the
                // producer has a subscription type, otherwise the profile location, otherwise the
                // not-logged-in text.
                var producerName: String? = user?.producer?.subscriptionType?.let {
                    it.subscriptionLabelRes.idToString(context)
                } ?: kotlin.run { user?.profile?.location }
                    ?: kotlin.run { return@run R.string.lb_not_logged_in.idToString(context) }

                userImageView.updateProfile(
                    user?.profile?.avatar, R.drawable.ic_placeholder_user_88, R.dimen.profileImageSideSize
                )

                // The computed subtitle is only used when a user is present, and a null user
                // always gets the two fixed strings.
                if (user != null) {
                    userNameTextView.text = user?.getSpecialTitleToPresent(context)
                    locationTextView.text = producerName
                } else {
                    userNameTextView.text = R.string.lb_guest.idToString(context)
                    locationTextView.text = R.string.lb_not_logged_in.idToString(context)
                }
                // Hiding the button does not disable the container, so a guest row still calls the
                // action when tapped.
                openSheetButton.visibility = if (user != null) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): User? {
        return user
    }

    /**
     * This only replaces the stored model, and the views change at the next bind. Because equality
     * follows the model, it also changes this item's equals and hashCode.
     */
    fun update(user: User) {
        this.user = user
    }

    override fun hashCode(): Int {
        // Items with no user all hash to 0 and compare equal to each other.
        return model?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ProfileHeaderHolder

        return model == other.model
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * This stays null until the first bind, so taps before then do nothing.
         */
        private var action: (() -> Unit)? = null
        val binding = RecyclerviewOptionsProfileBinding.bind(view)

        init {
            binding.profileOptionsContainer.setOnClickListener(this)
            binding.openSheetButton.setOnClickListener(this)
        }

        fun update(action: () -> Unit) {
            this.action = action
        }

        override fun onClick(view: View?) {
            // The base class's click handling runs first, and then the callback runs for either of
            // the two registered views.
            super.onClick(view)
            if (view?.id == R.id.profileOptionsContainer || view?.id == R.id.openSheetButton)
                action?.let { it() }
        }
    }
}

/** Shows a profile's avatar as a circle of the side [sideSize] (a dimension), or [placeholder] without one. */
fun AvatarImageView.updateProfile(avatar: Avatar?, @DrawableRes placeholder: Int, @DimenRes sideSize: Int) =
    updateAvatar(avatar, placeholder, sideSize, ImageFormat.CIRCLE)
