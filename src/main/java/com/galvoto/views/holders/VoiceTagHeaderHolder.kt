/*
 * Shows a fixed, non-interactive list entry whose only content is four bulleted detail strings,
 * built when bound and formatted with the indentedBy extension. The item holds no data, so every
 * instance renders the same text. FlexibleAdapter calls createViewHolder to inflate the layout,
 * then bindViewHolder to fill its TextView.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.indentedBy
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewVoiceTagInfoBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class VoiceTagHeaderHolder() :
    AbstractFlexibleItem<VoiceTagHeaderHolder.ViewHolder>() {

    companion object {
        private const val TAG = "VOICE_TAG_HEADER_HOLDER"
        /**
         * Also serves as the hash code, so the value is a constant shared by every instance.
         */
        val LAYOUT_ID = R.layout.recyclerview_voice_tag_info
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Does nothing if the holder or its bound TextView is null.
        holder?.binding?.voiceTagInfoTextView?.let {
            // Each of the four resource ids is resolved with the TextView's context and placed
            // after a bullet and three tabs, and the entries are joined by newlines.
            val text =
                String.format("•\t\t\t%s\n•\t\t\t%s\n•\t\t\t%s\n•\t\t\t%s",
                    R.string.txt_voice_tag_details1.idToString(it.context),
                    R.string.txt_voice_tag_details2.idToString(it.context),
                    R.string.txt_voice_tag_details3.idToString(it.context),
                    R.string.txt_voice_tag_details4.idToString(it.context)
                )

            // The two numbers are passed unchanged to indentedBy, which produces the text the view
            // shows.
            it.text = text.indentedBy(40, 140)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // With no fields to compare, any two instances of this exact class count as equal, and
            // a null argument gives false.
            javaClass == other?.javaClass
        }
    }

    /**
     * A constant hash keeps hashCode consistent with equals, since all instances are equal.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }


    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewVoiceTagInfoBinding = RecyclerviewVoiceTagInfoBinding.bind(view)

    }
}
