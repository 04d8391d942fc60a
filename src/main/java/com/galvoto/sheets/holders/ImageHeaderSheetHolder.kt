/*
 * Shows a header row with an avatar image, title and description, all read from a
 * MediumPresentation when the adapter binds it. The presentation decides the image shape,
 * placeholder and aspect ratio, and its text getters receive the row's context. Equality is by
 * instance only.
 */
package com.galvoto.sheets.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetHeaderImageBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ImageHeaderSheetHolder(
    private val presentation: MediumPresentation
) : AbstractFlexibleItem<ImageHeaderSheetHolder.ViewHolder>() {
    companion object {
        private const val TAG = "IMAGE_HEADER_SHEET_HOLDER"
        var LAYOUT_ID = R.layout.recyclerview_sheet_header_image
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int, payloads: MutableList<Any?>?
    ) {
        // An oval presentation draws the image as a circle and any other as a square; with no
        // placeholderRes, bg_placeholder is used.
        val imageFormat = if (presentation.isFormatOval) ImageFormat.CIRCLE else ImageFormat.SQUARE
        val imagePlaceholder = presentation.placeholderRes ?: R.drawable.bg_placeholder

        holder?.binding?.let {
            it.titleTextView.text = presentation.getTitleToPresent(it.root.context)
            it.descriptionTextView.text = presentation.getDescriptionToPresent(it.root.context)

            it.avatarImageView.apply {
                // The aspect ratio applies only when the avatar's layout params convert to
                // ConstraintLayout params; otherwise the safe call skips the assignment.
                layoutParams.asConstraintLayoutParams()?.dimensionRatio = presentation.aspectRatio
                updateAvatar(
                    presentation.getImageToPresent(),
                    imagePlaceholder,
                    R.dimen.sheetImageHeaderImageSideSize,
                    imageFormat
                )
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSheetHeaderImageBinding =
            RecyclerviewSheetHeaderImageBinding.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Any ImageHeaderSheetHolder other than this very instance is unequal, so two items built
        // from the same presentation still differ.
        return false
    }

    /**
     * All instances share one hash, which stays consistent with instance-only equality.
     */
    override fun hashCode(): Int = LAYOUT_ID

    override fun getLayoutRes() = LAYOUT_ID
}
