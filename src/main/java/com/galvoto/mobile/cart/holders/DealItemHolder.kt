/*
 * Shows one negotiated deal item in the cart list, with track artwork, the track title and a
 * subtitle of duration and license name. It exposes the NegotiationDealItemForm as its model, and
 * equality is based on that form's id. In remove mode the header's more-options control is hidden,
 * though its callback is still handed to the header.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDealItemBinding
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.models.NegotiationDealItemForm
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DealItemHolder(
    private val negotiationDealItem: NegotiationDealItemForm,
    private val license: SimpleLicense?,
    private val isModeRemove: Boolean,
    private val moreOptionCallback: (() -> Unit)?
) : AbstractFlexibleItem<DealItemHolder.ViewHolder>(), IHolder<NegotiationDealItemForm> {

    companion object {
        private const val TAG = "CART_ITEM_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_deal_item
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
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.also { viewHolder ->
            viewHolder.binding.also { viewBinding ->
                with(viewBinding) {
                    // When the artwork URL is null, the placeholder drawable is shown. The image
                    // is drawn square, sized by cartItemHeight and rounded by the default radius.
                    imagePreview.updateAvatar(
                        url = negotiationDealItem.track?.details?.artwork,
                        defaultRs = R.drawable.ic_placeholder_track_88,
                        max = R.dimen.cartItemHeight,
                        format = ImageFormat.SQUARE,
                        radius = R.dimen.appDefaultRadius
                    )


                    // A null title becomes an empty string. The subtitle joins duration and
                    // license name around a dot, so "3:20" and "Basic" give "3:20 ∙ Basic".
                    headerDescriptionView.update(
                        negotiationDealItem.track?.details?.title.orEmpty(),
                        String.format("%s \u2219 %s", negotiationDealItem.track?.details?.duration, license?.name),
                        moreOptionCallback
                    )
                    // Runs after update, so in remove mode the more-options control stays hidden
                    // even though a callback was set.
                    headerDescriptionView.hideMoreOption(hide = isModeRemove)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two items for the same deal id count as equal even when their license or mode differ, so
        // the adapter treats them as the same row.
        return this === other || javaClass == other?.javaClass && other is DealItemHolder &&
                model.id == other.model.id
    }

    override fun hashCode(): Int {
        // Hashes the same id that equals compares, so equal items hash alike.
        return model.id.hashCode()
    }

    override fun getModel(): NegotiationDealItemForm {
        return negotiationDealItem
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewDealItemBinding =
            RecyclerviewDealItemBinding.bind(view)
    }
}
