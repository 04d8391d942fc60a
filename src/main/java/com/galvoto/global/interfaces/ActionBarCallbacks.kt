package com.galvoto.global.interfaces

import android.net.Uri
import androidx.annotation.DrawableRes

interface ActionBarCallbacks {
    fun setNavigationTitle(text: String, action: (() -> Unit)? = null)
    fun setIcon(url: Uri?, isCircular: Boolean, @DrawableRes placeHolder: Int? = null, action: (() -> Unit)? = null)
    fun updateIconVisibility(isVisible: Boolean)
    fun clear()
    fun showToolbarSelectOption(isVisible: Boolean, selectAction: (() -> Unit)? = null)

    /**
     * offset is how far the content has scrolled under the toolbar.
     */
    fun setToolbarFullScreen(offset: Int)
}
