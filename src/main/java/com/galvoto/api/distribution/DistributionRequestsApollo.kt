/*
 * Wraps the distribution GraphQL queries and mutations for artists, albums, tracks, collaborations
 * and track order as RxJava Singles. Each companion function builds the generated operation from
 * its arguments and gets a call from the shared Apollo client through a lazily created singleton.
 * It then turns that call into a Single with the ApolloSingleRx or ApolloSingleWithErrorsRx
 * builder, moves subscription to the io scheduler, and maps the response data down to one
 * fragment. Queries set an HTTP cache policy, NETWORK_ONLY for all but the track defaults, while
 * mutations are sent as built. CreateParams, Params and SpotifySearchParams are filled by a
 * receiver lambda that their init blocks run, so values set there are in place once the
 * constructor returns.
 */
package com.galvoto.api.distribution

import android.util.Log

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleWithErrorsRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseWithErrorsApolloCallbackSingleRx
import com.galvoto.api.common.extensions.toValidData
import com.galvoto.distribution.ArchiveCollaborationMutation
import com.galvoto.distribution.CreateCollaborationTrackMutation
import com.galvoto.distribution.CreateDistributionAlbumMutation
import com.galvoto.distribution.CreateDistributionArtistMutation
import com.galvoto.distribution.CreateDistributionTrackMutation
import com.galvoto.distribution.DeleteDistributionAlbumMutation
import com.galvoto.distribution.DeleteDistributionTrackMutation
import com.galvoto.distribution.GetAppleMusicArtistsQuery
import com.galvoto.distribution.GetDetailsDistributionAlbumQuery
import com.galvoto.distribution.GetDistributionAlbumQuery
import com.galvoto.distribution.GetDistributionAlbumsQuery
import com.galvoto.distribution.GetDistributionDefaultsQuery
import com.galvoto.distribution.GetDistributionTrackDefaultsQuery
import com.galvoto.distribution.GetDistributionTrackQuery
import com.galvoto.distribution.GetSpotifyArtistsQuery
import com.galvoto.distribution.PostSetAlbumTrackPositionMutation
import com.galvoto.distribution.SendToReviewDistributionAlbumMutation
import com.galvoto.distribution.TakedownDistributionAlbumMutation
import com.galvoto.distribution.UpdateCollaborationTrackMutation
import com.galvoto.distribution.UpdateDistributeDistributionAlbumMutation
import com.galvoto.distribution.UpdateDistributionAlbumMutation
import com.galvoto.distribution.UpdateDistributionArtistMutation
import com.galvoto.distribution.UpdateDistributionTrackMutation
import com.galvoto.distribution.UpdateRefreshDistributionAlbumMutation
import com.galvoto.fragment.AppleMusicArtistFragment
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.fragment.DetailsDistributionAlbumFragment
import com.galvoto.fragment.DistributionAlbumFragment
import com.galvoto.fragment.DistributionAudioLocaleFragment
import com.galvoto.fragment.DistributionContributorRoleFragment
import com.galvoto.fragment.DistributionDefaultsFragment
import com.galvoto.fragment.DistributionTrackFragment
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.PageDistributionAlbumFragment
import com.galvoto.fragment.PageSpotifyArtistFragment
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.type.AlbumStatus
import com.galvoto.type.ArtistInput
import com.galvoto.type.CollaborationInput
import com.galvoto.type.DistributionAlbumInput
import com.galvoto.type.DistributionTrackInput

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so the only instance is the one made in Holder and reached through
 * the companion's lazy property; callers use the companion functions and never hold an instance.
 */
class DistributionRequestsApollo private constructor() {
    /**
     * A getter with no backing field, so APIWrapper.API.apolloClientV2 is read on every request. A
     * replaced client is picked up by the next call.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * The nested object is initialized on first access, so INSTANCE is created only when the
     * companion's lazy property is first read.
     */
    internal object Holder {
        val INSTANCE = DistributionRequestsApollo()
    }

