/*
 * Shows a menu row in a FlexibleAdapter list whose only behaviour is to emit true on its own
 * onOpenImpact subject when the container or button is tapped. Binding fills in nothing. All
 * instances compare equal and share one hash, because both use only the class.
 */
package com.galvoto.impact.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.impact.R
import com.galvoto.impact.databinding.RecyclerviewImpactMenuBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class ImpactMenuHolder : AbstractFlexibleItem<ImpactMenuHolder.ViewHolder>() {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private val binding = RecyclerviewImpactMenuBinding.bind(view)

        /**
         * super.onClick keeps FlexibleViewHolder's own click handling before the event is emitted.
         */
        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.impactMenuContainer, R.id.impactMenuButton -> {
                    onOpenImpact.onNext(true)
                }
            }
        }

        init {
            binding.impactMenuContainer.setOnClickListener(this)
            binding.impactMenuButton.setOnClickListener(this)
        }
    }

    override fun equals(other: Any?): Boolean {

       if (this === other) return true
       if (javaClass != other?.javaClass) return false
       return other is ImpactMenuHolder
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

    }

    override fun hashCode(): Int {
       return javaClass.hashCode()
    }
    companion object {
        /**
         * This subject is separate from ImpactDashboardHolder.onOpenImpact, so listeners must
         * subscribe to both to catch every open request.
         */
        val onOpenImpact = PublishSubject.create<Boolean>()
        val LAYOUT_ID = R.layout.recyclerview_impact_menu
    }
}
