/*
 * Shows a bottom sheet of actions for one cart item. newInstance stores the CartItem in the
 * arguments Bundle, onCreate reads it back into item, and the overridden loadOptions turns it into
 * a header followed by conditional actions. Options that open screens push fragments through
 * mainActivityCallbacks. Play and remove choices are instead published on PublishSubjects held in
 * the companion object, so every instance of this sheet emits to the same subscribers.
 */
package com.galvoto.cart.sheets

import android.os.Bundle
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.fragments.ContractPreviewFragment
import com.galvoto.cart.holders.CartItemHeaderHolder
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartItemType
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.subjects.PublishSubject

class CartItemSheetFragment : SimpleOptionsSheetFragment() {

    companion object {

        private const val TAG = "CART_ITEM_OPT_SHEET_FRAG"
        private const val NAME = "CartItemOptionsSheet"
        private const val KEY_CART_ITEM = "CART_ITEM_KEY"

        // Emits the cart item chosen for removal from the sheet
        val onRemoveCartItemFromSheet = PublishSubject.create<CartItem>()
        // Emits the id of the track chosen for playback from the sheet
        val onPlayTrackFromSheet = PublishSubject.create<String>()

        /**
         * A null item is accepted and stored as is; loadOptions then produces an empty list.
         */
        fun newInstance(item: CartItem?): CartItemSheetFragment {
            return CartItemSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CART_ITEM, item)
                }
            }
        }
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override var isPrivate: Boolean = false


    /**
     * Stays null until onCreate restores it from the arguments, and stays null if the stored value
     * is missing or not a CartItem.
     */
    var item: CartItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The safe cast yields null instead of throwing when the Parcelable under the key has
            // another type.
            val album = it.getParcelable(KEY_CART_ITEM) as? CartItem
            item = album
        }
    }

    /**
     * Options are added in a fixed order: header, license, play, details, remove. For example, a
     * TRACK item whose content cannot edit its license and that has no details fragment gives
     * three entries: header, play, remove.
     */
    override fun loadOptions(): MutableList<IFlexible<*>> {
        val options: MutableList<IFlexible<*>> = mutableListOf()

        // Without an item the sheet gets no entries at all, not even the header.
        val item = item ?: return options

        options.add(CartItemHeaderHolder(item.contentCart.artwork, item.type, item.contentCart.getCartTitle(requireContext()), item.contentCart.getCartSubtitle(requireContext())))

        // The license preview is listed only when the content reports it can edit its license;
        // tapping it opens ContractPreviewFragment for this item's id and content.
        if (item.contentCart.isAbleToEditLicense()) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_document_check_line_24,
                        R.color.white,
                        R.string.lb_show_license,
                        action = {
                            mainActivityCallbacks?.pushFragment(
                                ContractPreviewFragment.newInstance(itemId = item.id, content = item.contentCart)
                            )
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // Playback is offered only for TRACK items, and the subject carries just the item id.
        if (item.type == CartItemType.TRACK) {
            options.add(
                OptionSheetHolder(
                    Option(
                        R.drawable.ic_player_play_line_24,
                        R.color.white,
                        R.string.lb_play_track,
                        action = {
                            onPlayTrackFromSheet.onNext(item.id)
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // The details fragment is created right away while the list is built, not when the option
        // is tapped. When openDetailsContent returns null, the details option is left out.
        val contentFragment = CartWrapper.openDetailsContent.invoke(item.id, item.type)

        contentFragment?.let {
            options.add(
                OptionSheetHolder(
                    Option(
                        item.type.getSheetDrawableRes(),
                        R.color.appPrimaryColor,
                        item.type.getSheetLabelRes(),
                        action = {
                            mainActivityCallbacks?.pushFragment(it)
                        }
                    ),
                    mainActivityCallbacks
                )
            )
        }

        // Remove is always the last option, and unlike play it emits the whole CartItem rather
        // than its id.
        options.add(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_remove_delete_24,
                    null,
                    R.string.lb_remove_from_cart,
                    titleColorRes = R.color.appNegativeColor,
                    action = {
                        onRemoveCartItemFromSheet.onNext(item)
                    }
                ),
                mainActivityCallbacks
            )
        )

        return options
    }
}
