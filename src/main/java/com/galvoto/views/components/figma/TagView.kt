/*
 * Shows a single tag label from its inflated layout. setView replaces the title text, so calling
 * it again on a reused view shows only the newest tag name.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.databinding.ViewTagBinding

class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "CELL_ICON_TEXT_RADIUS_VIEW"
    }

    val binding: ViewTagBinding =
            ViewTagBinding.inflate(context.layoutInflater, this, true)

    fun setView(tagName: String) {
        binding.tagTitleTextView.text = tagName
    }
}
