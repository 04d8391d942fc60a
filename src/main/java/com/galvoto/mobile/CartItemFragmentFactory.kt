/*
 * Maps a cart item's id and type to the details fragment for that item, or to null for any type
 * without a matching screen.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment
import com.galvoto.cart.models.CartItemType
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.negotiations.NegotiationFragment

object CartItemFragmentFactory : (String, CartItemType) -> Fragment? {
    override fun invoke(id: String, type: CartItemType): Fragment? {
        return when (type) {
            CartItemType.TRACK -> TrackDetailsFragment.newInstance(id)
            CartItemType.SOUND_KIT -> SoundKitDetailsFragment.newInstance(id)
            CartItemType.ALBUM -> AlbumDetailsFragment.newInstance(id)
            // Every "ND" in the id is removed and the part before the first ":" is kept, e.g.
            // "ND42:7" becomes "42:7", then "42", then negotiation 42.
            CartItemType.NEGOTIATION_TRACK -> {
                //Negotiation
                val negotiationId = id.replace("ND", "")
                    .split(":")
                    .firstOrNull()
                // If that part is not an integer, e.g. "abc:1", the result is null rather than a
                // fragment.
                negotiationId?.toIntOrNull()?.let {
                    NegotiationFragment.newInstance(it)
                }
            }
            else -> null
        }
    }
}
