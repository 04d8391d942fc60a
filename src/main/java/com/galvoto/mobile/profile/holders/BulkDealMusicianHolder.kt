/*
 * An adapter item for the musician at the top of a bulk-deals list. bindViewHolder draws the
 * avatar through updateMusician, passing the profile's idV2 and avatar, a side size from resources
 * and clicks enabled, then sets the display name. mainCallbacks is passed to the image unchanged
 * and may be null. Items are equal when their profiles share an id, so a new item for the same
 * profile replaces the old one, whatever its other fields.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewBulkMusicianBinding
import com.galvoto.models.musician.Profile
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The musician whose bulk deals are listed: avatar (opens the profile) and name.
 */
class BulkDealMusicianHolder(
    private val mainCallbacks: MainActivityCallbacks?,
    private val profile: Profile
) : AbstractFlexibleItem<BulkDealMusicianHolder.ViewHolder>() {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_bulk_musician
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.binding?.run {
            // The side size is read in the view's own context on every bind, so it follows that
            // context's resources.
            bulkDealImageView.updateMusician(
                mainActivityCallbacks = mainCallbacks,
                profileId = profile.idV2,
                profileAvatar = profile.avatar,
                sideSize = R.dimen.followersMusicianImageSizeSide.idToDimen(root.context),
                isClickEnable = true
            )
            // A profile with no display name shows an empty line.
            bulkDealsMusicianTextView.text = profile.displayName
        }
    }

    /**
     * equals and hashCode both use profile.id, so items that are equal also hash alike.
     */
    override fun equals(other: Any?): Boolean = other is BulkDealMusicianHolder && other.profile.id == profile.id

    override fun hashCode(): Int = profile.id.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewBulkMusicianBinding.bind(view)
    }
}
