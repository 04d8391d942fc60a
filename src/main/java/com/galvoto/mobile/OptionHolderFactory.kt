package com.galvoto.mobile

import com.galvoto.mobile.menu.holders.OptionHolder
import com.galvoto.models.menus.Option

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object OptionHolderFactory : (Option) -> AbstractFlexibleItem<*> {
    override fun invoke(option: Option): AbstractFlexibleItem<*> {
        // Each call wraps the Option in a new OptionHolder, the same as SupportOptionItemFactory.
        return OptionHolder(option)
    }
}
