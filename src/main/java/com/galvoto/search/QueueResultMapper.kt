package com.galvoto.search

import com.galvoto.api.algolia.PagedResponseAlgolia
import com.galvoto.models.player.Playable
import com.galvoto.search.models.NewDefaultSearch

/**
 * One Algolia page of search results as the playables a queue adds: hits that cannot be read and
 * items that cannot play are left out.
 */
internal object QueueResultMapper : (PagedResponseAlgolia) -> List<Playable> {
    override fun invoke(page: PagedResponseAlgolia): List<Playable> {
        if (page.hits.isEmpty()) return listOf()
        return NewDefaultSearch.initWithSafe(page.hits)?.searchItems?.filterIsInstance<Playable>() ?: listOf()
    }
}
