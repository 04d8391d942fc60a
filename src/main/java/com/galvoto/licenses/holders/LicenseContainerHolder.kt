/*
 * Shows a license as a list row that hosts its own nested RecyclerView. The nested FlexibleAdapter
 * is built once per item and holds a single LicenseItemHolder. Because bind reattaches that same
 * adapter, the nested expansion state lasts from one bind to the next. The container's background
 * shows whether any nested item is expanded. A tap on a nested item emits this license on the
 * companion subject updateLayout, which is shared by every instance.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewLicenseContainerBinding
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class LicenseContainerHolder(
    private var license: SimpleLicense,
    private val isAddToTheCart: Boolean,
    rxDisposer: RxDisposer,
) : AbstractFlexibleItem<LicenseContainerHolder.ViewHolder>(), IHolder<SimpleLicense> {

    companion object {
        private const val TAG = "LICENSE_CONTAINER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_license_container
        /**
         * Kept in the companion, so every container pushes into one stream, and each emission
         * carries the license of the container whose nested item was tapped.
         */
        val updateLayout: PublishSubject<SimpleLicense> = PublishSubject.create()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewLicenseContainerBinding.bind(view)
        /**
         * Keeps the outer adapter this row belongs to, which is separate from the nested adapter
         * attached in bindViewHolder.
         */
        val adapter: FlexibleAdapter<*> = adapter

        init {
            binding.apply {
                licenseContainerRecyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Taps on the nested list and on the container both go to FlexibleViewHolder's
                    // click handling for the outer adapter.
                    setOnClickListener(this@ViewHolder)
                }

                licenseContainer.setOnClickListener(this@ViewHolder)
            }
        }
    }

    private val adapter = FlexibleAdapter(listOf(
        LicenseItemHolder(
            license,
            isAddToTheCart,
            rxDisposer
        ).apply {
            // When the item is for adding to the cart, it starts expanded, and
            // expandItemsAtStartUp below then opens it.
            isExpanded = isAddToTheCart
        }
    )).apply {
        // Other items stay open when one expands, the list scrolls to show expanded content, and
        // animations are not capped by item count.
        setAutoCollapseOnExpand(false)
        setAutoScrollOnExpand(true)
        setAnimateToLimit(Int.MAX_VALUE)

        // This runs after the flags are set, so it only expands items whose expanded flag is
        // already true, such as one built with isAddToTheCart set.
        expandItemsAtStartUp()

        // Any tap in the nested list emits this container's license; returning true tells the
        // adapter the click should activate the item view.
        mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
            updateLayout.onNext(license)

            true
        }
    }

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
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.binding?.apply {
            // Example: with isAddToTheCart true, the single nested item is expanded, so the list
            // gets bg_selected_background; once it collapses, the next bind switches to
            // bg_unselected_background.
            if (this@LicenseContainerHolder.adapter.currentItems.any { it.isExpanded }) {
                licenseContainerRecyclerView.setBackgroundResource(R.drawable.bg_selected_background)
            } else {
                licenseContainerRecyclerView.setBackgroundResource(R.drawable.bg_unselected_background)
            }

            // The nested adapter is set after the background, and it is the same instance on every
            // bind.
            licenseContainerRecyclerView.adapter = this@LicenseContainerHolder.adapter
        }
    }

    override fun hashCode(): Int {
        // Hashes the license that equals compares, which keeps the two consistent.
        return license.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass || other !is LicenseContainerHolder) {
            return false
        }
        return model == other.model
    }

    /**
     * Exposes the nested adapter, not the outer one held by ViewHolder.
     */
    fun getAdapter() = adapter

    override fun getModel(): SimpleLicense = license
}
