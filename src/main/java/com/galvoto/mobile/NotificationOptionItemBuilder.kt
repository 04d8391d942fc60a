/*
 * Wraps a menu Option in a BigOptionHolder so it can be shown as a FlexibleAdapter list item.
 */
package com.galvoto.mobile

import com.galvoto.models.menus.Option
import com.galvoto.views.holders.BigOptionHolder
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object NotificationOptionItemBuilder : (Option) -> AbstractFlexibleItem<*> {
    override fun invoke(option: Option): AbstractFlexibleItem<*> {
        return BigOptionHolder(option)
    }
}
