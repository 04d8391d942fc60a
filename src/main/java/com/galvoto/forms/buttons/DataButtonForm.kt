/*
 * Holds a form button's state: a label from either a literal string or a string resource, and an
 * enabled flag exposed through ModelForm. It also holds resource ids for the background, icon,
 * bottom margin and icon size, which the button holders read when binding.
 */
package com.galvoto.forms.buttons

import android.content.Context
import com.galvoto.forms.R
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

class DataButtonForm(
        private var titleRes: Int = R.string.empty,
        private var titleString: String? = null,
        private var isButtonEnabled: Boolean = true,
        var backgroundColor: Int = R.color.transparent,
        var drawableIcon: Int? = null,
        var marginBottom: Int? = null,
        val isCenter: Boolean = true,
        var drawableIconSize: Int? = null,
) : ModelForm {

    override val isEnabled: Boolean
        get() = isButtonEnabled

    override fun setEnabled(isEnabled: Boolean) {
        this.isButtonEnabled = isEnabled
    }

    /**
     * A non-null titleString takes precedence. Each setButtonTitle overload resets the other
     * source, so the last call decides the label.
     */
    override fun getLabel(context: Context): String {

        return titleString ?: titleRes.idToString(context)
    }

    fun setButtonTitle(title: String) {
        titleRes = R.string.empty
        titleString = title
    }

    fun setButtonTitle(title: Int) {
        titleRes = title
        titleString = null
    }
}
