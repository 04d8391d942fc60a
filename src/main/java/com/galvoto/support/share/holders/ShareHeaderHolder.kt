/*
 * Draws the header row of the share list: the artwork as a square avatar, the title, and a
 * subtitle built from the main user's display name and, when given, the duration. The adapter
 * calls createViewHolder to wrap the inflated layout in a ViewHolder that keeps its binding, then
 * bindViewHolder to set sizes, margins, image and text. Two rows count as equal when their ids
 * match, whatever their title or duration.
 */
package com.galvoto.support.share.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.support.R
import com.galvoto.support.SupportWrapper
import com.galvoto.support.databinding.RecyclerviewShareHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import me.gujun.android.span.span

class ShareHeaderHolder(
    private val id: Int,
    private val duration: String?,
    private val title: String,
    private val artWork: Avatar?
) : AbstractFlexibleItem<ShareHeaderHolder.ViewHolder>() {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per view holder, so bindViewHolder reaches the views through this field
         * without looking them up again.
         */
        val binding = RecyclerviewShareHeaderBinding.bind(view)
    }

    companion object {
        private const val TAG = "SHARE_HEADER_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_share_header
    }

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
        // Does nothing when the adapter passes a null holder.
        holder?.binding?.apply {
            val context = root.context

            shareHeaderImageView.layoutParams = ConstraintLayout.LayoutParams(
                R.dimen.shareHeaderItemImageHeight.idToDimen(context),
                R.dimen.shareHeaderItemImageHeight.idToDimen(context)
            )

            // The cast expects the row's root to sit directly in a RecyclerView. The margins are
            // changed on that object and then assigned back so the view takes up the new layout
            // params.
            val params = (shareHeaderContainer.layoutParams as RecyclerView.LayoutParams).also {
                it.topMargin = R.dimen.shareHeaderTopMargin.idToDimen(context)
                it.leftMargin = R.dimen.appDefaultMargins.idToDimen(context)
                it.rightMargin = R.dimen.appDefaultMargins.idToDimen(context)
            }

            shareHeaderContainer.layoutParams = params

            shareHeaderImageView.updateAvatar(
                artWork,
                placeholder = R.drawable.ic_placeholder_track_88,
                sideSize = R.dimen.shareHeaderImageSizeSide,
                imageFormat = ImageFormat.SQUARE
            )

            shareHeaderTitleTextView.text = title

            // Subtitle: the main user's display name, followed by the duration when known
            shareHeaderSubtitleTextView.text = span {
                span {
                    // Falls back to an empty string when there is no main user or display name.
                    setText(SupportWrapper.mainUser.user?.displayName ?: "")
                }

                duration?.let {
                    // The bullet is added only together with the duration, giving "Name •
                    // <duration>"; without a duration the subtitle is just the name.
                    span(" \u2022 ")

                    span {
                        setText(it)
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShareHeaderHolder
        // Compares only id, matching hashCode, so the adapter treats two headers with the same id
        // as the same item.
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    override fun getLayoutRes() = LAYOUT_ID
}
