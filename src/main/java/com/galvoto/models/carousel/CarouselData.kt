package com.galvoto.models.carousel

import androidx.annotation.StringRes
import com.galvoto.global.interfaces.Identifiable

/**
 * A carousel row: its items under a title (carousel), the show-all button's label and whether
 * that button shows.
 */
data class CarouselData(
    val carousel: Carousel<Identifiable>,
    @StringRes val actionTitleRes: Int? = null,
    val isShowAllVisible: Boolean = false
)
