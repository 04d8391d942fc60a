/*
 * Wraps a menu Option in a new OptionHolder list item, the same as SupportOptionItemFactory does.
 */
package com.galvoto.mobile

import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.models.menus.Option

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object ProfileOptionItemFactory : (Option) -> AbstractFlexibleItem<*> {
    override fun invoke(option: Option): AbstractFlexibleItem<*> {
        return OptionHolder(option)
    }
}
