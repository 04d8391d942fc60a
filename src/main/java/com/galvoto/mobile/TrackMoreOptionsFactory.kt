/*
 * Builds the more options bottom sheet for a media item and picks the newInstance overload by the
 * media's concrete type.
 */
package com.galvoto.mobile

import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.search.models.TrackSearch
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

object TrackMoreOptionsFactory : (MediaInterface) -> BottomSheetDialogFragment {
    override fun invoke(media: MediaInterface): BottomSheetDialogFragment {
        // TrackSearch and Track each go to their own overload with the object itself.
        return if (media is TrackSearch) {
            TrackMoreOptionsSheetFragment.newInstance(media)
        } else if (media is Track) {
            TrackMoreOptionsSheetFragment.newInstance(media)
        } else {
            // Any other media is passed by its objectId only.
            TrackMoreOptionsSheetFragment.newInstance(media.objectId)
        }
    }
}
