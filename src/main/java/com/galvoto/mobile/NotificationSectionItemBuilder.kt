/*
 * Wraps a SectionOld in a SectionHolder list item.
 */
package com.galvoto.mobile

import com.galvoto.forms.sections.SectionHolder
import com.galvoto.models.SectionOld
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object NotificationSectionItemBuilder : (SectionOld) -> AbstractFlexibleItem<*> {
    override fun invoke(section: SectionOld): AbstractFlexibleItem<*> {
        // A null titleRes becomes 0, which is passed on as the title resource.
        return SectionHolder(section.titleRes ?: 0, section)
    }
}
