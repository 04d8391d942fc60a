/*
 * Adapter item for a cover upload slot with a description, a button label, an error message and an
 * upload box. The box is either as wide as its parent or a fixed side length. Each bind copies the
 * form and callback into the recycled ViewHolder, fills the texts from the form, picks what the
 * upload view shows, and then sets the box width. A click on either the container or the add
 * button hands the bound form's fileSettings to the callback.
 */
package com.galvoto.files.forms.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFormCoverUploadBinding
import com.galvoto.forms.models.DataUploadArtworkForm
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.files.FileSettings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CoverUploadHolder(
        private var dataUploadArtworkForm: DataUploadArtworkForm,
        private var onActionClicked: ((FileSettings) -> Unit)?
) : AbstractFlexibleItem<CoverUploadHolder.ViewHolder>(), IHolder<DataUploadArtworkForm> {

    companion object {
        private const val TAG = "TRACK_COVER_UPLOAD_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_form_cover_upload
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
            ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>) {

        holder?.apply {

            // Stored first, so that later clicks on this recycled holder act on the form now
            // shown.
            this.update(dataUploadArtworkForm, onActionClicked)

            this.binding.apply {

                formCoverUploadDescriptionTextView.setImageSettings(dataUploadArtworkForm.fileSettings.imageSettings)

                formCoverUploadAddButton.text = dataUploadArtworkForm.buttonLabel.getLabelBasic(root.context)

                // Set on every bind, so a recycled row never keeps an earlier form's error text.
                // The label's isToShowErrorMessage flag is passed along with the text.
                formCoverUploadErrorMessageTextView.setTextAndVisibility(
                        dataUploadArtworkForm.errorLabel.getLabelBasic(root.context),
                        dataUploadArtworkForm.errorLabel.isToShowErrorMessage
                )

                formCoverUploadCreateView.apply {
                    // The first true branch wins: futureAsset, then asset, then avatar with
                    // placeholderRes, then the preparing flag. If none of them applies, reset is
                    // called with the file settings' asset file type.
                    when {
                        dataUploadArtworkForm.futureAsset != null -> setFutureAsset(dataUploadArtworkForm.futureAsset)
                        dataUploadArtworkForm.asset != null -> setAsset(dataUploadArtworkForm.asset)

                        dataUploadArtworkForm.avatar != null -> {
                            setAvatar(dataUploadArtworkForm.avatar, dataUploadArtworkForm.placeholderRes)
                        }

                        dataUploadArtworkForm.isFutureAssetPreparing -> setPreparing()

                        else -> reset(dataUploadArtworkForm.fileSettings.assetFileType)
                    }
                }.also { formCoverUploadCreateView ->
                    formCoverUploadCreateView.layoutParams.also { params ->

                        val width = if (dataUploadArtworkForm.isLargeSize) {
                            // When isLargeSize is true, the width is MATCH_PARENT (-1), so the box
                            // spans its parent. When it is false, the width is the
                            // formCoverUploadBoxSide dimension, resolved in this view's context.
                            ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            R.dimen.formCoverUploadBoxSide.idToDimen(formCoverUploadCreateView.context)
                        }

                        params.width = width
                        // Reassigning layoutParams makes the view request a new layout. Both
                        // branches write the width on every bind, so a recycled view never keeps
                        // the previous item's width.
                        formCoverUploadCreateView.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Equality uses only model.id, which matches hashCode. Forms with the same id count as the
     * same item.
     */
    override fun hashCode(): Int = model.id.hashCode()

    override fun equals(other: Any?): Boolean =
            this === other || (javaClass == other?.javaClass && other is CoverUploadHolder && model.id == other.model.id)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataUploadArtworkForm = dataUploadArtworkForm

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
            View.OnClickListener {

        private var dataUploadArtworkForm: DataUploadArtworkForm? = null
        private var onActionClicked: ((FileSettings) -> Unit)? = null

        val binding: RecyclerviewFormCoverUploadBinding =
                RecyclerviewFormCoverUploadBinding.bind(view)

        /**
         * Both the whole container and the add button route to the same onClick, so either tap
         * starts the same upload action.
         */
        init {
            binding.apply {
                formCoverUploadContainer.setOnClickListener(this@ViewHolder)
                formCoverUploadAddButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(dataUploadArtworkForm: DataUploadArtworkForm, onActionClicked: ((FileSettings) -> Unit)?) {
            this.dataUploadArtworkForm = dataUploadArtworkForm
            this.onActionClicked = onActionClicked
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.formCoverUploadContainer, R.id.formCoverUploadAddButton -> {
                    // Returns without doing anything if the holder is clicked before any bind.
                    val dataUploadFileForm = this.dataUploadArtworkForm ?: return
                    onActionClicked?.invoke(dataUploadFileForm.fileSettings)
                }
            }
        }
    }

}
