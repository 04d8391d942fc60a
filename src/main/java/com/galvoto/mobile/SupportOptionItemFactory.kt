/*
 * Wraps each menu Option in a new OptionHolder list item, as ProfileOptionItemFactory also does.
 */
package com.galvoto.mobile

import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.models.menus.Option

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object SupportOptionItemFactory : (Option) -> AbstractFlexibleItem<*> {
    override fun invoke(option: Option): AbstractFlexibleItem<*> {
        return OptionHolder(option)
    }
}
