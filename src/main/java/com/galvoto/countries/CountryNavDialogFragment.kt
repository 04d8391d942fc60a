/*
 * Shows the country picker inside a navigation dialog: newInstance packs the selection into
 * arguments, and onViewCreated styles the toolbar and hands the same arguments to an embedded
 * CountryPickerFragment.
 */
package com.galvoto.countries

import android.os.Bundle
import android.view.View
import com.galvoto.countries.models.SelectorType
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.idToDimen

class CountryNavDialogFragment : NavigationDialogFragment() {

    companion object {
        private const val TAG = "COUNTRY_NAV_FRAG"
        private const val NAME = "CountryNavigationPopup"

        fun newInstance(
            selectedCountry: Int,
            selectorType: SelectorType
        ) : CountryNavDialogFragment {
            val fragment = CountryNavDialogFragment()
            fragment.arguments = getBundle(selectedCountry, selectorType)
            return fragment
        }

        /**
         * Always uses index 0; the picker's bundle format is reused so both fragments read the
         * same keys.
         */
        private fun getBundle(selectedCountry: Int, type: SelectorType): Bundle {
            return CountryPickerFragment.getBundle(0, selectedCountry, type)
        }
    }

    override val isPrivate: Boolean = false

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.apply {
            elevation = R.dimen.appDefaultElevation.idToDimen(context).toFloat()
            setBackgroundResource(R.color.appFill01BackgroundColor)
            // Removes the gap between the navigation icon and the title.
            setContentInsetStartWithNavigation(0)
        }

        // Passes this fragment's own arguments unchanged, so the picker sees the selected country
        // and type given to newInstance.
        initFragment(
            CountryPickerFragment.newInstance(
                arguments
            )
        )
    }
}
