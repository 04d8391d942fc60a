/*
 * Bottom sheet that lists error messages. newInstance stores them in the arguments bundle,
 * onCreate reads them back, and loadOptions turns them into a header row followed by one
 * description row per message.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle

import com.galvoto.global.extensions.toArrayList
import com.galvoto.sheets.holders.SheetErrorDescriptionHolder
import com.galvoto.sheets.holders.SheetTitleErrorHeaderHolder

import eu.davidea.flexibleadapter.items.IFlexible

class ErrorSheetFragment : SimpleOptionsSheetFragment() {

  override val tagName: String
    get() = TAG

  override val propertyName: String
    get() = NAME

  private var errors: List<String>? = emptyList()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Becomes null when no arguments were set, which loadOptions treats like an empty list.
    errors = arguments?.getStringArrayList(KEY_ERROR)
  }

  override fun loadOptions(): List<IFlexible<*>> {
    val options = mutableListOf<IFlexible<*>>()
    errors?.let {
      if (it.isEmpty()) {
        return options
      }
      // For errors ["a", "b"] the result has three items: this header, then one holder for each
      // message.
      options += SheetTitleErrorHeaderHolder()
      options += it.map { error ->
        SheetErrorDescriptionHolder(
          error
        )
      }
    }
    return options
  }

  companion object {
    private const val NAME = "ErrorSheetScreen"
    const val TAG = "ERROR_SHEET"
    private const val KEY_ERROR = "ERROR_KEY"

    fun newInstance(errors: List<String>): ErrorSheetFragment {
      return ErrorSheetFragment().apply {
        arguments = Bundle().apply {
          putStringArrayList(KEY_ERROR, errors.toArrayList())
        }
      }
    }
  }

}
