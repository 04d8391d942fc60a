/*
 * Renders one stored asset as a selectable row in a file picker and publishes the choice when
 * tapped. Image files load a square preview from their URL, and other types show their large icon
 * drawable. The subtitle joins the size, any dimensions and the month-day date with bullets. Each
 * bind copies the navigation callbacks, source id and asset into the recycled holder. A tap emits
 * the `(sourceID, asset)` pair on `SelectFilesFragment.onAssetSelected` and then pops the
 * fragment.
 */
package com.galvoto.files.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.R
import com.galvoto.files.SelectFilesFragment
import com.galvoto.files.databinding.RecyclerviewAssetGridItemBinding
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.monthDayFormat
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.files.Asset
import com.galvoto.models.images.ImageFormat
import com.google.android.material.shape.ShapeAppearanceModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FileItemHolder(
    private val mainNavigationCallbacks: NavigationCallbacks?,
    private var sourceID: Int,
    private var asset: Asset,
) : AbstractFlexibleItem<FileItemHolder.ViewHolder>(), IHolder<Asset> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        // This can be null, and it decides which subtitle format is built below.
        val fileSize = asset.file.imageWidthAndHeight

        holder?.let {
            // Recycled holders must carry the current item's data before any click reaches them.
            it.update(mainNavigationCallbacks, sourceID, asset)

            val binding = holder.binding

            if (asset.file.type == FileType.IMAGE) {
                // For images, padding is cleared and a fresh `ShapeAppearanceModel` is installed
                // before the preview loads, replacing any shape the view held before.
                binding.fileItemImageView.apply {
                    setContentPadding(0,0,0,0)
                    setPadding(0,0,0,0)
                    shapeAppearanceModel = ShapeAppearanceModel()
                }.updateAvatar(
                    asset.file.url,
                    R.drawable.ic_image_coloured_24,
                    R.dimen.fileShadowSideSize,
                    ImageFormat.SQUARE,
                    R.dimen.fileRadiosImage,
                )
            } else {
                binding.fileItemImageView.setImageDrawable(
                    asset.file.largeIconDrawable.idToDrawable(binding.root.context),
                )
            }

            binding.fileItemSubtitleTextView.apply {
                // With dimensions this gives `"<bytes> • <dimensions> • <month-day>"`; without
                // them the middle segment and its bullet are dropped.
                text = if(fileSize != null) {
                    "${asset.file.bytesLabel} \u2022 $fileSize \u2022 ${asset.file.createdDate.monthDayFormat()}"
                } else {
                    "${asset.file.bytesLabel} \u2022 ${asset.file.createdDate.monthDayFormat()}"
                }
            }

            // The second argument is `true` only for non-image files, so image rows rely on the
            // preview rather than a title.
            binding.fileItemTitleTextView.setTextAndVisibility(asset.file.name, asset.file.type != FileType.IMAGE)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileItemHolder

        if (getModel() != other.getModel()) return false

        return true
    }

    /**
     * Matches `equals`: only the asset counts, never `sourceID` or the callbacks.
     */
    override fun hashCode(): Int = getModel().hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewAssetGridItemBinding = RecyclerviewAssetGridItemBinding.bind(view)

        /**
         * This is -1 until the first `update`.
         */
        private var sourceID: Int = -1
        private var mainNavigationCallbacks: NavigationCallbacks? = null
        private var asset: Asset? = null

        init {
            binding.fileItemContainer.setOnClickListener(this)
        }

        fun update(
            mainNavigationCallbacks: NavigationCallbacks?,
            sourceID: Int,
            asset: Asset,
        ) {
            this.sourceID = sourceID
            this.asset = asset
            this.mainNavigationCallbacks = mainNavigationCallbacks
        }

        /**
         * A click before the first bind finds `asset` null and publishes nothing.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            asset?.let { asset ->
                view?.let {
                    when (it.id) {
                        R.id.fileItemContainer -> {
                            // Subscribers receive the selection before the fragment is popped.
                            // Because the subject does not replay, only those already subscribed
                            // see it.
                            SelectFilesFragment.onAssetSelected.onNext(Pair(sourceID, asset))
                            mainNavigationCallbacks?.popFragment()
                        }
                    }
                }
            }
        }
    }

    override fun getModel(): Asset = asset

    companion object {
        private const val TAG = "FILE_ITEM_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_asset_grid_item
    }
}
