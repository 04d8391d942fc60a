/*
 * Builds a fill-type form screen for a contract's address: one state-or-province input and one
 * country select box between two section rows. The address form object is taken from the parent
 * fragment's contract form, so every edit writes straight into that shared object. If the global
 * country store is empty, countries are fetched first and the form is built only on success.
 * Tapping the country row pushes a country picker, and the chosen country comes back through the
 * picker's shared value-select stream, is stored on the form, and the select box's selected index
 * is recomputed.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.sections.SectionHolder
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toList
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.address.ContractAddressForm
import com.galvoto.models.Selectable
import com.galvoto.models.location.Country
import com.galvoto.views.decorations.CustomItemSingleLineDecoration
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import kotlin.reflect.KClass

class ContractAddressDialogFragment : FormFragment() {

    private var callbacks: CreateContractCallbacks? = null
    private var addressForm: ContractAddressForm? = null

    /**
     * Both decorations receive this list, so separator lines and spacing are applied only around
     * section-holder rows.
     */
    private val holders: List<KClass<out RecyclerView.ViewHolder>> = listOf(
        SectionHolder.ViewHolder::class
    )

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(
            CustomItemSingleLineDecoration(
                context = context,
                holders = holders,
                viewHeight = R.dimen.discountItemSectionBottomMargin.idToDimen(context),
                withSpacing = true
            ),
            CustomSpaceItemDecoration(
                holders = holders,
                topMargin = R.dimen.defaultFormSectionTopMargin.idToDimen(context),
                bottomMargin = R.dimen.discountItemSectionBottomMargin.idToDimen(context)
            )
        )

    /**
     * Both fields are assigned before super.onCreate, so anything the base class triggers from
     * there already sees them. If the parent does not implement CreateContractCallbacks,
     * addressForm stays null and every form step below is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        callbacks = parentFragment as? CreateContractCallbacks
        addressForm = callbacks?.getContractForm()?.addressForm
        super.onCreate(savedInstanceState)
        // The subscription is added to onCreateCompositeDisposable, so it is tied to that
        // disposable rather than to the view.
        addOnAddressChangeObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_address.idToString(context))
        fragmentContainer?.setBackgroundResource(R.color.darkWhite)
        // Re-syncs the country row with the form's current country each time the view is
        // recreated.
        updateSelectedBox()
    }

    override fun initForm() {
        if (CountriesGlobalStore.countries.isNotEmpty()) {
            loadForm()
        } else {
            loadCountries()
        }
    }

    /**
     * Matches countries by iso only. indexOfFirst yields -1 when nothing matches, for example when
     * the form has no country, and that -1 is passed to toList unchanged.
     */
    private fun updateSelectedBox() {
        addressForm?.let { form ->
            (fieldsMap.getFieldHolder(R.string.lb_country) as SelectBoxHolder?)?.let { holder ->
                holder.dataSelectItemForm.selectedIndexes = holder.dataSelectItemForm.values
                    .indexOfFirst { data ->
                        (data.data as Country).iso == form.country?.iso
                    }.toList()
                // Only this holder's position is refreshed, so just the country row redraws.
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
            }
        }
    }

    private fun loadForm() {
        addressForm?.let { form ->
            val countries = CountriesGlobalStore.countries
            // Here a country must match on both iso and name, which is stricter than the iso-only
            // match in updateSelectedBox.
            val currentCountry = countries.find {
                val country = form.country
                country != null && country.iso == it.iso && country.name == it.name
            }
            // indexOf(null) gives -1 when no stored country matched, so selectedIndexes becomes a
            // list holding -1.
            val selectedCountry = countries.indexOf(currentCountry)
            // Keys 0 and 1 are section rows, while the input and select box are keyed by their
            // label string resource ids.
            fieldsMap.apply {
                put(0, FormField.SectionField(0))
                put(
                    R.string.lb_state_or_province,
                    FormField.InputField(form.stateDataInputForm, ::onTypeStateAndProvinceChange)
                )
                put(
                    R.string.lb_country,
                    FormField.SelectBoxField(
                        dataSelectItemForm = form.countryDataSelectItemForm
                            .apply {
                                // For example "UNITED KINGDOM" becomes "United kingdom", because
                                // only the first character is title-cased.
                                values = countries.map {
                                    // Country names are shown lowercased with a title-cased first letter
                                    Selectable(it, it.name.lowercase(Locale.ROOT).replaceFirstChar { char ->
                                        if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                                    })
                                }
                                selectedIndexes = listOf(selectedCountry)
                            },
                        onSelect = ::onPushCountryPicker
                    )
                )
                put(1, FormField.SectionField(1))
            }
        }
    }

    /**
     * Stores every keystroke on the form and always returns true.
     */
    private fun onTypeStateAndProvinceChange(input: String): Boolean {
        addressForm?.stateDataInputForm?.setValue(input)
        return true
    }

    /**
     * The first selected position chooses the preselected iso. With no selection, the index falls
     * back to -1, getOrNull returns null, and the picker opens with no iso preselected.
     */
    private fun onPushCountryPicker(positions: List<Int>, values: List<Selectable<Country>>) {
        navigationCallbacks?.pushFragment(
            fragment = CountryPickerFragment.newInstance(
                title = 0,
                selectedIso = values.getOrNull(positions.firstOrNull() ?: -1)?.data?.iso,
                selectorType = SelectorType.COUNTRY
            )
        )
    }

    /**
     * Emissions are pairs, and only the second element is used. Values that are not a Country are
     * ignored.
     */
    private fun addOnAddressChangeObservable() {
        LocalSearchPickerFragment.onValueSelect.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, value) ->
                (value as? Country)?.let {
                    addressForm?.let { form ->
                        form.country = it
                        form.missingRequiredFields()
                        // Moves the select box's highlighted index to the newly stored country.
                        updateSelectedBox()
                    }
                }
            }?.apply { onCreateCompositeDisposable?.add(this) }
    }

    /**
     * The fetched result itself is not used: loadForm reads the list back from
     * CountriesGlobalStore. On failure, a localized error message is shown and the form stays
     * empty.
     */
    private fun loadCountries() {
        CountriesGlobalStore.fetchCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               loadForm()
            }, { throwable ->
                CommonMessagesManager.show(
                    activity = activity,
                    view = this,
                    message = throwable.getLocalizedMessage(context),
                    type = CommonMessagesManager.Type.ERROR
                )
            })?.apply { onCreateCompositeDisposable?.add(this) }
    }

    companion object {
        private const val NAME = "CreateLicenseAddressPopup"
        private const val TAG = "CONTRACT_ADDRESS_DIA_FRAG"

        fun newInstance() = ContractAddressDialogFragment()
    }
}
