/*
 * Shows one string resource as a text row in an onboarding list; subclasses reuse its layout and
 * binding for other titles.
 */
package com.galvoto.onboarding.listener.holders

import android.view.View
import androidx.core.view.ViewCompat
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.views.components.basic.GalvoToTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The explanation at the top of an onboarding step.
 */
open class OnBoardingDescriptionHolder(@StringRes val textRes: Int) :
    AbstractFlexibleItem<OnBoardingDescriptionHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.recyclerview_onboarding_text

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder binds nothing; the text is resolved with the row's own context.
        holder?.textView?.text = textRes.idToString(holder?.itemView?.context)
    }

    /**
     * Rows match only with the same concrete class and string, so a subclass row never equals a
     * description with the same text. hashCode uses the resource id to agree with this.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == javaClass && (other as OnBoardingDescriptionHolder).textRes == textRes)

    override fun hashCode(): Int = textRes

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val textView: GalvoToTextView = ViewCompat.requireViewById(view, R.id.onBoardingTextView)
    }
}
