package com.galvoto.views.holders

import com.galvoto.mobile.common.views.details.DetailsCarouselHolder

/**
 * A horizontal carousel of ready-made holders (collaborators, musicians): the details screens'
 * DetailsCarouselHolder, under the name these screens import.
 */
typealias CarouselHolder = DetailsCarouselHolder
