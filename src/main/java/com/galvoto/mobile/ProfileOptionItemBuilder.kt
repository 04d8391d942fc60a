/*
 * Wraps a menu Option in the menu's OptionHolder, the plain counterpart of
 * NotificationOptionItemBuilder's BigOptionHolder.
 */
package com.galvoto.mobile

import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.models.menus.Option
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object ProfileOptionItemBuilder : (Option) -> AbstractFlexibleItem<*> {
    override fun invoke(option: Option): AbstractFlexibleItem<*> {
        return OptionHolder(option)
    }
}
