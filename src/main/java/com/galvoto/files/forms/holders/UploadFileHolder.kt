/*
 * Shows one file field of a form as a FlexibleAdapter row and sends taps back to the screen. The
 * ViewHolder installs one click listener when it is created, and bindViewHolder points that holder
 * at the item being shown, so a recycled row calls click() on its latest item. Binding reads only
 * the DataUploadFileForm, so a change to that model shows once the item is bound again.
 */
package com.galvoto.files.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFormUploadFileBinding
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.FutureAsset
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A file box of a form: its title, its subtitle (a resource subtitle such as "processing" first),
 * the largest file it takes, and the box showing the upload in progress, the uploaded file or the
 * empty state. While the item is disabled (a file is being prepared) a tap does nothing; otherwise
 * it hands the picker settings to onUploadClick.
 */
class UploadFileHolder(
    private val dataUploadFileForm: DataUploadFileForm,
    private val onUploadClick: ((FileSettings) -> Unit)?
) : AbstractFlexibleItem<UploadFileHolder.ViewHolder>(), IHolder<DataUploadFileForm> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_upload_file
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Set first so the listener from ViewHolder.init reaches this item even when the row last
        // showed another one.
        holder.item = this
        val form = dataUploadFileForm
        with(holder.binding) {
            val context = root.context
            formUploadFileTitleTextView.text = form.title.getLabelBasic(context)
            // subtitleRes wins over the text subtitle; with both null, null is passed.
            formUploadFileSubtitleTextView.setTextAndVisibility(form.subtitleRes?.let { idToString(it, context) } ?: form.subtitle)
            // Shown only when the text parses as a number: "25" becomes 25.0 in the size
            // placeholder, while "abc" or null passes null.
            formUploadFileSizeTextView.setTextAndVisibility(
                form.maxFileSizeMB?.toDoubleOrNull()?.let { idToString(R.string.placeholder_size_mb, context).format(it) }
            )

            formUploadFileView.isEnabled = isEnabled
            val futureAsset = form.futureAsset
            val asset = form.asset
            // First match wins: a failed upload shows the error although futureAsset is set, any
            // other upload state shows progress, the stored asset appears only with no upload, and
            // with neither the empty prompt.
            when {
                futureAsset?.state == FutureAsset.State.ERROR -> formUploadFileView.setError(form.fileSettings.assetFileType)
                futureAsset != null -> formUploadFileView.setFutureAsset(futureAsset)
                asset != null -> formUploadFileView.setAsset(asset)
                else -> formUploadFileView.setDefaultState(idToString(R.string.lb_upload, context), form.fileSettings.assetFileType)
            }
        }
    }

    /**
     * A tap on a disabled item, or with no onUploadClick, does nothing.
     */
    internal fun click() {
        if (isEnabled) onUploadClick?.invoke(dataUploadFileForm.fileSettings)
    }

    /**
     * Items for the same form id are equal even when their forms differ, so a row follows the
     * field rather than its state.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is UploadFileHolder && other.dataUploadFileForm.id == dataUploadFileForm.id)

    override fun hashCode(): Int = dataUploadFileForm.id.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataUploadFileForm = dataUploadFileForm

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormUploadFileBinding.bind(view)
        var item: UploadFileHolder? = null

        init {
            // Set once per view; before the first bind item is null and a tap does nothing.
            binding.formUploadFileContainer.setOnClickListener { item?.click() }
        }
    }
}
