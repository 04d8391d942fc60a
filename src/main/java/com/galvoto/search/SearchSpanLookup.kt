/*
 * Tells the search grid how many columns each row takes, based on the holder type the adapter has
 * at that position: track, ad, filter header, carousel, loader and message rows get two, all
 * others one.
 */
package com.galvoto.search

import androidx.recyclerview.widget.GridLayoutManager

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.search.holders.SearchCarouselHolder
import com.galvoto.search.holders.SearchCarouselMoreHolder
import com.galvoto.views.holders.HeaderCompleteFilterHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.holders.media.ad.TrackAdHolder

class SearchSpanLookup(val adapter: GalvoToAdapter<*>?) : GridLayoutManager.SpanSizeLookup() {
    // These holders take the full row width; everything else takes a single column
    override fun getSpanSize(position: Int): Int {
        // With a null adapter the item is null, so no type check matches and every position gets
        // one column.
        val item = adapter?.getItem(position)
        return if (item is TrackAdHolder ||
            item is TrackHolder ||
            item is HeaderCompleteFilterHolder ||
            item is SearchCarouselHolder ||
            item is LoaderHolder ||
            item is MessagePlaceHolder ||
            item is SearchCarouselMoreHolder
        )
            // Two spans fill the row only when the GridLayoutManager is created with a span count
            // of two.
            2
        else
            1
    }
}
