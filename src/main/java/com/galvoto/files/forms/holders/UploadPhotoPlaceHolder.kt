/*
 * Shows the slot for the next photo of a list as a FlexibleAdapter row and opens the picker on
 * tap. As in UploadFileHolder, the ViewHolder's single listener calls click() on whichever item
 * bindViewHolder last attached. dataUploadFileForm is a var, so the form can be swapped and the
 * next bind shows the new one.
 */
package com.galvoto.files.forms.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFormUploadFileBinding
import com.galvoto.files.extensions.pickPictureOrFile
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.images.FutureAsset
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The box that takes the next photo of a list of photos: its title and subtitle, and the upload in
 * progress. The screen hands it a fresh form after each photo; a tap opens the picker of the
 * form's settings.
 */
class UploadPhotoPlaceHolder(
    private val activity: Activity?,
    var dataUploadFileForm: DataUploadFileForm
) : AbstractFlexibleItem<UploadPhotoPlaceHolder.ViewHolder>(), IHolder<DataUploadFileForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Set first so the shared listener calls click() on this item.
        holder.item = this
        val form = dataUploadFileForm
        with(holder.binding) {
            val context = root.context
            formUploadFileTitleTextView.text = form.title.getLabelBasic(context)
            formUploadFileSubtitleTextView.setTextAndVisibility(form.subtitleRes?.let { idToString(it, context) } ?: form.subtitle)
            // Always null here, unlike UploadFileHolder, which fills this line from maxFileSizeMB.
            formUploadFileSizeTextView.setTextAndVisibility(null)

            val futureAsset = form.futureAsset
            // A failed upload shows the error, any other upload state shows progress, and with no
            // upload the photo prompt returns; form.asset is not read at all.
            when {
                futureAsset?.state == FutureAsset.State.ERROR -> formUploadFileView.setError(form.fileSettings.assetFileType)
                futureAsset != null -> formUploadFileView.setFutureAsset(futureAsset)
                else -> formUploadFileView.setDefaultState(idToString(R.string.lb_upload_photo, context), form.fileSettings.assetFileType)
            }
        }
    }

    /**
     * Runs on every tap, with no enabled check; activity may be null and goes as is to
     * pickPictureOrFile.
     */
    internal fun click() = dataUploadFileForm.fileSettings.pickPictureOrFile(activity)

    /**
     * Identity only: the item stays equal to itself when its form is replaced, and two
     * placeholders are never equal.
     */
    override fun equals(other: Any?): Boolean = this === other

    /**
     * Identity hash, matching the identity equals above.
     */
    override fun hashCode(): Int = System.identityHashCode(this)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataUploadFileForm = dataUploadFileForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_upload_file
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormUploadFileBinding.bind(view)
        var item: UploadPhotoPlaceHolder? = null

        init {
            binding.formUploadFileContainer.setOnClickListener { item?.click() }
        }
    }
}
