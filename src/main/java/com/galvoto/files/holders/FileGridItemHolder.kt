/*
 * Renders one upload form as a grid cell that shows an avatar, an upload in progress, a finished
 * asset or an empty placeholder. `bindViewHolder` first draws default artwork and a default title.
 * A `when` then overrides them, checking the avatar first, then the pending upload, then the
 * stored asset. On each bind the holder receives the model's hash and the optional callback;
 * tapping the cell's button passes that hash to the callback. `equals` and `hashCode` both
 * delegate to the form, so the adapter identifies cells by their model alone.
 */
package com.galvoto.files.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewAssetGridItemOldBinding
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.files.models.ItemsViewType
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toByteString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.models.images.FutureAsset
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FileGridItemHolder(
    private var dataUploadFile: DataUploadFileForm,
    private val callback: ((Int) -> Unit)? = null,
) : AbstractFlexibleItem<FileGridItemHolder.ViewHolder>(), IHolder<DataUploadFileForm> {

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
        // Copying these into local vals lets the `when` below smart-cast each one to non-null
        // inside its branch.
        val futureAsset = dataUploadFile.futureAsset
        val asset = dataUploadFile.asset
        val avatar = dataUploadFile.avatar

        holder?.let {
            // The value passed equals this item's own `hashCode()`, so the callback receives an id
            // that matches the item. It is refreshed on every bind because holders are recycled
            // across items.
            it.update(getModel().hashCode(), callback)

            val binding = holder.binding
            val lookViewAssetGrid = binding.filesGridItemImage

            // Default artwork with no source. Only the avatar branch, the asset branch and the
            // error case replace it, so a recycled cell drops its previous image everywhere else.
            lookViewAssetGrid.updateArtwork(
                dataUploadFile.fileSettings.assetFileType,
                ItemsViewType.GRID,
                null,
            )

            // Default title. Only the placeholder branch and a successful avatar name leave it
            // unchanged.
            binding.filesGridItemTitle.text = dataUploadFile.title.getLabelBasic(binding.root.context)

            val progress = binding.progress
            // The state comes from the pending upload and is null when there is none; it is set
            // before the branch is chosen.
            progress.setProgressState(futureAsset?.state)

            // Branch order decides the display: a form with both an avatar and a pending upload
            // shows the avatar.
            when {
                avatar != null -> {
                    // With a null size, `setText(null)` leaves the subtitle empty.
                    binding.filesGridItemSubtitle.setText(
                        avatar.size?.let { size ->
                            size.toByteString()
                        },
                    )
                    binding.filesGridItemTitle.text = avatar.name
                    binding.filesGridItemButton.visibility = View.VISIBLE

                    lookViewAssetGrid.updateArtwork(
                        dataUploadFile.fileSettings.assetFileType,
                        ItemsViewType.GRID,
                        avatar.getImageURI(R.dimen.fileDefaultBorderRadius.idToDimen(binding.root.context)).toString(),
                    )
                }

                futureAsset != null -> {
                    binding.filesGridItemButton.visibility = View.GONE
                    // The subtitle below reads `binding.progress.progress` back, so the value is
                    // set first.
                    binding.progress.setProgressValue(futureAsset.progress)

                    // A failed upload shows the failure label in place of the file name.
                    binding.filesGridItemTitle.text = when (futureAsset.state) {
                        FutureAsset.State.ERROR ->
                            R.string.lb_upload_failed.idToString(binding.root.context)
                        else -> futureAsset.name
                    }
                    // `lb_uploading_x` is used as a format string, and the bar's current progress
                    // fills it.
                    binding.filesGridItemSubtitle.text = String.format(
                        R.string.lb_uploading_x.idToString(binding.root.context),
                        binding.progress.progress
                    )

                    // Only a failed upload redraws the artwork, with the extra `true` argument. In
                    // every other state the default drawn above stays.
                    if(futureAsset.state == FutureAsset.State.ERROR) {
                        lookViewAssetGrid.updateArtwork(
                            dataUploadFile.fileSettings.assetFileType,
                            ItemsViewType.GRID,
                            null,
                            true
                        )
                    }
                }

                asset != null -> {
                    binding.filesGridItemButton.visibility = View.VISIBLE

                    lookViewAssetGrid.updateArtwork(
                        dataUploadFile.fileSettings.assetFileType,
                        ItemsViewType.GRID,
                        asset.file.url,
                    )

                    binding.filesGridItemTitle.text = asset.file.name
                    // The subtitle is the size, a space, then the medium date. A null `created`
                    // leaves `"<size> "` with a trailing space.
                    binding.filesGridItemSubtitle.text = String.format(
                        "%s %s",
                        asset.file.size.toByteString(),
                        asset.created?.let { date -> date.toDateMediumFormat() } ?: "",
                    )
                }

                else -> {
                    // Placeholder state: no subtitle and no button, and the progress view is
                    // forced visible.
                    binding.filesGridItemSubtitle.text = ""
                    binding.filesGridItemButton.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileGridItemHolder

        // Only the model is compared; the callback plays no part in equality.
        if (getModel() != other.getModel()) return false

        return true
    }

    override fun hashCode(): Int = getModel().hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewAssetGridItemOldBinding = RecyclerviewAssetGridItemOldBinding.bind(view)

        /**
         * This is null until the first `update`, and `onClick` does nothing before then.
         */
        private var modelHash: Int? = null
        private var callbacks: ((Int) -> Unit)? = null

        init {
            binding.filesGridItemButton.setOnClickListener(this)
            binding.filesGridItemContainer.setOnClickListener(this)
        }

        fun update(modelHash: Int, callback: ((Int) -> Unit)?) {
            callbacks = callback
            this.modelHash = modelHash
        }

        /**
         * Both the button and the container route here, but only the button invokes the callback.
         * `super.onClick` runs for either view once the holder has been bound.
         */
        override fun onClick(view: View?) {
            modelHash?.let {
                when(view?.id) {
                    R.id.filesGridItemButton -> {
                        callbacks?.invoke(it)
                    }
                }
                super.onClick(view)
            }
        }

    }

    override fun getModel(): DataUploadFileForm = dataUploadFile

    companion object {
        private const val TAG = "ASSET_GRID_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_asset_grid_item_old
    }
}
