/*
 * Wraps a SectionOld in a SectionHolder list item titled by its titleRes, or by 0 when that is
 * null.
 */
package com.galvoto.mobile

import com.galvoto.forms.sections.SectionHolder
import com.galvoto.models.SectionOld

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

object ProfileSectionItemFactory : (SectionOld) -> AbstractFlexibleItem<*> {
    override fun invoke(section: SectionOld): AbstractFlexibleItem<*> {
        return SectionHolder(section.titleRes ?: 0, section)
    }
}
