/*
 * Bottom sheet offering filters, each an Int used as the option's title resource. Choosing one
 * publishes its value on a shared subject. newInstance puts the filters and the optional selected
 * value in the arguments bundle.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle

import com.galvoto.global.extensions.toArrayList
import com.galvoto.models.menus.Option
import com.galvoto.sheets.R
import com.galvoto.sheets.holders.OptionSheetHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.subjects.PublishSubject

class FilterSheetFragment : SimpleOptionsSheetFragment() {

  override val isPrivate: Boolean = false

  override val tagName: String
    get() = TAG

  override val propertyName: String
    get() = NAME

  override fun loadOptions(): List<IFlexible<*>> {
    val filters = arguments?.getIntegerArrayList(KEY_FILTERS) ?: return emptyList()
    // containsKey is checked because getInt returns 0 for a missing key, which would mark a filter
    // whose value is 0 as selected.
    val selected = arguments?.takeIf { it.containsKey(KEY_SELECTED) }?.getInt(KEY_SELECTED)
    val options = mutableListOf<IFlexible<*>>()
    // An option is marked selected when its filter value equals the stored int.
    options += filters.map { filter ->
      OptionSheetHolder(
        Option(
          titleRes = filter,
          titleColorRes = R.color.appInteractiveColor,
          isSelected = selected == filter,
          action = { onFilterSheetItemSelected.onNext(filter) }
        ), mainActivityCallbacks
      )
    }
    return options
  }

  companion object {
    private const val NAME = "FilterSheetScreen"
    const val TAG = "FILTER_SHEET_FRAG"

    fun newInstance(filters: List<Int>, selectedIndex: Int? = null): FilterSheetFragment =
      FilterSheetFragment().apply {
        arguments = Bundle().apply {
          putIntegerArrayList(KEY_FILTERS, filters.toArrayList())
          selectedIndex?.let { index ->
            putInt(KEY_SELECTED, index)
          }
        }
      }

    private const val KEY_FILTERS = "FILTERS_KEY"
    private const val KEY_SELECTED = "FILTER_SELECTED_KEY"

    /**
     * Lives in the companion, so every instance shares it; as a PublishSubject it delivers a
     * selection only to subscribers present when it is emitted.
     */
    val onFilterSheetItemSelected = PublishSubject.create<Int>()
  }

}
