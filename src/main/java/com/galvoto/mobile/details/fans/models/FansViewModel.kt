/*
 * View model for a fan list, built on FilteredViewModel with Fan items and
 * FansRequestsApollo.Params paging. The given FansStore feeds the base class and supplies the
 * media type, which is kept to pick the empty-list label.
 */
package com.galvoto.mobile.details.fans.models

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.galvoto.fragments.viewmodels.FilteredViewModel
import com.galvoto.marketplaceapi.fans.FansRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.details.fans.store.FansStore
import com.galvoto.mobile.details.models.TypeMedia

class FansViewModel constructor(store: FansStore, @LayoutRes mainLayoutIDs : Array<Int> = arrayOf(), @LayoutRes headerLayoutIDs : Array<Int> = arrayOf()):
        FilteredViewModel<Fan, FansRequestsApollo.Params>(store, mainLayoutIDs, headerLayoutIDs) {

    //region Variables

    val typeMedia: TypeMedia

    //endregion

    //region Init Methods

    init {
        // Copied once at construction, so the label choice stays fixed for this view model.
        typeMedia = store.typeMedia
    }

    //endregion

    //region Methods

    @StringRes
    fun getFansPlaceholderLabel(): Int? {
        // Only TRACK and ALBUM have placeholder text. SOUND_KIT returns null, so callers must cope
        // with having no label.
        return when (typeMedia) {
            TypeMedia.TRACK -> R.string.txt_no_fans_liked_or_reposted_this_track
            TypeMedia.ALBUM -> R.string.txt_no_fans_liked_or_reposted_this_album
            else -> null
        }
    }

    //endregion
}
