package com.galvoto.api.feeds.models

/**
 * An item of a feed, whatever its kind, with the musician who posted it.
 */
interface MediaAPI {
    val feedCreator: FeedCreatorAPI?
}
