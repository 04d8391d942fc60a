/*
 * A FlexibleAdapter header item for starting a negotiation. It shows two avatars, a "you & other
 * musician" title and a count of the selected deal items, and it holds a nested RecyclerView with
 * one MessageItemHolder row per selected deal item. On each bind, the item attaches its own
 * itemsAdapter to the nested list and rebuilds the rows from startNegotiationForm. Row clicks are
 * handled inside that adapter: the arrow button pushes a NegotiationTrackFragment through
 * navCallbacks, and the delete button drops the row and reports its model on a shared subject.
 */
package com.galvoto.negotiations.holders

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.negotiations.NegotiationTrackFragment
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewStartHeaderCardBinding
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.models.forms.StartNegotiationForm
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class NegotiationStartHeaderHolder
constructor(
    private val navCallbacks: NavigationDialogCallbacks?,
    private val startNegotiationForm: StartNegotiationForm
) : AbstractFlexibleItem<NegotiationStartHeaderHolder.ViewHolder>(), IHolder<StartNegotiationForm> {

    // Because onDealItemRemoved sits in the companion, every header instance shares one subject,
    // so a subscriber hears removals from any header. As a PublishSubject, it only delivers
    // removals that happen after subscribing.
    companion object {
        private const val TAG = "NEG__START_HOLDER"

        // emits the deal items removed with the delete button
        val onDealItemRemoved = PublishSubject.create<NegotiationDealItemForm>()

        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_start_header_card
    }

    // The layout manager and divider decoration are set once in init, so rebinding a recycled
    // holder never stacks extra decorations on the nested list.
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewStartHeaderCardBinding.bind(view)

        init {
            binding.negotiationRecyclerView.apply {
                this.layoutManager = LinearLayoutManager(context)
                this.addItemDecoration(
                    DefaultDrawDividerItemDecoration(
                        context,
                        R.dimen.negotiationItemDecoratorSize.idToDimen(context),
                        listOf(MessageItemHolder.ViewHolder::class)
                    )
                )
            }
        }
    }

    // Each header instance owns one nested adapter. It starts empty and is filled by
    // drawOfferItems on bind, so rows and their selection state live with the item rather than the
    // view holder.
    private var itemsAdapter: GalvoToAdapter<IFlexible<*>> =
        GalvoToAdapter(listOf<IFlexible<*>>()).apply {
            // The lambda's first parameter, named pos, is the clicked View and is compared by id
            // below. Returning true marks the click as handled.
            mItemClickListener = FlexibleAdapter.OnItemClickListener { pos: View, position: Int ->
                val item = this.getItem(position)
                when (item) {
                    is MessageItemHolder -> {
                        when (pos.id) {
                            R.id.arrowButton -> {
                                // If the row's model has no track or no track id, the click is
                                // reported as unhandled and no fragment is pushed.
                                val trackId = item.model.track?.id
                                    ?: return@OnItemClickListener false

                                // With a null navCallbacks nothing is pushed, yet the click still
                                // returns true.
                                navCallbacks?.pushFragment(
                                    NegotiationTrackFragment.newInstance(
                                        trackId,
                                    )
                                )
                                true
                            }
                            R.id.deleteButton -> {
                                // This removal only changes the nested adapter, and the next bind
                                // rebuilds the rows from selectedDealItems. The row therefore
                                // stays gone only if a subscriber of onDealItemRemoved updates the
                                // form.
                                removeItem(position)
                                onDealItemRemoved.onNext(item.model)
                                true
                            }
                            else -> false
                        }
                    }
                    else -> false
                }
            }
        }

    // FLEXIBLE OVERRIDES

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        // A null holder means there is nothing to bind.
        val binding = holder?.binding ?: return
        val context = binding.root.context

        binding.apply {
            // The same itemsAdapter is reattached on every bind, so whichever view holder displays
            // this item shows its rows.
            negotiationRecyclerView.adapter = itemsAdapter

            drawOfferItems()

            imageView.updateView(
                startNegotiationForm.meMusician?.profile?.avatar,
                startNegotiationForm.otherMusician?.profile?.avatar
            )

            // When the other musician has no display name, the second %s is empty and the title
            // ends in "& ".
            negotiationHeaderTitleTextView.text =
                String.format(
                    "%s & %s",
                    R.string.lb_you.idToString(context),
                    startNegotiationForm.otherMusician?.profile?.displayName ?: ""
                )

            negotiationHeaderSubtitleTextView.text =
                startNegotiationForm.selectedDealItems.size // setting the quantity
                    .quantityFormatter(
                        context,
                        R.string.lb_x_track,
                        R.string.lb_x_tracks
                    )
        }
    }

    // Equality and hash both depend only on the form, so two headers built from equal forms count
    // as the same item for the adapter. The class check makes the is-check always pass; it only
    // gives the smart cast to read other.startNegotiationForm.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is NegotiationStartHeaderHolder) return false

        return startNegotiationForm == other.startNegotiationForm
    }

    override fun hashCode(): Int = startNegotiationForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): StartNegotiationForm  = startNegotiationForm

    // The rows are cleared and then rebuilt from selectedDealItems in form order at index 0, which
    // keeps repeated binds from duplicating rows. The following refresh covers the whole new
    // range.
    private fun drawOfferItems() {
        itemsAdapter.apply {
            clear()
            val items =
                startNegotiationForm.selectedDealItems.map { MessageItemHolder(it, false) }
            addItems(0, items)
            notifyItemRangeChanged(0, currentItems.size)
        }
    }

    // true selects every row with MessageItemHolder's layout, and false clears the selection. The
    // full-range refresh makes each visible row redraw its selection state.
    fun setSelection(value: Boolean) {
        if (value) {
            itemsAdapter.selectAll(MessageItemHolder.LAYOUT_ID)
        } else {
            itemsAdapter.clearSelection()
        }
        itemsAdapter.notifyItemRangeChanged(0, itemsAdapter.currentItems.size)
    }

}
