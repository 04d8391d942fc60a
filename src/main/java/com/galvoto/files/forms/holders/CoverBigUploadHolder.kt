/*
 * Adapter item that shows one large artwork upload slot in a form list. The item holds a
 * DataUploadArtworkForm and an optional click callback. Each bind copies both into the recycled
 * ViewHolder, then fills the title and the upload view from the form. A tap on the upload button
 * later reads the form last bound to that holder and passes its fileSettings to the callback.
 */
package com.galvoto.files.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFormCoverBigUploadBinding
import com.galvoto.forms.models.DataUploadArtworkForm
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.files.FileSettings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The constructor values are this item's state. The adapter calls createViewHolder to make a
 * holder and bindViewHolder each time the item is shown, so these values are copied into whichever
 * holder is being bound.
 */
class CoverBigUploadHolder(
        private var dataUploadArtworkForm: DataUploadArtworkForm,
        private var onActionClicked: ((FileSettings) -> Unit)?
) : AbstractFlexibleItem<CoverBigUploadHolder.ViewHolder>(), IHolder<DataUploadArtworkForm> {

    companion object {
        private const val TAG = "TRACK_COVER_UPLOAD_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_form_cover_big_upload
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
            ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>) {

        holder?.apply {

            // Stored first, so that a later click on this recycled holder reports this form and
            // not the one it showed before.
            this.update(dataUploadArtworkForm, onActionClicked)

            this.binding.apply {

                formCoverBigTitleTextView.setTextAndVisibility(dataUploadArtworkForm.title.getLabelBasic(root.context))

                formCoverBigUploadCreateView.apply {
                    // Only the first matching branch runs, in this order: futureAsset, asset,
                    // avatar, the preparing flag, then reset. For example, a form with both
                    // futureAsset and asset set shows the futureAsset. A form with all three null
                    // and isFutureAssetPreparing true shows the preparing state.
                    when {
                        dataUploadArtworkForm.futureAsset != null -> setFutureAsset(dataUploadArtworkForm.futureAsset)
                        dataUploadArtworkForm.asset != null -> setAsset(dataUploadArtworkForm.asset)

                        dataUploadArtworkForm.avatar != null -> {
                            setAvatar(dataUploadArtworkForm.avatar, dataUploadArtworkForm.placeholderRes)
                        }

                        dataUploadArtworkForm.isFutureAssetPreparing -> setPreparing()

                        else -> reset(dataUploadArtworkForm.fileSettings.assetFileType)
                    }
                }
            }
        }
    }

    /**
     * Identity rests on model.id alone, so two items whose forms share an id are equal even when
     * their title or asset differ. hashCode and equals must stay consistent with each other.
     */
    override fun hashCode(): Int = model.id.hashCode()

    override fun equals(other: Any?): Boolean =
            this === other || (javaClass == other?.javaClass && other is CoverBigUploadHolder && model.id == other.model.id)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataUploadArtworkForm = dataUploadArtworkForm

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
            View.OnClickListener {

        private var dataUploadArtworkForm: DataUploadArtworkForm? = null
        private var onActionClicked: ((FileSettings) -> Unit)? = null

        val binding: RecyclerviewFormCoverBigUploadBinding =
                RecyclerviewFormCoverBigUploadBinding.bind(view)

        init {
            binding.apply {
                formCoverBigUploadButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(dataUploadArtworkForm: DataUploadArtworkForm, onActionClicked: ((FileSettings) -> Unit)?) {
            this.dataUploadArtworkForm = dataUploadArtworkForm
            this.onActionClicked = onActionClicked
        }

        /**
         * If the holder is clicked before its first bind, dataUploadArtworkForm is still null, so
         * the method returns without calling the callback.
         */
        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.formCoverBigUploadButton -> {
                    val dataUploadFileForm = this.dataUploadArtworkForm ?: return
                    onActionClicked?.invoke(dataUploadFileForm.fileSettings)
                }
            }
        }
    }

}
