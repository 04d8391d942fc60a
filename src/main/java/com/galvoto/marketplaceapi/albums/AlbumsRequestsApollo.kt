/*
 * Wraps three Apollo album queries as RxJava Singles: album details, one page of album tracks, and
 * the album's attached licenses. The companion functions all go through one lazily created
 * instance, whose client is read from MarketplaceApiWrapper on each use. Each mapper pulls a
 * single fragment out of the response and throws ParsingException when it is missing. The tracks
 * call then hands the page's track ids to MarketplaceApiWrapper before emitting the page
 * unchanged.
 */
package com.galvoto.marketplaceapi.albums

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.GetAlbumDetailsTracksQuery
import com.galvoto.GetLicensesFromAlbumQuery
import com.galvoto.GetPublishAlbumQuery
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.AlbumFragment
import com.galvoto.fragment.PageAlbumAssetListFragment
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

class AlbumsRequestsApollo private constructor() {

    /**
     * A getter rather than a stored field, so every request uses whatever client
     * MarketplaceApiWrapper.API holds at call time.
     */
    private val apolloClient: ApolloClient get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder {
        val INSTANCE = AlbumsRequestsApollo()
    }

    companion object {
        private const val TAG = "ALBUMS_REQ_APOLLO"
        private val instance by lazy { Holder.INSTANCE }

        //Get details
        fun getAlbumDetails(albumId: String): Single<AlbumFragment> {
            // A null album or a null albumFragment both end in the same ParsingException.
            return instance.apolloClient.querySingleRx2(GetPublishAlbumQuery(albumId), mapper = { data ->
                return@querySingleRx2 data.album?.albumFragment
                    ?: throw ParsingException.decodingException(
                        data.toString(),
                        "albumFragment is null"
                    )
            })
        }

        // Marks the purchased tracks of the loaded page as verified
        fun getAlbumTracksDetails(
            params: Params
        ): Single<PageAlbumAssetListFragment> {
            return instance.apolloClient.querySingleRx2(
                GetAlbumDetailsTracksQuery(
                    params.albumId,
                    params.page,
                    params.size,
                    params.filters
                ),
                mapper = { data ->
                    return@querySingleRx2 data.album?.assets?.pageAlbumAssetListFragment
                        ?: throw ParsingException.decodingException(
                            data.toString(),
                            "PageAlbumAssetFragment is null"
                        )
                })
                .map { page ->
                    val ids =
                        page.content?.mapNotNull { asset -> asset?.albumAssetListFragment?.track?.trackFragment?.id }
                    // When page.content is null, an empty list is passed, so this call is still
                    // made once per loaded page.
                    MarketplaceApiWrapper.applyPurchasedVerifiedItems(ids ?: listOf())
                    page
                }
        }

        // Pairs the album owner's member id with the album's licenses
        fun getAlbumLicenses(
            albumId: String, page: Int = 0, size: Int = 50
        ): Single<Pair<String, PageSimpleContractFragment>> {

            // Both optionals are always present, since size and page are non-null Ints, so the
            // server always receives the defaults of 50 and 0 unless the caller overrides them.
            return instance.apolloClient.querySingleRx2(
                GetLicensesFromAlbumQuery(
                    id = albumId,
                    size = Optional.presentIfNotNull(size),
                    page = Optional.presentIfNotNull(page)
                ),
                mapper = { data ->
                    val contracts = data.album?.attachedContracts?.pageSimpleContractFragment
                        ?: throw ParsingException.decodingException(
                            data.toString(),
                            "track.attachedContractsEnabled is null"
                        )
                    return@querySingleRx2 (data.album?.profile?.memberId ?: "") to contracts
                })
        }

    }

    /**
     * Built by running the lambda at construction, for example Params.build { albumId = "a1" }.
     * albumId is lateinit, so the lambda must set it; otherwise getAlbumTracksDetails fails when
     * it reads params.albumId.
     */
    data class Params(private val init: Params.() -> Unit) : SearchSuperParams() {
        lateinit var albumId: String
        /**
         * Defaults to an empty map, so the tracks query gets no filters unless the lambda sets
         * some.
         */
        var filters: Map<String, String> = mutableMapOf()

        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

}
