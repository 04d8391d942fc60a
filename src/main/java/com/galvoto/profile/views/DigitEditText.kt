package com.galvoto.profile.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.global.extensions.getFirstTextAtClipboard
import com.galvoto.views.components.basic.GalvoToEditText

class DigitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToEditText(context, attrs, defStyleAttr) {
    interface OnTextCopyPast {

        fun onTextCut(clipboardText: String)

        fun onTextCopy(clipboardText: String)

        fun onTextPast(clipboardText: String)

    }

    companion object {
        private const val TAG = "DIGIT_EDIT_TEXT"
    }

    var onTextCopyPast: OnTextCopyPast? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Read before super runs. For paste this is the text being inserted. Copy and cut read
        // the clipboard again after super, so they see the text just placed there.
        val clipboardText = context.getFirstTextAtClipboard()

        val consumed = super.onTextContextMenuItem(id)
        // Listeners run after super, so pasted text is already in the field. The result of super
        // is returned unchanged.
        when (id) {
            android.R.id.paste -> onTextCopyPast?.onTextPast(clipboardText)
            android.R.id.copy -> onTextCopyPast?.onTextCopy(context.getFirstTextAtClipboard())
            android.R.id.cut -> onTextCopyPast?.onTextCut(context.getFirstTextAtClipboard())
        }
        return consumed
    }
}
