/*
 * Renders the list row that opens a link and reports taps on it through a subject shared by every
 * instance. The adapter builds the `ViewHolder` through `createViewHolder`, and `bindViewHolder`
 * then hands it the activity callbacks. A tap on the row's container goes to `onClick`, which
 * emits `true` on the companion's `onOpenLink`, so subscribers need no reference to the row. Every
 * instance equals every other and hashes to the layout id, so the adapter treats all of them as
 * one item.
 */
package com.galvoto.files.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.files.R
import com.galvoto.files.databinding.RecyclerviewAddLinkBinding
import com.galvoto.global.interfaces.MainActivityCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class AddLinkItemHolder(private val mainCallbacks: MainActivityCallbacks?) :
    AbstractFlexibleItem<AddLinkItemHolder.ViewHolder>() {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        holder?.callbacks = mainCallbacks
    }

    /**
     * The hash is the layout id, which matches `equals` below: any two instances are equal
     * whatever their callbacks, so they hash alike.
     */
    override fun hashCode(): Int = LAYOUT_ID.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || javaClass == other?.javaClass && other is AddLinkItemHolder

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewAddLinkBinding = RecyclerviewAddLinkBinding.bind(view)
        var callbacks: MainActivityCallbacks? = null

        init {
            // The holder is its own click listener, so taps on the container reach `onClick`
            // below.
            binding.addLinkViewContainer.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The adapter's own click handling runs before the event is published.
            super.onClick(view)
            view?.let {
                when (it.id) {
                    R.id.addLinkViewContainer -> {
                        onOpenLink.onNext(true)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ADD_LINK_ITEM_HOLDER"

        /**
         * One subject lives in the companion for all rows. A `PublishSubject` replays nothing, so
         * only subscribers attached at tap time see the emission.
         */
        val onOpenLink: PublishSubject<Boolean> = PublishSubject.create()

        val LAYOUT_ID: Int = R.layout.recyclerview_add_link
    }
}
