/*
 * Supplies a bubble picker with one bubble per tag: the picker reads totalCount, then calls
 * getItem for each position to build a styled PickerItem from the tag at that index.
 */
package com.galvoto.mobile.auth.adapters

import android.content.Context

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.mobile.R
import com.galvoto.models.tracks.Tag
import com.igalata.bubblepicker.adapter.BubblePickerAdapter
import com.igalata.bubblepicker.model.PickerItem

class TagsBubblePickerAdapter(
    private var context: Context?,
    private val tags: List<Tag>,
) : BubblePickerAdapter {

    override val totalCount: Int
        get() = tags.size

    override fun getItem(position: Int): PickerItem {
        // Position must lie in 0 until totalCount; any other value throws from the list lookup.
        val tag = tags[position]
        return PickerItem().apply {
            // The tag's id rides along as custom data, so a chosen bubble can be traced back to
            // its tag.
            customData = tag.id
            title = tag.tagClean
            textColor = R.color.white.idToColor(context)
            textSize = R.dimen.onboarding_text_size.idToDimen(context)
            // Keep the default typeface when the font cannot be loaded
            R.font.poppins_medium.idToFont(context)?.let { typeface = it }
            color = R.color.darkShark.idToColor(context)
            overlayAlpha = 0.1.toFloat()
            backgroundImage = R.drawable.bg_tag_selected.idToDrawable(context)
        }
    }
}
