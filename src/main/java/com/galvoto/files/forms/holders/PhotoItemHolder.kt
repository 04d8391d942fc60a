/*
 * Adapter item that shows one uploaded or chosen photo with a delete button. Each bind picks an
 * image URI from the form's asset file or its avatar and hands it to the image view with a
 * placeholder and a fit-center transform. It also stores the form in the recycled ViewHolder. A
 * delete tap publishes that stored form on a subject shared by every instance, so removal is left
 * to whatever subscribes to the subject.
 */
package com.galvoto.files.forms.holders

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFormPhotoItemBinding
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.global.extensions.logD
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class PhotoItemHolder(
    private val dataUploadFileForm: DataUploadFileForm
) : AbstractFlexibleItem<PhotoItemHolder.ViewHolder>(), IHolder<DataUploadFileForm> {

    companion object {
        private const val TAG = "PHOTO_ITEM_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_form_photo_item

        /**
         * Kept in the companion, so a single subject serves every PhotoItemHolder. As a
         * PublishSubject, it delivers only to observers subscribed at the moment of onNext, and
         * earlier taps are not replayed.
         */
        val onRemovePhotoItemHolder = PublishSubject.create<DataUploadFileForm>()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val avatar: Avatar? = dataUploadFileForm.avatar
        val asset: Asset? = dataUploadFileForm.asset
        val assetFile: Asset.File? = asset?.file

        // Each dimension falls back on its own. For example, an asset file with a null width and
        // an avatar width of 800 gives a width of 800. These values are only logged.
        val width = assetFile?.width ?: avatar?.width
        val height = assetFile?.height ?: avatar?.height

        logD(TAG, "Width: $width")
        logD(TAG, "Height: $height")

        // The asset file's url wins over the avatar's original. If neither is present, imageUri
        // stays null and is still passed to updateAvatar together with the placeholder.
        val imageUriString: String? = when {
            assetFile?.url != null -> assetFile.url
            avatar?.original != null -> avatar.original
            else -> null
        }

        val imageUri: Uri? = imageUriString?.let { imageString -> Uri.parse(imageString) }

        // Glide settings
        val resId = R.drawable.ic_placeholder_photo_88
        val transformation = RequestOptions().transform(FitCenter())
        holder?.apply {
            update(dataUploadFileForm)

            binding.fileFormPhotoItemImageView.apply {
                updateAvatar(imageUri, resId, transformation)
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataUploadFileForm = dataUploadFileForm

    // Equals & Hashcode

    override fun hashCode(): Int = model.hashCode()

    /**
     * Unlike the cover items, equality compares the whole DataUploadFileForm through its own
     * equals, not just an id. hashCode is built from the same model.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        other !is PhotoItemHolder -> false
        else -> model == other.model
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter),
        View.OnClickListener {

        private var dataUploadFileForm: DataUploadFileForm? = null

        val binding: RecyclerviewFormPhotoItemBinding = RecyclerviewFormPhotoItemBinding.bind(view)

        init {
            binding.fileFormDeletePhotoItemImageButton.setOnClickListener(this)
        }

        fun update(dataUploadFileForm: DataUploadFileForm) {
            this.dataUploadFileForm = dataUploadFileForm
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            // The null check runs before the id test, so a click on a holder that was never bound
            // does nothing.
            val dataUploadFileForm: DataUploadFileForm = this.dataUploadFileForm ?: return

            when (view?.id) {
                R.id.fileFormDeletePhotoItemImageButton -> {
                    onRemovePhotoItemHolder.onNext(dataUploadFileForm)
                }
            }
        }
    }

}
