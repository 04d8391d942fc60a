/*
 * Shows the bottom sheet of actions for one track inside a cart negotiation. It is built from a
 * CartTrack and the id of its parent cart item, both passed through the arguments Bundle. onCreate
 * restores both values. loadOptions then lists a header, an optional license preview that also
 * receives the parent id, a play action, and an optional details screen. Every branch treats the
 * content as a TRACK, and no remove action is offered.
 */
package com.galvoto.cart.sheets

import android.os.Bundle
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.fragments.ContractPreviewFragment
import com.galvoto.cart.holders.CartItemHeaderHolder
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.models.CartTrack
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class CartNegotiationTrackItemSheetFragment : SimpleOptionsSheetFragment() {

    companion object {

        /**
         * TAG and NAME hold the same values as in CartItemSheetFragment, so both sheets report the
         * same tagName and propertyName.
         */
        private const val TAG = "CART_ITEM_OPT_SHEET_FRAG"
        private const val NAME = "CartItemOptionsSheet"
        private const val KEY_CART_ITEM = "CART_ITEM_KEY"
        private const val KEY_PARENT_ITEM_ID = "PARENT_ITEM_ID_KEY"

        // Emits the id of the track chosen for playback from the sheet
        val onPlayTrackFromItemSheet = PublishSubject.create<String>()

        /**
         * A null cartTrack is stored as is, and loadOptions then returns an empty list.
         */
        fun newInstance(cartTrack: CartTrack?, parentId: String): CartNegotiationTrackItemSheetFragment {
            return CartNegotiationTrackItemSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CART_ITEM, cartTrack)
                    putString(KEY_PARENT_ITEM_ID, parentId)
                }
            }
        }
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override var isPrivate: Boolean = false


    var cartTrack: CartTrack? = null
    /**
     * Stays an empty string when the argument is missing, and is passed unchanged to the license
     * preview.
     */
    var parentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            cartTrack = it.getParcelable(KEY_CART_ITEM) as? CartTrack
            // A wrong Parcelable type gives null through the safe cast, and a missing parent id
            // gives the empty string.
            parentId = it.getString(KEY_PARENT_ITEM_ID) ?: ""
        }
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options: MutableList<IFlexible<*>> = mutableListOf()

        // Without a track the sheet has no entries, not even the header.
        val item = cartTrack ?: return options

        options.add(
            CartItemHeaderHolder(
                avatar = item.artwork,
                cartItemType = CartItemType.TRACK,
                title = item.getCartTitle(requireContext()),
                subtitle = item.getCartSubtitle(requireContext())
            )
        )

        // The license preview is shown only when the track can edit its license. Unlike the
        // cart-item sheet, it also passes parentId so the preview knows which cart item the track
        // belongs to.
        if (item.isAbleToEditLicense()) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_document_check_line_24,
                        R.color.white,
                        R.string.lb_show_license,
                        action = {
                            mainActivityCallbacks?.pushFragment(
                                ContractPreviewFragment.newInstance(itemId = item.id, content = item, parentId = parentId)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // Play is added unconditionally because this sheet only ever shows a track. It emits on
        // this sheet's own subject, not on CartItemSheetFragment.onPlayTrackFromSheet.
        options.add(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_player_play_line_24,
                    R.color.white,
                    R.string.lb_play_track,
                    action = {
                        onPlayTrackFromItemSheet.onNext(item.id)
                    }
                ),
                mainActivityCallbacks
            )
        )

        // The details fragment is created eagerly with the track's own id and TRACK type. When the
        // result is null, the details entry is skipped.
        val contentFragment = CartWrapper.openDetailsContent.invoke(item.id, CartItemType.TRACK)

        contentFragment?.let {
            options.add(
                OptionSheetHolder(
                    Option(
                        CartItemType.TRACK.getSheetDrawableRes(),
                        R.color.appPrimaryColor,
                        CartItemType.TRACK.getSheetLabelRes(),
                        action = {
                            mainActivityCallbacks?.pushFragment(it)
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        return options
    }
}
