/*
 * Shows a bottom sheet of actions for a single cart item. newInstance stores the item and a
 * negotiation flag in the fragment arguments, and onCreate reads them back into fields.
 * loadOptions builds the rows from those fields in a fixed order: a header, an optional license
 * row, rows that depend on the data type, and an optional remove row. Each action reaches the host
 * through mainActivityCallbacks or the activity, and becomes a no-op when the cast it needs fails.
 */
package com.galvoto.mobile.cart.sheets

import android.os.Bundle
import android.os.Parcelable

import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.holders.CartItemHeaderHolder
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.details.TrackDetailsFragment
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.mobile.queues.TracksQueue
import com.galvoto.models.menus.Option
import com.galvoto.models.player.Playable
import com.galvoto.negotiations.NegotiationFragment
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder

import eu.davidea.flexibleadapter.items.IFlexible

class CartItemOptionsSheetFragment : SimpleOptionsSheetFragment() {
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    /**
     * Filled in by onCreate and left null when the stored parcelable is not a CartItem.
     */
    var item: CartItem<*>? = null
    /**
     * Left null only when the fragment has no arguments; otherwise getBoolean gives false if the
     * key is missing.
     */
    var isNegotiationTrack: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            item = args.getParcelable<Parcelable>(KEY_CART_ITEM) as? CartItem<*>
            isNegotiationTrack = args.getBoolean(KEY_NEGOTIATION_TRACK)
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {
        val list = mutableListOf<IFlexible<*>>()

        val holderItem = item ?: return list
        val holderLicense = holderItem.license
        // If onCreate has not set both fields, the sheet stays empty rather than partly built.
        val holderIsNegotiationTrack = isNegotiationTrack ?: return list

        // The header is always the first row. Media supplies artwork and a placeholder resource, a
        // NegotiationOffer supplies its buyer's avatar, and any other data gets no image.
        when (val data = holderItem.data) {
            is Media -> {
                list.add(
                    CartItemHeaderHolder(
                        data.artwork(), data.placeholderRes, holderItem.getTitle(context), holderItem.getTitleCartDetails(context)
                    )
                )
            }
            else -> {
                list.add(
                    CartItemHeaderHolder(
                        (data as? NegotiationOffer)?.buyer?.avatar, null, holderItem.getTitle(context), holderItem.getTitleCartDetails(context)
                    )
                )
            }
        }

        // The license is captured here, but the musician is read only when the row is tapped; a
        // null musician makes the tap do nothing.
        if (holderLicense != null) {
            val option = Option(
                R.drawable.ic_license_24,
                R.color.white,
                R.string.lb_show_license,
                action = {
                    holderItem.musician?.let { musician ->
                        mainActivityCallbacks?.showFragment(LicenseNavDialogFragment.newInstance(
                            holderLicense,
                            musician,
                            holderItem.data as? Media
                        ))
                    }
                }
            )

            list.add(OptionSheetHolder(option, mainActivityCallbacks))
        }

        // Data types other than these three add no navigation rows.
        when (holderItem.data) {
            is Track -> {
                val playOption = Option(
                    R.drawable.ic_play_24,
                    R.color.white,
                    R.string.lb_play_track,
                    action = {
                        val callback = activity as? PlayerCallbacks

                        val queue = TracksQueue(
                            TRACKS_PLAY_ID,
                            holderItem.data as Playable,
                            listOf(holderItem.data),
                            true
                        )

                        callback?.player?.play(queue)
                    }
                )
                list.add(OptionSheetHolder(playOption, mainActivityCallbacks))

                // The row is pushed only when mainActivityCallbacks also implements
                // NavigationCallbacks; otherwise tapping it does nothing.
                val goToTrackOption = Option(
                    R.drawable.ic_track_24,
                    R.color.white,
                    R.string.lb_go_to_track,
                    action = {
                        mainActivityCallbacks?.let {
                            (it as? NavigationCallbacks)?.pushFragment(
                                TrackDetailsFragment.newInstance((holderItem.data as Track).id)
                            )
                        }
                    }
                )
                list.add(OptionSheetHolder(goToTrackOption, mainActivityCallbacks))
            }
            is Album -> {
                val option = Option(
                    R.drawable.ic_album_24,
                    R.color.white,
                    R.string.lb_go_to_album,
                    action = {
                        mainActivityCallbacks?.let {
                            (it as? NavigationCallbacks)?.pushFragment(
                                AlbumDetailsFragment.newInstance("AM" + (holderItem.data as Album).idV2)
                            )
                        }
                    }
                )

                list.add(OptionSheetHolder(option, mainActivityCallbacks))
            }
            is NegotiationOffer -> {
                val option = Option(
                    R.drawable.ic_negotiations_24,
                    R.color.white,
                    R.string.lb_go_to_negotiation,
                    action = {
                        mainActivityCallbacks?.let {
                            (it as? NavigationCallbacks)?.pushFragment(
                                NegotiationFragment.newInstance((holderItem.data as NegotiationOffer).id)
                            )
                        }
                    }
                )

                list.add(OptionSheetHolder(option, mainActivityCallbacks))
            }
        }

        // Negotiation tracks cannot be removed from here. Because newInstance defaults the flag to
        // false, the remove row appears unless the caller passes true.
        if (!holderIsNegotiationTrack) {
            val option = Option(
                R.drawable.ic_remove_white_24,
                R.color.white,
                R.string.lb_remove,
                action = {
                    CartStore.removeItem(activity, holderItem)
                }
            )

            list.add(OptionSheetHolder(option, mainActivityCallbacks))
        }

        // Final order is header, license, type-specific rows, then remove, each row present only
        // when its condition held.
        return list
    }

    companion object {
        /**
         * Identifier passed to TracksQueue for the single-track queue built by the play action.
         */
        private const val TRACKS_PLAY_ID = "TRACKS_PLAY_ID"

        private const val KEY_CART_ITEM = "CART_ITEM_KEY"
        private const val KEY_NEGOTIATION_TRACK = "NEGOTIATION_TRACK_KEY"

        private const val TAG = "CART_ITEM_OPT_SHEET_FRAG"
        private const val NAME = "CartItemOptionsSheet"

        /**
         * The item must be Parcelable, since putParcelable stores it; onCreate reads both values
         * back under the same keys.
         */
        fun newInstance(item: CartItem<*>, isNegotiationTrack: Boolean = false) : CartItemOptionsSheetFragment {
            val args = Bundle()

            args.putParcelable(KEY_CART_ITEM, item)
            args.putBoolean(KEY_NEGOTIATION_TRACK, isNegotiationTrack)

            // Passing the values through arguments rather than fields lets Android restore them
            // when it recreates the fragment.
            return CartItemOptionsSheetFragment().apply { arguments = args }
        }
    }
}
