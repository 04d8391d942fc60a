/*
 * Header row for a sticky list header of type A, with a title and a filter view; setTexts stores
 * the header, exposes it as model and fills both views.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.interfaces.StickyHeaderInterface
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.views.databinding.RecyclerviewStickyHeaderFilterBinding

class StickyHeaderFilterView<A: StickyHeaderInterface> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

	private var header: A? = null
	private val binding = RecyclerviewStickyHeaderFilterBinding.inflate(context.layoutInflater, this, true)

	fun setTexts(header: A, isFilterVisible: Boolean = true) {
		this.header = header
		binding.stickyHeaderFilterTitleTextView.text = header.getTitle(context)
		binding.stickyHeaderFilterTextView.apply {
			changeVisibility(isFilterVisible)
			// This is a checked cast: a header that does not also implement
			// FilterActionPresentation throws ClassCastException.
			setFilter(header as FilterActionPresentation)
		}
	}

	fun updateTitle(newText: String?) {
		binding.stickyHeaderFilterTitleTextView.text = newText
	}

	/**
	 * Only the filter view changes; model still returns the header passed to setTexts.
	 */
	fun updateFilters(new: A) {
		binding.stickyHeaderFilterTextView.setFilter(new as FilterActionPresentation)
	}

	val model: A?
		get() = header
}
