/*
 * Builds the actions a track offers as a map keyed by ActionKey, with each PlayableAction wrapping
 * a callback that receives the activity. Five entries are always present: more options, like,
 * details, artist and lyrics. A cart entry is added only for offer-only or priced tracks. The
 * navigation callbacks cast the activity to MainActivityCallbacks and do nothing when the cast
 * fails.
 */
package com.galvoto.mobile

import com.galvoto.cart.models.PlayableTrackSimple
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.lyrics.LyricsPadFragment
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.PlayableAction
import com.galvoto.views.store.SocialInteractionStore

object TrackActionsFactory : (PlayableTrackSimple) -> Map<ActionKey, PlayableAction> {
    override fun invoke(track : PlayableTrackSimple): Map<ActionKey, PlayableAction> {
        // The map is mutable so the cart entry can be added after construction.
        val actions = mutableMapOf<ActionKey, PlayableAction>(
            ActionKey.MORE_OPTIONS to PlayableAction({ activity ->
                (activity as? MainActivityCallbacks)?.showBottomSheet(TrackMoreOptionsSheetFragment.newInstance(track.id))
            }),
            ActionKey.LIKE to PlayableAction({ activity ->
                val vm = SocialInteractionStore()
                // A new SocialInteractionStore is created on each invocation. A failed activity
                // cast passes null to switchLike instead of skipping the call, and the hard cast
                // of track throws a ClassCastException if the track does not implement
                // SocialInteractionInterface.
                vm.switchLike(activity as? MainActivityCallbacks, track as SocialInteractionInterface)
            }),
            ActionKey.DETAILS to PlayableAction({ activity ->
                (activity as? MainActivityCallbacks)?.pushFragment(TrackDetailsFragment.newInstance(track.id))
            }),
            ActionKey.ARTIST to PlayableAction({ activity ->
                (activity as? MainActivityCallbacks)?.pushFragment(ProfileDetailsFragment.newInstance(track.profile.id))
            }),
            ActionKey.LYRICS to PlayableAction({ activity ->
                (activity as? MainActivityCallbacks)?.pushFragment(LyricsPadFragment.newInstance(track.idV2))
            })
        )
        // For example, a track with price 0 and isOfferOnly false gets no CART entry, while a
        // track with price 0 and isOfferOnly true still gets one.
        if(track.isOfferOnly || track.price > 0) {
            actions[ActionKey.CART] = (PlayableAction({ activity ->
                (activity as? MainActivityCallbacks)?.openSelectLicenseFragment(track.id)
            }))
        }
        return actions
    }
}
