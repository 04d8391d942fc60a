/*
 * Shows one stored file as a selectable row in a FlexibleAdapter list. The item holds a source id
 * and an asset. Each bind copies them into the recycled ViewHolder and fills in the thumbnail or
 * type icon, the description line and the title. A tap on the row's container publishes the
 * (source id, asset) pair to SelectFileSheetFragment.onAssetSelected. The adapter treats two items
 * as the same when their assets are equal.
 */
package com.galvoto.files.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFileItemBinding
import com.galvoto.files.sheets.SelectFileSheetFragment
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.monthDayFormat
import com.galvoto.models.files.Asset
import com.galvoto.models.images.ImageFormat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FileItemHolderOld(private var sourceID: Int, private var asset: Asset) : AbstractFlexibleItem<FileItemHolderOld.ViewHolder>(), IHolder<Asset> {

    companion object {
        private const val TAG = "FILE_ITEM_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_file_item
    }

    /**
     * Exposes the wrapped asset through IHolder, and equals and hashCode read it back through the
     * model property.
     */
    override fun getModel(): Asset {
        return asset
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payload: MutableList<Any>) {
        val imageWidthAndHeight = asset.file.imageWidthAndHeight

        // Holders are recycled, so update runs on every bind so that a tap sends this item's asset
        // rather than the one the row showed before.
        holder?.let { viewHolder ->

            viewHolder.update(sourceID, asset)

            viewHolder.binding.let { recyclerviewFileItemBinding ->

                var fileType: FileType = asset.file.type

                // Only IMAGE files get a loaded square thumbnail, and the two image views are
                // switched in opposite ways so a reused row never shows both.
                if (fileType == FileType.IMAGE) {
                    recyclerviewFileItemBinding.fileImageView.changeVisibility(true)
                    recyclerviewFileItemBinding.fileImageView.updateAvatar(asset.file.url, R.drawable.ic_placeholder_photo_88, R.dimen.fileShadowSideSize, ImageFormat.SQUARE)

                    recyclerviewFileItemBinding.fileTypeImageView.changeVisibility(false)
                }
                else {
                    recyclerviewFileItemBinding.fileTypeImageView.changeVisibility(true)
                    recyclerviewFileItemBinding.fileTypeImageView.setBackgroundResource(asset.file.largeIconDrawable)

                    recyclerviewFileItemBinding.fileImageView.changeVisibility(false)
                }

                // The default description is size then created date, so a bytesLabel of "2 MB"
                // gives "2 MB • " followed by the formatted date.
                var bytesCreatedDate = String.format("%s \u2022 %s",
                        asset.file.bytesLabel,
                        asset.file.createdDate.monthDayFormat())

                // When dimensions are known they go between size and date, so "2 MB" and "800x600"
                // give "2 MB • 800x600 • " then the date.
                imageWidthAndHeight?.let { widthAndHeightText ->

                    bytesCreatedDate = String.format("%s \u2022 %s \u2022 %s",
                            asset.file.bytesLabel,
                            widthAndHeightText,
                            asset.file.createdDate.monthDayFormat())
                }

                recyclerviewFileItemBinding.descriptionTextView.text = bytesCreatedDate
                recyclerviewFileItemBinding.titleTextView.text = asset.file.name
            }

        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FileItemHolderOld

        // Only the asset is compared, so items for the same asset under different source ids count
        // as equal, and hashCode follows the same rule.
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewFileItemBinding.bind(view)

        /**
         * These are placeholders until the first update, and onClick ignores taps while asset is
         * still null.
         */
        private var sourceID: Int = -1
        private var asset: Asset? = null

        init {
            binding.fileItemViewContainer.setOnClickListener(this)
        }

        fun update(sourceID: Int, asset: Asset) {

            this.sourceID = sourceID
            this.asset = asset
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            view?.let { inView ->
                when (inView.id) {
                    R.id.fileItemViewContainer -> {
                        if (asset == null) return

                        // Publishes the selection on the stream shared through
                        // SelectFileSheetFragment, and the null check above guards the non-null
                        // assertion.
                        SelectFileSheetFragment.onAssetSelected.onNext(Pair(sourceID, asset!!))
                    }
                }
            }
        }
    }
}
