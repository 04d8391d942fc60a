/*
 * Wraps one Media as a list item whose layout holds a social details view. Binding hands that view
 * the activity, disposer, media, permission flag and comment callback, and the item's identity
 * rests on the media alone.
 */
package com.galvoto.mobile.common.views.details

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSocialMediaActionBinding
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SocialMediaActionHolder(
    private val activity: Activity?,
    private val media: Media,
    private val hasPermissionToAddCollaborations: Boolean = false,
    private val rxDisposer: RxDisposer,
    private val commentAction: (() -> Unit)? = null
) : AbstractFlexibleItem<SocialMediaActionHolder.ViewHolder>(), IHolder<Media> {
    companion object {
        private const val TAG = "SOCIAL_MEDIA_ACTION_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_social_media_action
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With no holder nothing is bound. The fourth argument is true only when the media is a
        // Track, and the fifth is always false here.
        holder?.binding?.let { nonNullBinding ->
            nonNullBinding.socialMediaDetailsView.update(
                activity,
                rxDisposer,
                media,
                media is Track,
                false,
                hasPermissionToAddCollaborations,
                commentAction
            )
        }
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSocialMediaActionBinding.bind(view)
    }

    /**
     * Two holders are equal when they are the same class and wrap equal media, whatever their
     * activity, flags or callbacks. hashCode uses the same media, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> model == (other as? SocialMediaActionHolder)?.model
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    /**
     * Exposes the media through IHolder, and equals and hashCode read it from here.
     */
    override fun getModel(): Media {
        return media
    }
}
