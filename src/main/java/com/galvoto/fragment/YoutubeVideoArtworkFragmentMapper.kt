/*
 * Exposes YoutubeVideoArtworkFragment's companion invoke as a ResponseFieldMapper, which that
 * companion's Mapper() function hands out for reading the fragment from a response.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class YoutubeVideoArtworkFragmentMapper : ResponseFieldMapper<YoutubeVideoArtworkFragment> {
    override fun map(responseReader: ResponseReader): YoutubeVideoArtworkFragment =
        com.galvoto.fragment.YoutubeVideoArtworkFragment.invoke(responseReader)
}
