package com.galvoto.onboarding.listener.decorator

import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.onboarding.listener.holders.OnBoardingSelectPlayDataHolder
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * In the three-column onboarding grid, genre and creator cells take one column; headers and spacers
 * take the whole row.
 */
class GenreSpanLookup(private val adapter: FlexibleAdapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItem(position) is OnBoardingSelectPlayDataHolder) 1 else 3
}
