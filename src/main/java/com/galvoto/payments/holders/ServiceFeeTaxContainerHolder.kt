/*
 * Shows a list item that holds its own nested RecyclerView with a fee-and-tax section. Each
 * container builds a private adapter once, seeded with one ServiceFeeTaxItemHolder that starts
 * expanded or collapsed as the constructor says. Binding attaches that adapter to the nested list.
 * update and updateViewPayload reach into the adapter's current items to refresh the item holder
 * or its details holder. Identity rests on a random value drawn per instance, so each container
 * equals only itself.
 */
package com.galvoto.payments.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.payments.R
import com.galvoto.payments.databinding.RecyclerviewServiceFeeTaxContainerBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.UUID

class ServiceFeeTaxContainerHolder(activity: Activity?,
                                   var paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings,
                                   private val isInitialExpanded: Boolean = false
): AbstractFlexibleItem<ServiceFeeTaxContainerHolder.ViewHolder>() {
    companion object {
        private val TAG = "SERVICE_FEE_TAX_CONTAINER"

        val LAYOUT_ID = R.layout.recyclerview_service_fee_tax_container
    }

    // Gives every instance its own identity for equals()
    private val fixedRandomValue = UUID.randomUUID().hashCode()
    /**
     * Built once per container and reused on every bind, so the expanded state and the nested
     * items survive recycling of the outer view.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter<IFlexible<*>>(listOf<IFlexible<*>>()).apply {
        addItem(ServiceFeeTaxItemHolder(activity, paymentAccountServiceFeeTaxSettings).apply {
            isExpanded = isInitialExpanded
        })

        setAutoCollapseOnExpand(false)
        setAutoScrollOnExpand(true)
        setStickyHeaders(false)

        setAnimateToLimit(Integer.MAX_VALUE)
        expandItemsAtStartUp()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServiceFeeTaxContainerHolder

        if(fixedRandomValue != other.fixedRandomValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Every instance returns the same hash. This still fits equals, since equal objects are
        // always the same instance.
        return LAYOUT_ID.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            binding?.apply {
                // The nested list gets its adapter here, so it shows this container's items.
                serviceFeeTaxRecyclerView.adapter = this@ServiceFeeTaxContainerHolder.adapter
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Stores the new settings, then hands them to the first ServiceFeeTaxItemHolder in the nested
     * adapter and redraws its position. If there is no such item, only the field changes.
     */
    fun update(paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings) {
        this.paymentAccountServiceFeeTaxSettings = paymentAccountServiceFeeTaxSettings

        adapter.apply {
            currentItems?.filterIsInstance<ServiceFeeTaxItemHolder>()
                ?.firstOrNull()?.apply {
                    update(paymentAccountServiceFeeTaxSettings)

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
                }
        }
    }

    /**
     * Passes the payload along as a partial-change notice to the first
     * ServiceFeeTaxItemDetailsHolder among the current items. If none is among them, nothing is
     * redrawn.
     */
    fun updateViewPayload(payload: String) {
        adapter.currentItems.filterIsInstance<ServiceFeeTaxItemDetailsHolder>().firstOrNull()?.also {
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), payload)
        }
    }

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewServiceFeeTaxContainerBinding.bind(view)

        init {
            binding.apply {
                serviceFeeTaxContainer.setOnClickListener(this@ViewHolder)

                serviceFeeTaxRecyclerView.apply {
                    setOnClickListener(this@ViewHolder)

                    // A vertical LinearLayoutManager is set once per view holder, so the nested
                    // list can lay out rows as soon as bind gives it the adapter.
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
    }
}
