/*
 * Builds one Retrofit service for track endpoints and exposes it through companion functions. Each
 * function turns a parameter object into query values and wraps the Retrofit call in a SingleV2Rx
 * with a ResponseCallbackV2Rx handler. It then subscribes on the io scheduler and maps the payload
 * to what the caller needs. Callers create Params, PostParams or SingleParams with a builder
 * lambda that sets only the fields a request needs, and the build helpers join lists into
 * comma-separated query values. The private singleton, and with it the Retrofit service, is
 * created lazily on the first request, while the enums and constant objects supply the exact
 * strings sent as query keys and values.
 */
package com.galvoto.api.tracks

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.app.enums.RetrieveType
import com.galvoto.api.app.enums.Sort
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.common.models.PurchasedTracksMapAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.tracks.models.EmailCaptureDownloadRequest
import com.galvoto.api.tracks.models.PlayResponseAPI
import com.galvoto.api.tracks.models.StatsPlayRequest
import com.galvoto.api.tracks.models.ToogleFeatureTrackResponse
import com.galvoto.api.tracks.models.TrackDownloadAPI
import com.galvoto.api.tracks.models.TrackFormResult
import com.galvoto.api.tracks.models.UpdateTrackStemsRequest
import com.galvoto.global.exceptions.AppExceptions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The constructor is private, so only the companion functions are reachable from outside, and
 * every one of them routes through the single lazily built instance.
 */
