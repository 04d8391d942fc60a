/*
 * A FlexibleAdapter item that shows a DataCaptureEmail as a card with a title, a cover image, a
 * fixed message string and a musician line built from its profile. createViewHolder wraps each
 * inflated view in a ViewHolder, and bindViewHolder fills the views through that holder's binding.
 * The nullable mainActivityCallbacks is only passed on to the musician view.
 */
package com.galvoto.mobile.common.holders.form

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDownloadMediaCoverBinding
import com.galvoto.mobile.downloads.models.DataCaptureEmail
import com.galvoto.mobile.global.constants.Styles

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DownloadMediaCoverHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val dataCaptureEmail: DataCaptureEmail
) : AbstractFlexibleItem<DownloadMediaCoverHolder.ViewHolder>() {
    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_download_media_cover
        private const val TAG = "MEDIA_COVER_HOLDER"
    }

    /**
     * This layout must match RecyclerviewDownloadMediaCoverBinding, because the ViewHolder binds
     * the inflated view with that class.
     */
    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // If the holder is null, nothing is bound.
        holder?.binding?.apply {
            val currentContext = root.context
            downloadFreeTitleTextView.text = dataCaptureEmail.title
            // The cover size comes from a dimension resource, resolved with the bound view's
            // context.
            downloadFreeTrackLockedImageView.updateData(
                dataCaptureEmail.avatar,
                R.dimen.downloadFreeCoverSizeSide.idToDimen(currentContext)
            )
            downloadFreeMessageTextView.text =
                R.string.txt_email_free_download.idToString(currentContext)
            downloadFreeMusicianTextView.setMusician(
                mainActivityCallbacks,
                dataCaptureEmail.profile.displayName ?: "",
                dataCaptureEmail.profile.idV2,
                dataCaptureEmail.profile.isVerified ?: false,
                Styles.appDefaultAuthor(currentContext)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    override fun hashCode(): Int {
        return dataCaptureEmail.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per view holder, not on every bindViewHolder call.
         */
        val binding = RecyclerviewDownloadMediaCoverBinding.bind(view)
    }


}