    companion object {
        private const val TAG = "DISTRIBUTION_REQ_APOLLO"

        /**
         * The lazy delegate reads Holder.INSTANCE on first use and returns that same object
         * afterwards. Every request goes through it only to reach the apolloClient getter.
         */
        private val instance: DistributionRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Sends searchKeyword, limit and pointer from the SearchSuperParams base. A null keyword
         * is replaced by an empty string, so the query always receives a non-null search argument.
         */
        fun getSpotifyArtists(params: SpotifySearchParams): Single<PageSpotifyArtistFragment?> {
            val request = GetSpotifyArtistsQuery(
                    params.searchKeyword ?: "",
                    params.limit,
                    params.pointer
            )

            // NETWORK_ONLY makes the HTTP layer fetch from the server instead of answering from a
            // stored response. The same builder step is repeated in every query below except
            // getTrackDefaults.
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            // The builder takes the prepared call and a factory for its response handler.
            // subscribeOn then moves the subscription, and with it the request, onto the io
            // scheduler rather than the caller's thread.
            return ApolloSingleRx.Builder<GetSpotifyArtistsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data ->
                        val spotifyUri = data.spotifyUri
                        // Reads spotifyUri and then its PageSpotifyArtistFragment. A null at
                        // either step makes the mapper return null instead of throwing.
                        spotifyUri?.fragments?.pageSpotifyArtistFragment
                    }
        }

