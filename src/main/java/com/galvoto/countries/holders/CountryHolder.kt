/*
 * Builds one country row for a FlexibleAdapter list, in one of two modes set by the SelectorType
 * given at construction. In COUNTRY mode the row shows the name and a flag, taken from a bundled
 * drawable when one matches the ISO code and from the remote small-flag URL otherwise. In PHONE
 * mode the row shows the name and the dialling code, and the flag is hidden. The same Country
 * model drives binding, text filtering, equality and hashing.
 */
package com.galvoto.countries.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.countries.R
import com.galvoto.countries.databinding.RecyclerviewCountryBinding
import com.galvoto.countries.models.SelectorType
import com.galvoto.global.extensions.capitalizeWords
import com.galvoto.global.extensions.idToDrawableIdentifier
import com.galvoto.models.location.Country
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

class CountryHolder(private val country: Country, private val selectorType: SelectorType) :
    AbstractFlexibleItem<CountryHolder.ViewHolder>(), IHolder<Country>,
    IFilterable<String> {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null adapter counts as not selected, so the name view then shows its unselected state.
        val selected = adapter?.isSelected(position) ?: false

        holder?.binding?.let {
            it.countryNameTextView.apply {
                isSelected = selected
                text = country.name.capitalizeWords()
            }

            it.countryIsoCodeTextView.apply {
                when(selectorType) {
                    SelectorType.COUNTRY -> {
                        text = ""
                        visibility = View.GONE
                    }
                    SelectorType.PHONE -> {
                        // For example, a phoneCode of 351 is shown as "(+351)".
                        text = String.format("(+%s)", country.phoneCode)
                        visibility = View.VISIBLE
                    }
                }
            }

            it.countryFlagImageView.apply {
                when(selectorType) {
                    SelectorType.COUNTRY -> {
                        // Bundled flag drawables are named "_<iso>" with "-" replaced by "_"
                        val flagIsoFileName = StringBuilder()
                            .append(country.iso.lowercase(Locale.getDefault())
                                .replace("-", "_"))
                            .toString()
                            .let { String.format("_%s", it) }

                        // For example, iso "GB-ENG" becomes "_gb_eng". If no drawable has that
                        // name, the lookup yields null and the elvis branch loads the URL instead,
                        // with the same placeholder in both cases.
                        flagIsoFileName.idToDrawableIdentifier(this.context)
                            ?.let { resInt -> updateFlag(resInt, R.drawable.bg_placeholder) }
                            ?: updateFlag(country.flagSmallUrl ,R.drawable.bg_placeholder)

                        visibility = View.VISIBLE
                    }
                    SelectorType.PHONE -> {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Matching on the exact class means a subclass is never equal to a CountryHolder; the
            // is-check that follows smart-casts other so its model can be read.
            javaClass != other?.javaClass -> false
            other !is CountryHolder -> false
            else -> (model == other.model)
        }
    }

    override fun hashCode(): Int {
        // Hashes the same Country that equals compares, so equal holders get equal hashes.
        return country.hashCode()
    }

    override fun getModel(): Country {
        return country
    }

    /**
     * A null constraint keeps every row. Otherwise the row is kept if the constraint is a
     * substring of the lowercased name, ISO code or phone code; for example, phoneCode 44 becomes
     * "44", which matches "4".
     */
    override fun filter(constraint: String?): Boolean {
        return constraint == null
                || country.name.lowercase(Locale.getDefault()).contains(constraint)
                || country.iso.lowercase(Locale.getDefault()).contains(constraint)
                || country.phoneCode.toString().lowercase(Locale.getDefault()).contains(constraint)
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * The binding is made once per view holder and reused each time the holder is rebound.
         */
        val binding: RecyclerviewCountryBinding = RecyclerviewCountryBinding.bind(view)
    }

    companion object {
        private const val TAG = "COUNTRY_HOLDER"
        /**
         * The layout resource returned by getLayoutRes.
         */
        val LAYOUT_ID = R.layout.recyclerview_country
    }
}
