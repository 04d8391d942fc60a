/*
 * Binds one ConnectionList to a RecyclerView row for FlexibleAdapter. The adapter calls
 * createViewHolder to wrap the inflated row, then calls bindViewHolder to fill it from the list
 * property. Up to three artworks become circle-cropped avatars loaded with Glide. The title line
 * comes from the list type or name, and the second line joins the count with a users label.
 * Equality and hashing rest only on the model, so title plays no part in them.
 */
package com.galvoto.mobile.common.views.connections.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.fragments.ConnectionsFragment
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.databinding.RecyclerviewConnectionsListBinding
import com.galvoto.models.images.Avatar
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class ConnectionsListHolder(
    var title: String,
    var list: ConnectionList? = null
) : AbstractFlexibleItem<ConnectionsListHolder.ViewHolder>(), IHolder<ConnectionList> {

    /**
     * The adapter calls this with the view it inflated from getLayoutRes, so the returned holder's
     * binding always matches LAYOUT_ID.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // One circle-crop option set is shared by all three avatar loads in this bind.
        val requestOptions = RequestOptions()
            .transform(CircleCrop())

        holder?.binding?.apply {
            val context = root.context

            // The null check and the non-empty check send both a null list and an empty list to
            // the placeholder branch below.
            if (list?.artworks != null && list?.artworks?.isNotEmpty() == true) {
                val artworks: List<Avatar>? = list?.artworks

                // Each slot falls back to the placeholder when its index is missing, so with two
                // artworks the main and left avatars load and the right one shows the placeholder.
                // Resetting a missing slot matters because recycled views would otherwise keep an
                // older row's image.
                artworks?.getOrNull(0)?.let {
                    GlideApp.with(context)
                        .load(it.getImageURI(R.dimen.big_avatar_size.idToDimen(context)))
                        .apply(requestOptions)
                        .into(mainAvatarImageView)
                } ?: mainAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)

                // Side avatars request the small avatar size, while the main avatar uses the big
                // size.
                artworks?.getOrNull(1)?.let {
                    GlideApp.with(context)
                        .load(it.getImageURI(R.dimen.small_avatar_size.idToDimen(context)))
                        .apply(requestOptions)
                        .into(leftAvatarImageView)
                } ?: leftAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)

                artworks?.getOrNull(2)?.let {
                    GlideApp.with(context)
                        .load(it.getImageURI(R.dimen.small_avatar_size.idToDimen(context)))
                        .apply(requestOptions)
                        .into(rightAvatarImageView)
                } ?: rightAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)
            } else {
                // With no artworks, all three slots are reset so no image from a recycled row
                // remains.
                mainAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)
                leftAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)
                rightAvatarImageView.setImageResource(R.drawable.ic_placeholder_user_88)
            }

            // The two known type values map to fixed localized labels, and any other type,
            // including a null list, shows the list's own name.
            connectionNameTextView.text = when (list?.type) {
                ConnectionsFragment.Types.MY_FOLLOWERS.value -> {
                    R.string.lb_my_followers.idToString(context)
                }

                ConnectionsFragment.Types.FOLLOWING.value -> {
                    R.string.lb_people_i_follow.idToString(context)
                }

                else                                         -> {
                    list?.name
                }
            }

            // A null count prints as 0, so a count of 12 renders as "12" followed by a space and
            // the users label.
            usersCountTextView.text = String.format(
                "%s %s",
                list?.count ?: 0,
                R.string.lb_users.idToString(context)
            )
        }
    }

    /**
     * Used by equals and hashCode, so two holders match when their lists match, whatever their
     * titles.
     */
    override fun getModel(): ConnectionList? {
        return list
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewConnectionsListBinding.bind(view)

        init {
            // Taps anywhere on the row container go through FlexibleViewHolder's own click
            // handling.
            binding.connectionsListViewContainer.setOnClickListener(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConnectionsListHolder

        // Compares the two ConnectionList models with their equals, and two holders with no list
        // are treated as equal.
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        // A null model hashes to 0, which is consistent with equals treating two null models as
        // equal.
        return model.hashCode()
    }

    companion object {
        private const val TAG = "CONNECTIONS_LIST_HOLDER"

        /**
         * Returned by getLayoutRes, so it also serves as this item's view type for the adapter.
         */
        const val LAYOUT_ID = R.layout.recyclerview_connections_list
    }

}
