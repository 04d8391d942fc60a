/*
 * Lists countries as selectable rows for a local search picker, wrapping each Country in a
 * CountryHolder tagged with the selector type. Arguments carry the list index, the selected value
 * and the type. onCreate reads them, then fills holders from the shared CountriesGlobalStore cache
 * when it has entries, or fetches them otherwise. onViewCreated pads the list and makes it fill
 * its parent.
 */
package com.galvoto.countries

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.holders.CountryHolder
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.asCoordinatorLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.location.Country

class CountryPickerFragment : LocalSearchPickerFragment<Country, CountryHolder>() {

    companion object {
        private const val TAG = "COUNTRY_PICKER_FRAG"
        private const val NAME = "CountryPickerPopup"
        private const val KEY_SELECTED_COUNTRY = "SELECTED_COUNTRY_KEY"
        private const val KEY_INDEX = "INDEX_KEY"
        private const val KEY_TYPE = "TYPE_KEY"

        fun newInstance(
            arguments: Bundle?
        ): CountryPickerFragment {
            val fragment = CountryPickerFragment()
            fragment.arguments = arguments
            return fragment
        }

        fun newInstance(
            index: Int,
            selectedCountry: Int,
            type: SelectorType
        ): CountryPickerFragment {
            return newInstance(
                getBundle(
                    index,
                    selectedCountry,
                    type
                )
            )
        }

        /**
         * The type is stored by enum name and turned back into a SelectorType with valueOf in
         * onCreate.
         */
        fun getBundle(
            index: Int,
            selectedCountry: Int,
            type: SelectorType
        ): Bundle {
            return Bundle().apply {
                putInt(KEY_INDEX, index)
                putInt(KEY_SELECTED_COUNTRY, selectedCountry)
                putString(KEY_TYPE, type.name)
            }
        }
    }

    override val isPrivate: Boolean = false

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val holders = mutableListOf<CountryHolder>()
    /**
     * -1 means no value was passed; onCreate keeps -1 when the key is absent.
     */
    override var selectedValue = -1
    override var indexKey = -1
    private var selectedType = SelectorType.COUNTRY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            selectedValue = if (it.containsKey(KEY_SELECTED_COUNTRY)) it.getInt(KEY_SELECTED_COUNTRY) else -1
            indexKey = if (it.containsKey(KEY_INDEX)) it.getInt(KEY_INDEX) else -1
            // valueOf throws IllegalArgumentException for a string that is not a constant name;
            // the COUNTRY fallback only covers a null value under a present key.
            selectedType = if (it.containsKey(KEY_TYPE)) SelectorType.valueOf(it.getString(KEY_TYPE, "COUNTRY")) else SelectorType.COUNTRY
        }

        // A filled cache builds the rows synchronously; an empty one, even after an earlier fetch
        // that returned nothing, triggers a new fetch.
        if (CountriesGlobalStore.countries.isNotEmpty()) {
            holders.clear()
            holders.addAll(CountriesGlobalStore.countries.map { CountryHolder(it, selectedType) })
            setScreen()
        } else {
            loadCountries()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val margin = R.dimen.countryTopBottomPadding.idToDimen(context)

        fragmentRecyclerView?.apply {
            setPadding(0, margin, 0, margin)

            // Keeps the current params when they are not coordinator layout params.
            layoutParams = layoutParams.asCoordinatorLayoutParams()?.updateHeightToMatchParent() ?: layoutParams
            // Lets rows scroll through the top and bottom padding instead of being clipped at it.
            clipToPadding = false
        }
    }

    private fun loadCountries() {
        // fetchCountries answers on the main thread, so holders and the screen are updated there.
        val disposable = CountriesGlobalStore.fetchCountries().subscribe(
            { newCountries ->
                holders.clear()
                holders.addAll(newCountries.map { CountryHolder(it, selectedType) })
                setScreen()
            },
            {
                // Failures show an error toast titled with the localized error message; holders
                // stay as they were.
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context))
                )
            }
        )
        // When that container is null, the subscription is not stored anywhere.
        onCreateCompositeDisposable?.add(disposable)
    }
}
