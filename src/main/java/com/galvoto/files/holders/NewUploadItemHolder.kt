/*
 * Provides the "new upload" tile of a FlexibleAdapter file list. Each bind hands the activity and
 * file settings to the recycled ViewHolder. A tap on the tile's container then calls
 * pickPictureOrFile on those settings with that activity. Every instance equals every other and
 * all share one hash, so the adapter sees them as the same single item.
 */
package com.galvoto.files.holders

import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewFileUploadNewBinding
import com.galvoto.files.extensions.pickPictureOrFile
import com.galvoto.models.files.FileSettings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The activity is nullable and is handed to pickPictureOrFile as it is.
 */
class NewUploadItemHolder(private val activity: ComponentActivity?,
                          private val fileSettings: FileSettings) : AbstractFlexibleItem<NewUploadItemHolder.ViewHolder>() {

    companion object {
        private const val TAG = "UPLOAD_NEW_ITEM_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_file_upload_new
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payload: MutableList<Any>) {
        holder?.update(activity, fileSettings)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (javaClass == other?.javaClass && other is NewUploadItemHolder)
    }

    override fun hashCode(): Int {
        // The hash comes from the layout id alone, so it is constant, which matches equals
        // treating all instances alike.
        return LAYOUT_ID.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewFileUploadNewBinding.bind(view)

        /**
         * These stay null until the first bind calls update.
         */
        private var activity: ComponentActivity? = null
        private var fileSettings: FileSettings? = null

        init {
            binding.newUploadItemViewContainer.setOnClickListener(this)
        }

        fun update(activity: ComponentActivity?, fileSettings: FileSettings) {

            this.activity = activity
            this.fileSettings = fileSettings
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            view?.let { inView ->
                when (inView.id) {
                    R.id.newUploadItemViewContainer -> {
                        // A tap before any bind finds no settings and does nothing, and this check
                        // guards the non-null assertion below.
                        if (fileSettings == null) return

                        fileSettings!!.pickPictureOrFile(activity)
                    }
                }
            }
        }
    }
}
