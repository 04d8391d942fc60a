package com.galvoto.filters

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.galvoto.forms.FormFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.views.components.LoadingButtonView

/**
 * Base of the filter forms: the filter rows above one confirm button that reads
 * "<confirmButtonLabel> (selectedFilters)" and applies the filters; the top action clears them.
 */
abstract class SuperFiltersFragment : FormFragment() {

    override val mainLayout: Layouts = Layouts.BUTTONS

    override val formType: FormType = FormType.TOP_ACTION_NAME

    @StringRes
    override var topActionLabelToolbar: Int = R.string.lb_clear_all

    /** The count shown on the confirm button. */
    abstract var selectedFilters: Int

    /** The confirm button's label, a format with one slot for the count. */
    open val confirmButtonLabel: String
        get() = R.string.lb_show_results.idToString(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSearchResultButton()
    }

    open fun onApplyFilters(loadingButton: LoadingButtonView?) {}

    /**
     * The top action (clear all) is enabled only while a filter is selected.
     */
    fun updateNavigationHeader() {
        isTopActionButtonEnable = selectedFilters > 0
    }

    /**
     * Writes the count into the confirm button; isLoading keeps its progress showing while a new
     * count is fetched.
     */
    fun updateSearchResultButton(isLoading: Boolean = false) {
        val count = selectedFilters
        fragmentButtonsView?.setPrimaryButton(
            String.format(confirmButtonLabel, if (count > 0) "($count)" else "").trim(), true
        ) { onApplyFilters(it) }?.apply { if (isLoading) showLoading() else hideLoading() }
    }
}
