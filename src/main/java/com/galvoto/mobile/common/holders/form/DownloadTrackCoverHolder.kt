/*
 * Recycler item for FlexibleAdapter that shows a download cover card with the track title, the
 * musician line, a cover image and a message label. The adapter calls createViewHolder to wrap the
 * inflated layout in a ViewHolder that holds its view binding. It then calls bindViewHolder to
 * copy the constructor values into those views. All data is fixed at construction, so binding the
 * same item again always shows the same content.
 */
package com.galvoto.mobile.common.holders.form

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDownloadTrackCoverBinding
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.models.images.Avatar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DownloadTrackCoverHolder(private val mainActivityCallbacks: MainActivityCallbacks?,
                               private val title: String,
                               private val displayName: String,
                               private val isVerified: Boolean,
                               private val musicianId: Int,
                               private val avatar: Avatar?,
                               private val label: String)
    : AbstractFlexibleItem<DownloadTrackCoverHolder.ViewHolder>() {

    companion object {
        private const val TAG = "TRACK_COVER_HOLDER"

        /**
         * Same resource that getLayoutRes returns, exposed as a static field for Java callers.
         */
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_download_track_cover
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDownloadTrackCoverBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    @SuppressLint("ResourceType")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder == null) return
        with(holder.binding) {
            // The view's context feeds the style and dimension lookups below.
            with(root.context) {

                downloadFreeTitleTextView.text = title
                downloadFreeMusicianTextView.setMusician(mainActivityCallbacks, displayName, musicianId,
                    isVerified, Styles.appDefaultAuthor(this))
                // The cover is sized from the downloadFreeCoverSizeSide dimension, resolved in
                // this context.
                downloadFreeTrackLockedImageView.updateData(avatar, R.dimen.downloadFreeCoverSizeSide.idToDimen(this))
                downloadFreeMessageTextView.text = label
            }
        }
    }

    // Only the same instance counts as equal
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * Because equals is identity only, any hash stays consistent; items of the same musician share
     * a hash but still differ under equals.
     */
    override fun hashCode(): Int {
        return musicianId
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_download_track_cover
    }
}
