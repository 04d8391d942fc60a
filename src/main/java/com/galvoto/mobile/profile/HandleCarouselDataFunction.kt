/*
 * Wraps the fragment's handleCarouselData as a function value that maps a carousel to flexible
 * adapter items by delegating straight to the fragment.
 */
package com.galvoto.mobile.profile

import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.carousel.Carousel
import eu.davidea.flexibleadapter.items.IFlexible

internal class HandleCarouselDataFunction(private val fragment: ProfileDetailsFragment) : (Carousel<Identifiable>) -> List<IFlexible<*>> {

    override fun invoke(p1: Carousel<Identifiable>): List<IFlexible<*>> {
        return fragment.handleCarouselData(p1)
    }
}