        /**
         * The id is passed straight to the query. The mapper walks appleArtistCatalog to its
         * AppleMusicArtistFragment.
         */
        fun getAppleMusicArtists(id: String): Single<AppleMusicArtistFragment?> {
            val request = GetAppleMusicArtistsQuery(id)

            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            return ApolloSingleRx.Builder<GetAppleMusicArtistsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.appleArtistCatalog?.fragments?.appleMusicArtistFragment }
        }


        /**
         * Reads the full album fragment through member, artist and album. getAlbumTracks sends
         * this same query and keeps only the track list.
         */
        fun getAlbum(id: String): Single<DistributionAlbumFragment?> {
            val request = GetDistributionAlbumQuery(id)
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            return ApolloSingleRx.Builder<GetDistributionAlbumQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.artist?.album?.fragments?.distributionAlbumFragment }
        }

        /**
         * Same path as getAlbum but with the details query, so it yields
         * DetailsDistributionAlbumFragment, the type the distribute, refresh and takedown
         * mutations also return.
         */
        fun getAlbumSimple(id: String): Single<DetailsDistributionAlbumFragment?> {
            val request = GetDetailsDistributionAlbumQuery(id)
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            return ApolloSingleRx.Builder<GetDetailsDistributionAlbumQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.artist?.album?.fragments?.detailsDistributionAlbumFragment }
        }

        /**
         * Both ids go into one query, and the track is read from the album's distributionTrackById
         * field, so a track is always looked up within the given album.
         */
        fun getTrack(albumId: String, trackId: String): Single<DistributionTrackFragment?> {
            val request = GetDistributionTrackQuery(albumId, trackId)
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            return ApolloSingleRx.Builder<GetDistributionTrackQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.artist?.album?.distributionTrackById?.fragments?.distributionTrackFragment }
        }

        /**
         * Sends GetDistributionAlbumQuery, as getAlbum does, and then flattens its tracks.
         * mapNotNull drops null entries and entries without a track fragment, so [t1, null, t3]
         * becomes [t1, t3].
         */
        fun getAlbumTracks(id: String): Single<List<DistributionTrackFragment>?> {
            val request = GetDistributionAlbumQuery(id)
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()

            return ApolloSingleRx.Builder<GetDistributionAlbumQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.artist?.album?.fragments?.distributionAlbumFragment?.tracks?.mapNotNull { item -> item?.fragments?.distributionTrackFragment } }
        }

        /**
         * Passes limit and pointer from SuperParams and albumStatus from Params, which defaults to
         * AlbumStatus.ANY when the build lambda leaves it unset.
         */
        fun getAlbums(params: Params): Single<PageDistributionAlbumFragment> {
            val request = GetDistributionAlbumsQuery(params.limit, params.pointer, params.albumStatus)
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()
            // Unlike the other queries, a missing page is not mapped to null. The elvis branch
            // throws a NetworkException built with -2002 and ERROR_OBJECT_NULL, which the Single
            // delivers to subscribers as an error.
            return ApolloSingleRx.Builder<GetDistributionAlbumsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.artist?.albums?.fragments?.pageDistributionAlbumFragment
                                   ?: throw NetworkException.nullParsingException(-2002, method = "DistributionRequestsApollo::getAlbums", message = GalvoToException.ERROR_OBJECT_NULL)
                    }
        }

        /**
         * Takes no arguments. The mapper reads the defaults fragment directly from member, with no
         * artist step in between.
         */
        fun getDistributionDefaults(): Single<DistributionDefaultsFragment?> {
            val request = GetDistributionDefaultsQuery()
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()
            return ApolloSingleRx.Builder<GetDistributionDefaultsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.member?.fragments?.distributionDefaultsFragment }
        }

        /**
         * The result pairs audio locales with contributor roles. Either side can be null on its
         * own when the server returns no list for it.
         */
        fun getTrackDefaults(): Single<Pair<List<DistributionAudioLocaleFragment>?, List<DistributionContributorRoleFragment>?>> {
            val request = GetDistributionTrackDefaultsQuery()
            // CACHE_FIRST lets a stored HTTP response answer this query before the network is
            // tried, so repeated calls can return the same defaults without a round trip. Every
            // other query in this class sets NETWORK_ONLY.
            val call = instance.apolloClient
                    .query(request)
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.CACHE_FIRST)
                    .build()
            return ApolloSingleRx.Builder<GetDistributionTrackDefaultsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { query ->
                        val audiosList = query.distributionAudioLocales?.mapNotNull { locales -> locales?.fragments?.distributionAudioLocaleFragment }
                        // As with the locales, mapNotNull drops null roles and roles without a
                        // fragment, so a present list only holds usable fragments.
                        val rolesList = query.distributionContributorRoles?.mapNotNull { role -> role?.fragments?.distributionContributorRoleFragment }
                        Pair(audiosList, rolesList)
                    }
        }

        /**
         * Mutations go through mutate with no cache policy set. The created artist comes back from
         * the subscribeArtist field as a FullUserFragment.
         */
        fun createDistributionArtist(artist: ArtistInput): Single<FullUserFragment?> {
            val request = CreateDistributionArtistMutation(artist)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<CreateDistributionArtistMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.subscribeArtist?.fragments?.fullUserFragment }
        }

        /**
         * Same ArtistInput type as the create call, but sent through the update mutation and read
         * from updateDistributionArtist.
         */
        fun updateDistributionArtist(artist: ArtistInput): Single<FullUserFragment?> {
            val request = UpdateDistributionArtistMutation(artist)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<UpdateDistributionArtistMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.updateDistributionArtist?.fragments?.fullUserFragment }
        }

        /**
         * Reads only createParams.album. albumId and the other lateinit fields may stay unset for
         * this call.
         */
        fun createDistributionAlbum(createParams: CreateParams): Single<DistributionAlbumFragment?> {
            val request = CreateDistributionAlbumMutation(createParams.album)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<CreateDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.addDistributionAlbum?.fragments?.distributionAlbumFragment }
        }

        /**
         * Reading createParams.albumId or createParams.album before the lambda set them throws
         * UninitializedPropertyAccessException right here in the function body, before any Single
         * exists. The annotation declares that for Java callers.
         */
        @Throws(Exception::class)
        fun updateDistributionAlbum(createParams: CreateParams): Single<Pair<DistributionAlbumFragment?, List<Error>?>> {
            val request = UpdateDistributionAlbumMutation(createParams.albumId, createParams.album)
            val call = instance.apolloClient
                    .mutate(request)

            // The with-errors builder emits a pair whose first element is the response data. The
            // extracted fragment and that pair go to toValidData, and its result becomes the
            // emitted pair of fragment and GraphQL error list.
            return ApolloSingleWithErrorsRx.Builder<UpdateDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseWithErrorsApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { pair -> pair.toValidData(pair.first?.updateDistributionAlbum?.fragments?.distributionAlbumFragment) }
        }

        /**
         * Only the album id is sent. The updated album comes back as a full
         * DistributionAlbumFragment.
         */
        fun sendToReviewDistributionAlbum(albumId: String): Single<DistributionAlbumFragment?> {
            val request = SendToReviewDistributionAlbumMutation(albumId)
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<SendToReviewDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.sendToReviewDistributionAlbum?.fragments?.distributionAlbumFragment }
        }

        /**
         * The string list is passed to the mutation unchanged with the album id. The album is read
         * back as its details fragment.
         */
        fun distributeDistributionAlbum(albumId: String, list: List<String>): Single<DetailsDistributionAlbumFragment?> {
            val request = UpdateDistributeDistributionAlbumMutation(albumId, list)
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<UpdateDistributeDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.distributeDistributionAlbum?.fragments?.detailsDistributionAlbumFragment }
        }

        /**
         * Emits the deleteDistributionAlbum field of the response as a String, not an album
         * fragment.
         */
        fun deleteDistributionAlbum(albumId: String): Single<String> {
            val request = DeleteDistributionAlbumMutation(albumId)
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<DeleteDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.deleteDistributionAlbum }
        }

        /**
         * Sends only the album id. The refreshed album comes back from refreshDistributionAlbum as
         * a details fragment.
         */
        fun updateRefreshDistributionAlbum(albumId: String): Single<DetailsDistributionAlbumFragment?> {
            val request = UpdateRefreshDistributionAlbumMutation(albumId)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<UpdateRefreshDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.refreshDistributionAlbum?.fragments?.detailsDistributionAlbumFragment }
        }

        /**
         * Takes the same arguments as distributeDistributionAlbum, an album id and a string list,
         * and maps its result the same way from takedownDistributionAlbum.
         */
        fun updateTakedownDistributionAlbumMutation(albumId: String, list: List<String>): Single<DetailsDistributionAlbumFragment?> {
            val request = TakedownDistributionAlbumMutation(albumId, list)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<TakedownDistributionAlbumMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.takedownDistributionAlbum?.fragments?.detailsDistributionAlbumFragment }
        }

        /**
         * Only albumId is read from createParams. The mutation always gets a freshly built
         * DistributionTrackInput, so createParams.track is not sent. The result is the parent
         * album fragment, not the new track.
         */
        fun createDistributionTrack(createParams: CreateParams): Single<DistributionAlbumFragment?> {
            val request = CreateDistributionTrackMutation(createParams.albumId, DistributionTrackInput())
            // Logs the album id under TAG before the request is built. An unset albumId has
            // already thrown on the line above.
            Log.d(TAG, "albumId: " + createParams.albumId)

            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<CreateDistributionTrackMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.addDistributionTrack?.fragments?.distributionAlbumFragment }
        }

        /**
         * Needs createParams.trackId and createParams.track to be set, or building the request
         * throws before a Single is returned.
         */
        @Throws(Exception::class)
        fun updateDistributionTrack(createParams: CreateParams): Single<Pair<DistributionTrackFragment?, List<Error>?>> {
            val request = UpdateDistributionTrackMutation(createParams.trackId, createParams.track)
            val call = instance.apolloClient
                    .mutate(request)

            // As in updateDistributionAlbum, the data and the error list travel as a pair, and
            // toValidData produces the pair that callers receive.
            return ApolloSingleWithErrorsRx.Builder<UpdateDistributionTrackMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseWithErrorsApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { pair -> pair.toValidData(pair.first?.updateDistributionTrack?.fragments?.distributionTrackFragment) }
        }

        /**
         * Only the track id is sent, yet the response is read as the album fragment from
         * deleteDistributionTrack.
         */
        fun deleteDistributionTrack(trackId: String): Single<DistributionAlbumFragment?> {
            val request = DeleteDistributionTrackMutation(trackId)
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<DeleteDistributionTrackMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.deleteDistributionTrack?.fragments?.distributionAlbumFragment }
        }

        /**
         * The CollaborationInput is passed as given, without a CreateParams wrapper, and the new
         * collaboration is read from addCollaboration.
         */
        fun createCollaborationTrack(collaborationInput: CollaborationInput): Single<CollaborationFragment?> {
            val request = CreateCollaborationTrackMutation(collaborationInput)
            val call = instance.apolloClient
                    .mutate(request)

            return ApolloSingleRx.Builder<CreateCollaborationTrackMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.addCollaboration?.fragments?.collaborationFragment }
        }

        /**
         * Needs createParams.collaborationInput and createParams.collaborationID. Note the
         * argument order: input first, then id.
         */
        @Throws(Exception::class)
        fun updateCollaborationTrack(createParams: CreateParams): Single<Pair<CollaborationFragment?, List<Error>?>> {
            val request = UpdateCollaborationTrackMutation(createParams.collaborationInput, createParams.collaborationID)
            val call = instance.apolloClient
                    .mutate(request)

            // The response field read here is setCollaboration, and the errors are carried
            // alongside it in the same way as the other update calls.
            return ApolloSingleWithErrorsRx.Builder<UpdateCollaborationTrackMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseWithErrorsApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { pair -> pair.toValidData(pair.first?.setCollaboration?.fragments?.collaborationFragment) }
        }

        /**
         * Sends ArchiveCollaborationMutation and emits its archiveCollaboration field as a String.
         */
        fun deleteCollaborationTrack(collaborationID: String): Single<String> {
            val request = ArchiveCollaborationMutation(collaborationID)
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<ArchiveCollaborationMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.archiveCollaboration }
        }

        /**
         * next and previous are wrapped with Input.fromNullable, so a null value is sent as an
         * explicit null argument and is not left out of the request. id is always required.
         */
        fun setAlbumTrackPosition(next: String?, previous: String?, id: String): Single<DistributionTrackFragment?> {
            val request = PostSetAlbumTrackPositionMutation(
                    Input.fromNullable(next),
                    Input.fromNullable(previous),
                    id
            )
            val call = instance.apolloClient
                    .mutate(request)
            return ApolloSingleRx.Builder<PostSetAlbumTrackPositionMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { data -> data.setDistributionAlbumTrackPosition?.fragments?.distributionTrackFragment }
        }
    }

    /**
     * Holds the inputs for the create and update calls. Each function reads only the fields it
     * needs, and reading a lateinit field the lambda did not set throws
     * UninitializedPropertyAccessException.
     */
    class CreateParams(private val init: CreateParams.() -> Unit) {
        companion object {
            /**
             * Same as calling the constructor, so CreateParams.build { albumId = "a"; album =
             * input } and CreateParams { ... } give the same result.
             */
            fun build(init: CreateParams.() -> Unit) = CreateParams(init)
        }

        lateinit var albumId: String
        lateinit var album: DistributionAlbumInput

        lateinit var trackId: String
        lateinit var track: DistributionTrackInput

        lateinit var collaborationID: String
        lateinit var collaborationInput: CollaborationInput

        /**
         * The lambda runs once, during construction, against this instance. The fields have no
         * initializers, so only the lambda gives them values.
         */
        init {
            init.invoke(this)
        }
    }

    /**
     * As a data class whose only constructor property is the init lambda, its generated equals,
     * hashCode and copy work from that lambda and not from the var fields below.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {

        var query: String = ""
        var appleID: String = ""
        var albumId: String = ""
        var trackId: String = ""
        /**
         * Defaults to ANY, so getAlbums asks for albums of any status unless the build lambda sets
         * another value.
         */
        var albumStatus: AlbumStatus = AlbumStatus.ANY

        companion object {
            /**
             * Same as calling the constructor with the lambda.
             */
            fun build(init: Params.() -> Unit) =
                    Params(init)
        }

        /**
         * This block sits after the property declarations, so their default values are assigned
         * first and the lambda then overrides them. Moving it above the vars would reset the
         * lambda's values to the defaults. SuperParams fields are set up before this class body
         * runs, so the lambda can set limit and pointer too.
         */
        init {
            init.invoke(this)
        }
    }

    /**
     * Adds no fields of its own. getSpotifyArtists reads searchKeyword, limit and pointer from
     * SearchSuperParams.
     */
    class SpotifySearchParams(private val init: SpotifySearchParams.() -> Unit) : SearchSuperParams() {

        companion object {
            fun build(init: SpotifySearchParams.() -> Unit) = SpotifySearchParams(init)
        }

        /**
         * The base class is initialized before this block, so values the lambda assigns to
         * inherited fields are kept.
         */
        init {
            init.invoke(this)
        }
    }

}
