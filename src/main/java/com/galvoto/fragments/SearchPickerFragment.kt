package com.galvoto.fragments

import android.os.Bundle
import com.galvoto.api.SearchSuperParams
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.SearchHeaderHolder
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Picks one item found by a search: a search header above the rows, the first page asked for at
 * start-up and the next ones on scroll (getData), and each new keyword loading again from the first
 * page. The screen that opened it reads the pick from onItemSelect, sent with titleRes.
 */
abstract class SearchPickerFragment<T : Identifiable, P : SearchSuperParams, H> : FilteredFragment<T, P>(), SearchCallbacks
        where H : AbstractFlexibleItem<*>, H : IHolder<T> {

    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    override val headerLayoutIDs: Array<Int> = arrayOf(SearchHeaderHolder.LAYOUT_ID)

    /** Sent back with the pick, so the screen that opened the picker knows which field it fills. */
    var titleRes: Int = R.string.empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleRes = arguments?.getInt(KEY_TITLE_RES, titleRes) ?: titleRes
        adapter.addItem(SearchHeaderHolder(activity, this, getString(R.string.lb_search), this))
        adapter.setLoadingMoreAtStartUp(true)
        adapter.setEndlessScrollListener(this, LoaderHolder())
    }

    override fun onTextChanged(text: String) {
        superParams?.apply {
            searchKeyword = text.ifEmpty { null }
            page = 0
        }
        dataStore?.clearPagination()
        clearData()
        adapter.loadStartUp()
    }

    override fun onSearchTapped(searchWord: String?) {}

    companion object {
        const val KEY_TITLE_RES = "TITLE_RES_KEY"

        /** (titleRes, picked item) of every search picker. */
        val onItemSelect: PublishSubject<Pair<Int, Any?>> = PublishSubject.create()
    }
}