@Deprecated("Use TracksRequestsApollo in future calls")
class TracksRequests private constructor() {
    companion object {
        private const val TAG = "TRACKS_REQUESTS"

        /**
         * by lazy defers reading Holder until the first request; lazy is synchronized by default
         * and Holder.INSTANCE is created once by JVM object initialization, so every call shares
         * one service.
         */
        private val instance: TracksRequests by lazy { Holder.INSTANCE }

        /**
         * Fetches one track by id with the fields joined from params.fields. The builder is typed
         * with TrackAPI while the Retrofit call returns DataResponseV2<TrackAPI>, and the handler
         * built around the emitter sits between the two.
         */
        fun getTrackSingle(params: SingleParams): Single<TrackAPI> =
                SingleV2Rx.Builder<TrackAPI>()
                        .setRequest(instance.tracksRequestsInterface
                                .getTrack(params.id, params.buildFields()))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter
                            )
                        }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it
                        }

        /**
         * Lists the current account's tracks with retrieve type, sort and playlist options. The
         * nullable arguments (playlist id, flags, keyword) are left out of the URL by Retrofit
         * when null, so the Params defaults send no playlist filter. Paging goes out as
         * list_pointer and list_limit from page and size, and only the list inside the DataListV2
         * page is returned.
         */
        fun getMeTracks(params: Params): Single<List<TrackAPI>> =
                SingleV2Rx.Builder<DataListV2<TrackAPI>>()
                        .setRequest(instance.tracksRequestsInterface
                                .getMeTracks(
                                        retrieve = params.retrieveType.value,
                                        trackFields = params.buildTrackFields(),
                                        fields = params.buildFields(),
                                        trackType = params.trackType.tag,
                                        sort = params.sort.value,
                                        playlistID = params.storePlaylistID,
                                        isPlaylistSearch = params.storePlaylistSearch,
                                        isPrivateTracksHidden = params.isPrivateTracksHidden,
                                        searchKeyword = params.searchKeyword,
                                        pointer = params.page,
                                        limit = params.size
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter
                            )
                        }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.list
                        }

        /**
         * Public listing where listType picks the list, the filters narrow it, and track_ids
         * restricts it when trackIds is set. Example: listType TRENDING, trackIds null, page 0,
         * size 20 sends list_type=trending, list_pointer=0 and list_limit=20 plus track_fields and
         * track_type, with no track_ids, list_filter or status_type keys.
         */
        fun getTracks(params: Params): Single<List<TrackAPI>> =
                SingleV2Rx.Builder<DataListV2<TrackAPI>>()
                        .setRequest(instance.tracksRequestsInterface
                                .getTracks(
                                        listType = params.listType.value,
                                        trackFields = params.buildTrackFields(),
                                        trackIds = params.buildTrackIds(),
                                        trackType = params.trackType.tag,
                                        listFilter = params.listFilter?.value,
                                        bpmFilter = params.bpmFilter,
                                        moodFilter = params.moodFilter,
                                        genreFilter = params.genreFilter,
                                        sort = params.sortFilter,
                                        subGenreFilter = params.subGenreFilter,
                                        musicianId = params.musicianId,
                                        searchWord = params.searchKeyword,
                                        statusType = params.statusType?.value,
                                        pointer = params.page,
                                        limit = params.size
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter
                            )
                        }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.list
                        }

        /**
         * Posts the id to the featured endpoint and returns only the isFeatured flag from the
         * ToogleFeatureTrackResponse payload.
         */
        fun toggleFeaturedTrack(params: PostParams): Single<Boolean> =
                SingleV2Rx.Builder<ToogleFeatureTrackResponse>()
                        .setRequest(instance.tracksRequestsInterface.toggleFeatured(params.id))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.isFeatured
                        }

        /**
         * Sends the stems body for the given id. The Boolean is true only when the DataMessageV2
         * code equals 200, so a payload with code 201 maps to false rather than to an error.
         */
        fun updateTrackStems(params: SingleParams): Single<Boolean> =
                SingleV2Rx.Builder<DataMessageV2>()
                        .setRequest(instance.tracksRequestsInterface
                                .updateTrackStems(params.id, params.updateTrackStems))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.code == 200
                        }

        /**
         * Uses the tracks path with a narrower set of queries. listType.value goes out under the
         * list_type key even though the argument is named fields, so Params' default
         * MUSICIAN_PLAYLIST is sent unless the caller sets listType.
         */
        fun getNegotiationTracks(params: Params): Single<List<TrackAPI>> =
                SingleV2Rx.Builder<DataListV2<TrackAPI>>()
                        .setRequest(instance.tracksRequestsInterface
                                .getNegotiationTracks(
                                        trackFields = params.buildTrackFields(),
                                        fields = params.listType.value,
                                        searchKeyword = params.searchKeyword,
                                        pointer = params.page,
                                        limit = params.size,
                                        musicianId = params.musicianId,
                                        isPrivateTracksHidden = params.isPrivateTracksHidden
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it.list
                        }

        /**
         * Reads download data for one track from the track path, adding store_type, prepare,
         * mobile and sponsored. prepare and mobile are non-null Ints, so their default -1 is sent
         * unless set, and StoreType.NONE also sends -1.
         */
        fun getTrackDownloadData(params: Params): Single<TrackDownloadAPI> =
                SingleV2Rx.Builder<TrackDownloadAPI>()
                        .setRequest(instance.tracksRequestsInterface
                                .getTrackDownloadData(
                                        id = params.id,
                                        trackFields = params.buildTrackFields(),
                                        store_type = params.storeType.value,
                                        prepare = params.prepare,
                                        mobile = params.mobile,
                                        isSponsored = params.sponsored
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it
                        }

        /**
         * Posts emailParams as the JSON body to the beat path, with id, fields, store type and
         * sponsored in the query. A caller who does not set emailParams sends the default object
         * built in Params.
         */
        fun postEmailCaptureDownload(params: Params): Single<DataMessageV2> =
                SingleV2Rx.Builder<DataMessageV2>()
                        .setRequest(instance.tracksRequestsInterface
                                .postEmailCaptureDownload(id = params.id,
                                        trackFields = params.buildTrackFields(),
                                        store_type = params.storeType.value,
                                        isSponsored = params.sponsored,
                                        emailCaptureParams = params.emailParams
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it
                        }

        /**
         * Same request as getTrackSingle: the track path with the id and the joined fields from
         * SingleParams.
         */
        fun getNegotiationTrack(params: SingleParams): Single<TrackAPI> =
                SingleV2Rx.Builder<TrackAPI>()
                        .setRequest(instance.tracksRequestsInterface
                                .getTrack(
                                        id = params.id,
                                        trackFields = params.buildFields()
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it
                        }

        /**
         * Posts statsPlayRequest to stats/{endpoint}, where the endpoint value fills the path. For
         * example, TRACK_PLAY gives stats/track_play and ALBUM_PLAY gives stats/album_play.
         */
        fun postPlayStat(params: Params): Single<PlayResponseAPI> =
                SingleV2Rx.Builder<PlayResponseAPI>()
                        .setRequest(instance.tracksRequestsInterface
                                .postPlayStat(
                                        endpoint = params.statsPlayEndpoint.value,
                                        params = params.statsPlayRequest
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
                        .map {
                            it
                        }

        /**
         * Sends the comma-joined string ids under trackIds and returns the PurchasedTracksMapAPI
         * with no map step. buildTrackStringIds never yields null, so the trackIds key is always
         * present.
         */
        fun getPurchasedTracks(params: Params): Single<PurchasedTracksMapAPI> =
                SingleV2Rx.Builder<PurchasedTracksMapAPI>()
                        .setRequest(instance.tracksRequestsInterface
                                .getPurchasedTracks(
                                        tracks = params.buildTrackStringIds()
                                ))
                        .setResponseHandler { emitter ->
                            ResponseCallbackV2Rx(
                                    emitter)
                        }.build()
                        .subscribeOn(Schedulers.io())
    }

    /**
     * Holds the one instance; the private constructor keeps any other from being made.
     */
    private object Holder {
        val INSTANCE = TracksRequests()
    }

    /**
     * Assigned once in init; every companion function calls through it.
     */
    private val tracksRequestsInterface: TracksRequestsInterface

    /**
     * Paths are relative to the base URL set in init, and each method returns a Call whose body is
     * the DataResponseV2 wrapper around the payload.
     */
    private interface TracksRequestsInterface {
        /**
         * encoded = true makes Retrofit place the value in the URL without percent-encoding it, so
         * the commas joined by buildTrackFields and buildFields stay literal.
         */
        @GET("me/tracks/")
        fun getMeTracks(
                @Query(Post.RETRIEVE) retrieve: String,
                @Query(encoded = true, value = Post.TRACK_FIELDS) trackFields: String,
                @Query(encoded = true, value = Post.FIELDS) fields: String,
                @Query(Post.TRACK_TYPE) trackType: String,
                @Query(Post.SORT) sort: String,
                @Query(StorePlaylistPost.STORE_PLAYLIST_ID) playlistID: Int?,
                @Query(StorePlaylistPost.HIDE_PRIVATE_TRACKS) isPrivateTracksHidden: Boolean?,
                @Query(StorePlaylistPost.STORE_PLAYLIST_SEARCH) isPlaylistSearch: Boolean?,
                @Query(Post.SEARCH_KEYWORD) searchKeyword: String?,
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int)
                : Call<DataResponseV2<DataListV2<TrackAPI>>>

        @GET("me/track")
        fun getMyTrack(@Query("id") id: Int, @Query("fields") trackFields: String)
                : Call<DataResponseV2<TrackFormResult>>

        @POST("stats/{endpoint_stats_play}")
        fun postPlayStat(
                @Path(Post.STATS_PLAY) endpoint: String,
                @Body params: StatsPlayRequest)
                : Call<DataResponseV2<PlayResponseAPI>>

        /**
         * Shares the tracks path with getTracks but has no fixed no_redirect and hls queries.
         */
        @GET("tracks")
        fun getNegotiationTracks(
                @Query(encoded = true, value = Post.TRACK_FIELDS) trackFields: String,
                @Query(Post.LIST_TYPE) fields: String,
                @Query("search_keyword") searchKeyword: String?,
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int,
                @Query(Post.MUSICIAN_ID) musicianId: Int?,
                @Query(StorePlaylistPost.HIDE_PRIVATE_TRACKS) isPrivateTracksHidden: Boolean?)
                : Call<DataResponseV2<DataListV2<TrackAPI>>>

        @GET("purchases/by-track-ids")
        fun getPurchasedTracks(@Query(Post.PURCHASED_TRACKS_IDS) tracks: String)
                : Call<DataResponseV2<PurchasedTracksMapAPI>>

        /**
         * The id travels in the query even though the method is POST, and no body is sent.
         */
        @POST("track/update/featured/")
        fun toggleFeatured(@Query("id") id: Int): Call<DataResponseV2<ToogleFeatureTrackResponse>>

        /**
         * The id goes in the query, and the stems request is serialized as the JSON body by the
         * Moshi converter set in init.
         */
        @POST("track/update/track_stems/")
        fun updateTrackStems(@Query("id") id: Int, @Body request: UpdateTrackStemsRequest)
                : Call<DataResponseV2<DataMessageV2>>

        @GET("tracks/?no_redirect=1&hls=1")
        fun getTracks(
                @Query(Post.LIST_TYPE) listType: String?,
                @Query(encoded = true, value = Post.TRACK_FIELDS) trackFields: String,
                @Query(encoded = true, value = Post.TRACK_IDS) trackIds: String?,
                @Query(Post.TRACK_TYPE) trackType: String,
                @Query(Post.LIST_FILTER) listFilter: String?,
                @Query(Post.BPM) bpmFilter: String?,
                @Query(Post.MOOD) moodFilter: String?,
                @Query(Post.GENRE) genreFilter: String?,
                @Query(Post.SORT) sort: String?,
                @Query(Post.SUB_GENRE) subGenreFilter: String?,
                @Query(Post.MUSICIAN_ID) musicianId: Int?,
                @Query(Post.SEARCH_KEYWORD) searchWord: String?,
                @Query(Post.STATUS_TYPE) statusType: String?,
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int
        ): Call<DataResponseV2<DataListV2<TrackAPI>>>

        /**
         * Shared by getTrackSingle and getNegotiationTrack.
         */
        @GET("track")
        fun getTrack(
                @Query("id") id: Int,
                @Query(encoded = true, value = "fields") trackFields: String
        ): Call<DataResponseV2<TrackAPI>>

        /**
         * Same track path as getTrack, with store, prepare, mobile and sponsored queries and a
         * TrackDownloadAPI payload.
         */
        @GET("track")
        fun getTrackDownloadData(
                @Query("id") id: Int,
                @Query(encoded = true, value = "fields") trackFields: String,
                @Query(Post.STORE_TYPE) store_type: Int,
                @Query(Post.PREPARE) prepare: Int,
                @Query(Post.MOBILE) mobile: Int,
                @Query(Post.IS_SPONSORED) isSponsored: Boolean
        ): Call<DataResponseV2<TrackDownloadAPI>>

        @POST("beat")
        fun postEmailCaptureDownload(
                @Query(Post.ID) id: Int,
                @Query(encoded = true, value = Post.FIELDS) trackFields: String,
                @Query(Post.STORE_TYPE) store_type: Int,
                @Query(Post.IS_SPONSORED) isSponsored: Boolean,
                @Body emailCaptureParams: EmailCaptureDownloadRequest
        ): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * Runs once, when Holder creates the instance on the first request. It reuses the OkHttp
     * client and Moshi converter from APIWrapper.API, so those must be usable by then.
     */
    init {
        tracksRequestsInterface = Retrofit.Builder()
                .baseUrl("https://main.v2.music-store.example/")
                .client(APIWrapper.API.okHttpClient)
                .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(TracksRequestsInterface::class.java)
    }

    /**
     * getTracks sends the value under status_type when statusType is set and omits the key when it
     * is null, which is the Params default.
     */
    enum class StatusType(val value: String) {
        ALL("all")
    }

    /**
     * Parcelable so a ListType can travel in a Bundle or Intent; it is written and read by
     * constant name, not by its value string.
     */
    enum class ListType(val value: String) : Parcelable {
        TRENDING("trending"),
        LATEST("latest"),
        OLDEST("oldest"),
        TOP_SELLERS("top-sellers"),
        MOST_PLAYED("most-played"),
        MOST_DISCUSSED("most-discussed"),
        MUSICIAN_TRACK_FEATURED("musician_featured_track"),
        MUSICIAN_PLAYLIST("musician_playlist"),
        STORE_PLAYLIST("store_playlist"),
        RECOMMENDED("recommended"),
        NEGOTIATION("negotiation"),
        FAVORITES("favorites"),
        POPULAR("popular"),
        TRACK_IDS("track_ids");

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ListType> {
                override fun createFromParcel(source: Parcel): ListType {
                    // Reads back the name written by writeToParcel. valueOf throws
                    // IllegalArgumentException for a name matching no constant, and !! throws when
                    // the string is null.
                    return ListType.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<ListType?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Maps a server value back to a constant for only nine of the fourteen constants;
             * musician_featured_track, musician_playlist, store_playlist, negotiation and
             * favorites fall to the else branch. Example: "top-sellers" gives TOP_SELLERS, while
             * "favorites" throws AppExceptions carrying the value in its message.
             */
            @Throws(AppExceptions::class)
            fun initWith(value: String): ListType {
                return when(value) {
                    "trending" -> TRENDING
                    "most-discussed" -> MOST_DISCUSSED
                    "latest" -> LATEST
                    "oldest" -> OLDEST
                    "top-sellers" -> TOP_SELLERS
                    "most-played" -> MOST_PLAYED
                    "recommended" -> RECOMMENDED
                    "popular" -> POPULAR
                    "track_ids" -> TRACK_IDS
                    else -> throw AppExceptions(
                            code = -2022,
                            location = "TracksRequests::ListType::initWith",
                            message = "Unknown ENUM. data= $value"
                    )

                }
            }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0

        /**
         * Writes only the name, so createFromParcel must read exactly this one string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(name)
        }
    }

    /**
     * value is what goes out as store_type: NONE sends -1 and MARKET_PLACE sends 0.
     */
    enum class StoreType(val value: Int, val valueString: String) {
        NONE(-1, "none"), MARKET_PLACE(0, "marketplace")
    }

    /**
     * value is sent as list_filter by getTracks, and a null listFilter leaves the key out.
     */
    enum class ListFilter(val value: String) {
        FREE_DOWNLOAD("free_downloads"), VERIFIED_MUSICIANS("verified_musicians")
    }

    /**
     * value fills the stats path in postPlayStat.
     */
    enum class StatsPlayEndpoint(val value: String) {
        TRACK_PLAY("track_play"), ALBUM_PLAY("album_play")
    }

    /**
     * Query keys shared by the service declarations, and each must equal the name the server
     * reads. PURCHASED_TRACKS_IDS is trackIds in camel case, distinct from TRACK_IDS.
     */
    object Post {
        const val TRACK_FIELDS = "track_fields"
        const val RETRIEVE = "retrieve"
        const val FIELDS = "fields"
        const val TRACK_TYPE = "track_type"
        const val SEARCH_KEYWORD = "search_keyword"
        const val SORT = "sort"
        const val STORE_TYPE = "store_type"
        const val PREPARE = "prepare"
        const val MOBILE = "mobile"
        const val ID = "id"
        const val STATS_PLAY = "endpoint_stats_play"
        const val MUSICIAN_ID = "musician_id"
        const val MOOD = "mood"
        const val BPM = "bpm"
        const val GENRE = "genre"
        const val SUB_GENRE = "sub_genre"
        const val LIST_FILTER = "list_filter"
        const val LIST_TYPE = "list_type"
        const val STATUS_TYPE = "status_type"
        const val IS_SPONSORED = "sponsored"
        const val TRACK_IDS = "track_ids"
        const val PURCHASED_TRACKS_IDS = "trackIds"
    }

    /**
     * Used by getMeTracks, and HIDE_PRIVATE_TRACKS also by getNegotiationTracks.
     */
    object StorePlaylistPost {
        const val STORE_PLAYLIST_ID = "store_playlist_id"
        const val STORE_PLAYLIST_SEARCH = "store_playlist_search"
        const val HIDE_PRIVATE_TRACKS = "hide_private_tracks"
    }

    /**
     * Mutable request settings filled by the init lambda. As a data class, its equals, hashCode
     * and toString use only init, not the var fields. page, size and searchKeyword are not
     * declared here and are reached through SearchSuperParams.
     */
    data class Params(private val init: Params.() -> Unit): SearchSuperParams() {
        var retrieveType: RetrieveType = RetrieveType.ACTIVE
        var trackFields: List<TrackFields> = listOf(TrackFields.DETAILS)
        var fields: List<TrackFields> = listOf(TrackFields.DETAILS)
        var sort: Sort = Sort.DEFAULT
        /**
         * Read by getTracks and getNegotiationTracks as list_type.
         */
        var listType = ListType.MUSICIAN_PLAYLIST
        /**
         * Sent as is, so a caller that never sets id sends -1.
         */
        var id: Int = -1
        var trackType: TrackType = TrackType.ALL
        /**
         * These three stay null by default, so getMeTracks leaves their keys out of the query.
         */
        var storePlaylistID: Int? = null
        var storePlaylistSearch: Boolean? = null
        var isPrivateTracksHidden: Boolean? = null

        var storeType: StoreType = StoreType.NONE
        var prepare: Int = -1
        var mobile: Int = -1
        var musicianId: Int? = null
        var bpmFilter: String? = null
        var moodFilter: String? = null
        var genreFilter: String? = null
        var subGenreFilter: String? = null
        var sortFilter: String? = null
        var listFilter: ListFilter? = null
        var sponsored: Boolean = false
        /**
         * Int ids for getTracks, while trackIdStr carries string ids for getPurchasedTracks.
         */
        var trackIds: List<Int>? = null
        var trackIdStr: List<String>? = null
        var statusType: StatusType? = null

        /**
         * Body for postEmailCaptureDownload; these defaults go out unless replaced.
         */
        var emailParams: EmailCaptureDownloadRequest =
                EmailCaptureDownloadRequest("", "", false, 0)


        /**
         * Body for postPlayStat, posted to the path chosen by statsPlayEndpoint.
         */
        var statsPlayRequest: StatsPlayRequest = StatsPlayRequest(0, false, "")

        var statsPlayEndpoint: StatsPlayEndpoint = StatsPlayEndpoint.TRACK_PLAY

        /**
         * Kotlin runs initializers in textual order, so every default above is set before the
         * lambda runs. Moving this block above the properties would let their initializers
         * overwrite what the lambda set.
         */
        init {
            init()
        }

        /**
         * Joins each field's value with commas in list order, giving a string such as
         * value1,value2 for two fields.
         */
        fun buildTrackFields(): String =
                trackFields.joinToString(","){ it.value }

        /**
         * Example: listOf(12, 34) gives "12,34", while null stays null so Retrofit omits
         * track_ids.
         */
        fun buildTrackIds(): String? = trackIds?.joinToString(",")

        fun buildFields(): String = fields.joinToString(",") { it.value }

        /**
         * Unlike buildTrackIds, null becomes an empty string, so the trackIds key is still sent.
         */
        fun buildTrackStringIds(): String = trackIdStr?.joinToString(",") ?: ""

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }

    /**
     * Holds only the id for toggleFeaturedTrack; init runs after id gets its -1 default.
     */
    class PostParams(private val init: PostParams.() -> Unit) {
        var id: Int = -1

        init {
            init()
        }

        companion object {
            fun build(init: PostParams.() -> Unit): PostParams = PostParams(init)
        }
    }

    /**
     * Settings for single-track requests: id and fields for getTrackSingle and
     * getNegotiationTrack, plus the stems body for updateTrackStems. The init block follows all
     * three properties, so the lambda overrides their defaults.
     */
    class SingleParams(private val init: SingleParams.() -> Unit) {
        var id: Int = -1
        var fields: List<TrackFields> = listOf(TrackFields.DETAILS)
        var updateTrackStems: UpdateTrackStemsRequest = UpdateTrackStemsRequest("", "")

        init {
            init()
        }

        /**
         * Produces the same comma-joined string as Params.buildFields, in list order.
         */
        fun buildFields(): String = fields.map { it.value }.joinToString(",")

        companion object {
            fun build(init: SingleParams.() -> Unit): SingleParams = SingleParams(init)
        }
    }
}
