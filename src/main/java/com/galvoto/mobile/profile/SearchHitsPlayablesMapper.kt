/*
 * Turns a paged search response into playables: hits are parsed into a NewDefaultSearch and
 * non-Playable items are filtered out, while empty hits or a null parse result give an empty list.
 */
package com.galvoto.mobile.profile

import com.galvoto.api.algolia.PagedResponseAlgolia
import com.galvoto.models.player.Playable
import com.galvoto.search.models.NewDefaultSearch
import io.reactivex.rxjava3.functions.Function

internal object SearchHitsPlayablesMapper : Function<PagedResponseAlgolia, List<Playable>> {
    override fun apply(pagination: PagedResponseAlgolia): List<Playable> =
        (if (pagination.hits.isNotEmpty()) NewDefaultSearch.initWithSafe(pagination.hits) else NewDefaultSearch(ArrayList()))?.searchItems?.filterIsInstance<Playable>() ?: listOf()
}
