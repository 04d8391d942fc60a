/*
 * Shows a FilterGroup on a button by setting its text colour, a tinted arrow icon at the start
 * edge and the label of the selected filter. bind draws the group's current value at once, then
 * subscribes to later changes and redraws on the main thread. Each call to bind disposes the
 * previous subscription, so a rebound button follows only its latest Variable. unBind stops
 * updates and can be called more than once.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorInt

import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.views.components.basic.GalvoToButton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MainFilterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalvoToButton(context, attrs) {

    private var disposable: Disposable? = null

    /**
     * The direct updateFilters call draws the current value, and skip(1) discards the first item
     * the observable emits, leaving only later changes to redraw.
     */
    fun bind(filter: Variable<FilterGroup>, style: Style) {
        updateFilters(filter.value, style)
        // Disposing first keeps a recycled button from being driven by two filter groups at once.
        disposable?.dispose()
        disposable = filter.observable
                .subscribeOn(Schedulers.io())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateFilters(it, style) }
    }

    fun unBind() {
        // Nulling the field after disposing makes a repeated unBind or a later bind a no-op on it.
        disposable?.dispose()
        disposable = null
    }

    @ColorInt
    private fun getColor(style: Style): Int {
        return when (style) {
            Style.GREY -> R.color.appSecondaryColor.idToColor(context)
            Style.WHITE -> R.color.appPrimaryColor.idToColor(context)
        }
    }

    /**
     * Index 0 takes the style's colour and any other index takes the interactive colour. For
     * example, selectedIndex 2 with GREY gives the interactive colour, while index 0 with WHITE
     * gives the primary colour.
     */
    private fun updateFilters(filterGroup: FilterGroup, style: Style) {
        // color logic
        val color = if (filterGroup.selectedIndex == 0) {
            getColor(style)
        } else {
            R.color.appInteractiveColor.idToColor(context)
        }
        // drawable
        val drawable = R.drawable.ic_direction_bottom_24.idToDrawable(context)?.tintColor(color)

        setTextColor(color)
        // The icon goes at the start position. If idToDrawable returns null, the icon slot is
        // cleared.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        // When no filter is selected the text keeps whatever it showed before, while the colour
        // and icon still update.
        filterGroup.selectedFilter()?.run {
            text = label(context)
        }
    }

    enum class Style {
        GREY,
        WHITE
    }

    companion object {
        private const val TAG = "MainFilterButton"
    }
}
