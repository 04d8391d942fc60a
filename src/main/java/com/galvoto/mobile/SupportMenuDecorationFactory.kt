/*
 * Supplies a MenuLineDecoration for the given context, which may be null, as the menu's
 * SuperDecoration.
 */
package com.galvoto.mobile

import android.content.Context

import com.galvoto.mobile.menu.decorators.MenuLineDecoration
import com.galvoto.views.decorations.SuperDecoration

object SupportMenuDecorationFactory : (Context?) -> SuperDecoration {
    override fun invoke(context: Context?): SuperDecoration {
        return MenuLineDecoration(context)
    }
}
