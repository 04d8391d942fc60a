/*
 * Child row under a header that shows fixed sample text. bindViewHolder sets nothing, so the
 * content comes entirely from the inflated layout.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

class SampleTextHolder(header: IHeader<*>) :
    AbstractSectionableItem<SampleTextHolder.ViewHolder, IHeader<*>>(header) {

    /**
     * Holds a string resource id, not the text itself, and the value is the same for every
     * instance.
     */
    private var text = R.string.txt_track_contains_samples

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Both sides compare hash codes of the same Int resource id, so any two SampleTextHolder
     * instances are equal, and hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return (if (this === other) true else
            if (other == null || javaClass != other.javaClass) false else
                text.hashCode() == (other as SampleTextHolder).text.hashCode())
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {

    }

    /**
     * A plain view holder with no bindings, since nothing is bound per row.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    companion object {
        private const val TAG = "SAMPLE_TEXT_HOLDER"

        private val LAYOUT_ID = R.layout.recyclerview_sample_text

    }
}
