/*
 * A bottom sheet that lists six search categories, marks the one passed in its arguments as
 * selected, and publishes the category the user taps. getExtras stores the enum's name in a
 * Bundle, newInstance attaches it as arguments, and onCreate reads it back with valueOf. The
 * arguments must therefore be set before onCreate runs. loadOptions turns each type into an option
 * row and inserts a section spacer after the first row. Taps go out through a companion-level
 * subject that every instance shares.
 */
package com.galvoto.search.sheets

import android.os.Bundle
import com.galvoto.api.search.models.SearchType
import com.galvoto.models.menus.Option
import com.galvoto.search.R
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class SearchCategorySheetFragment : SimpleOptionsSheetFragment() {
    /**
     * Sets the display order: ALL comes first and is kept apart from the rest by the spacer
     * inserted at index 1.
     */
    private val types = listOf(
            SearchType.ALL,
            SearchType.TRACK,
            SearchType.MEMBER,
            SearchType.ALBUM,
            SearchType.PLAYLIST,
            SearchType.SOUND_KIT)

    /**
     * Stays null when no argument was given, and then no option is marked as selected.
     */
    private var searchType: SearchType? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException for a string that is not a constant name;
        // getExtras writes searchType.name, so a Bundle built there reads back to the same
        // constant.
        searchType = arguments?.getString(KEY_SEARCH_TYPE)?.let { SearchType.valueOf(it) }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        return mutableListOf<IFlexible<*>>().apply {
            addAll(types.map {
                // Each row's action captures its own SearchType, so tapping the TRACK row emits
                // TRACK on the shared subject.
                OptionSheetHolder(
                        Option(
                                startIconRes = it.getTypeDrawableRes(),
                                tintColorRes = R.color.appPrimaryColor,
                                titleRes = it.getTitleLabelRes(),
                                isSelected = searchType == it,
                                action = { searchCategorySelection.onNext(it) }
                        ),
                        mainActivityCallbacks)
            })
            // Section spacer after the first option
            add(1, SectionSheetHolder(R.dimen.sheetDefaultSectionStartMargin))
        }
    }

    companion object {
        const val TAG = "Search_SHEET_FRAG"
        private const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"
        private const val NAME = "SearchCategorySheet"

        /**
         * Lives in the companion, so all sheet instances and all subscribers share it; a
         * PublishSubject does not replay, so a subscriber sees only selections made after it
         * subscribed.
         */
        val searchCategorySelection: PublishSubject<SearchType> = PublishSubject.create()

        fun newInstance(searchType: SearchType): SearchCategorySheetFragment {
            return newInstance(getExtras(searchType))
        }

        fun newInstance(extras: Bundle? = null): SearchCategorySheetFragment {
            return SearchCategorySheetFragment().apply {
                arguments = extras
            }
        }

        fun getExtras(searchType: SearchType): Bundle {
            return Bundle().apply {
                putString(KEY_SEARCH_TYPE, searchType.name)
            }
        }
    }
}
