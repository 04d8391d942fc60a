/*
 * Wraps the two kinds of filter row as form fields. Each subclass builds its adapter item from the
 * filter data and callbacks it receives and passes that item to FormField, with initiallyLoaded
 * left at true. Because the class is sealed, these two are its only subclasses, so a when over
 * FilterField needs no else branch.
 */
package com.galvoto.filters.enums

import android.os.Parcelable
import com.galvoto.filters.holders.FilterPresetOptionHolder
import com.galvoto.filters.holders.FilterSelectorHolder
import com.galvoto.filters.models.DataPresetOptionFilter
import com.galvoto.filters.models.DataSelectorFilter
import com.galvoto.filters.models.SelectorActions
import com.galvoto.forms.enums.FormField
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The fields of a filter form (SuperFiltersFragment): a row opening a filter's choices, and a
 * preset value.
 */
sealed class FilterField<T : IFlexible<*>>(holder: T, initiallyLoaded: Boolean = true) : FormField<T>(holder, initiallyLoaded) {

    /**
     * A must be parcelable and able to present itself both as a label and as a number; both
     * subclasses set these same bounds.
     */
    class FilterSelectorField<A>(
        data: DataSelectorFilter<A>,
        actions: SelectorActions<DataSelectorFilter<A>>
    ) : FilterField<FilterSelectorHolder<A>>(FilterSelectorHolder(data, actions))
            where A : Parcelable, A : LabelPresentation, A : NumberFormatPresentation

    class FilterPresetOptionField<A>(
        data: DataPresetOptionFilter<A>,
        onClick: (DataPresetOptionFilter<A>) -> Unit
    ) : FilterField<FilterPresetOptionHolder<A>>(FilterPresetOptionHolder(data, onClick))
            where A : Parcelable, A : LabelPresentation, A : NumberFormatPresentation
}
