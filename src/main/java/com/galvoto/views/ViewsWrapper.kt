/*
 * Keeps one app-wide set of screen factories, cart callbacks, user, config and event stores that
 * views use without depending on the modules that supply them. Setup code fills a Builder through
 * chained setters and passes it to init, which builds the single instance once. After that, code
 * reads the pieces through the companion accessors or gets a fragment from an id through
 * getFragmentByIdType. Any accessor used before init throws, because the instance is a lateinit
 * property.
 */
package com.galvoto.views

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.galvoto.api.search.models.SearchType
import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.views.store.AlgoliaEventStoreCallbacks
import com.galvoto.views.store.SocialInteractionStoreCallbacks
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.rxjava3.core.Observable

/**
 * The constructor is private, so an instance can only come from Builder.build. Each function-typed
 * field may be null when its setter was never called, while the four object fields are always set.
 * openVideo has a default of null, but build always passes the Builder's value.
 */
class ViewsWrapper private constructor(
    private var loadProfileFragment: ((
        profileId: Int,
        isSponsored: Boolean
    ) -> Fragment)?,
    private var loadLyricFragment: ((
        lyricId: Int
    ) -> Fragment)?,
    private var loadTrackFragment: ((
        trackId: String,
        isTrackSponsored: Boolean
    ) -> Fragment)?,
    private var loadAlbumFragment: ((
        albumId: String,
        isTrackSponsored: Boolean
    ) -> Fragment)?,
    private var loadPlaylistFragment: ((
        playlistId: String
    ) -> Fragment)?,
    private var loadSoundKitFragment: ((
        soundKitId: String
    ) -> Fragment)?,
    private var loadSelectLicense: ((
        id: String,
        queryID: String?,
        position: Long?
    ) -> DialogFragment)?,
    private var loadMoreOptions: ((
        mediaInterface: MediaInterface
    ) -> BottomSheetDialogFragment)?,
    private var loadFreeDownloadFragment: ((
        trackId: String
    ) -> Fragment)?,
    private var loadAuthFragment: (
        ( ) -> DialogFragment
    )?,
    private var loadSearchFragment: ((
        query: String
    ) -> Fragment)?,
    private var isItemInCart: ((
        id: String
    ) -> Boolean)?,
    private var cartObservable: ((
        id: String
    ) -> Observable<Boolean>)?,
    private var mainuser: SuperMainUser,
    private var config: GlobalConfig,
    private var socialInteractionStoreApplied: SocialInteractionStoreCallbacks,
    private var algoliaEventStoreApplied: AlgoliaEventStoreCallbacks,
    private var handleCart: ((activity: Activity, view: View, item: MediaInterface) -> Unit)?,
    private var openVideo: ( ( activity: Activity, url: String) -> Unit)? = null

) {
    companion object {
        /**
         * Only init assigns this, so reading it earlier throws
         * UninitializedPropertyAccessException from every companion accessor below.
         */
        lateinit var instance: ViewsWrapper
        const val TAG = "VIEWS_WRAPPER"

        /**
         * Only the first call has any effect. A later call logs a warning and drops its builder
         * without building it, so the loaders and stores set up first stay in use.
         */
        fun init(builder: Builder) {
            if (this::instance.isInitialized) {
                Log.w(TAG, "VIEWS_WRAPPER was already created.")
                return
            }

            instance = builder.build()
        }

        /**
         * Picks a loader from the first two characters of the id, which must match a SearchType
         * value. It returns null when no prefix matches or the matching loader was never set.
         * isSponsored is passed only to the track, album and member loaders.
         */
        fun getFragmentByIdType(
            searchId: String,
            isSponsored: Boolean = false
        ): Fragment? {

            // An id shorter than two characters makes substring throw
            // StringIndexOutOfBoundsException before any branch is tried.
            return when (searchId.substring(0, 2)) {

                // TRACK
                SearchType.TRACK.value -> {
                    // The whole id, prefix included, goes to the track loader. The album, playlist
                    // and sound kit branches do the same.
                    instance.loadTrackFragment?.invoke(searchId, isSponsored)
                }

                // ALBUM
                SearchType.ALBUM.value -> {
                    instance.loadAlbumFragment?.invoke(searchId, isSponsored)
                }

                // MEMBER
                SearchType.MEMBER.value -> {
                    // Only the member branch strips the two-character prefix. For example, the
                    // member prefix followed by "42" leaves "42", which becomes profile id 42.
                    val userId = searchId.substring(2)
                    // toInt throws NumberFormatException if the rest of the id is not a whole
                    // number in Int range, so a bad member id fails instead of returning null.
                    instance.loadProfileFragment?.invoke(userId.toInt(), isSponsored)
                }

                // PLAYLIST
                SearchType.PLAYLIST.value -> {
                    instance.loadPlaylistFragment?.invoke(searchId)
                }

                // SOUND KIT
                SearchType.SOUND_KIT.value -> {
                    instance.loadSoundKitFragment?.invoke(searchId)
                }
                else -> null
            }
        }


        /**
         * These hand back the nullable function itself, so callers must check it for null
         * before invoking it.
         */
        val showAuthFragment get() = instance.loadAuthFragment
        val loadProfileFragment get() = instance.loadProfileFragment
        val loadLyricFragment get() = instance.loadLyricFragment
        val loadFreeDownloadFragment get() = instance.loadFreeDownloadFragment
        /**
         * Unlike the other accessors, this one calls the loader at once, using a safe call. It
         * returns null when no license loader was set, and queryID and position default to null.
         */
        fun loadSelectLicense(id: String, queryID: String? = null, position: Long? = null) = instance.loadSelectLicense?.invoke(id, queryID, position)
        val loadMoreOptions get() = instance.loadMoreOptions
        val loadSearchFragment get() = instance.loadSearchFragment
        /**
         * Always set, because build refuses to run without mainUser.
         */
        val mainUser get() = instance.mainuser
        val config get() = instance.config
        val cartObservable get() = instance.cartObservable
        val isItemInCart get() = instance.isItemInCart
        /**
         * Set whenever build succeeded, since reading an unset lateinit store in build throws.
         */
        val socialInteractionStoreApplied get() = instance.socialInteractionStoreApplied
        val algoliaEventStoreApplied get() = instance.algoliaEventStoreApplied
        val handleCart get() = instance.handleCart
        val openVideo get() = instance.openVideo
    }


    // Collects the parts before the single instance exists. Every setter returns the same builder
    // through apply, so calls can be chained and later calls to the same setter overwrite earlier
    // ones.
    class Builder {

        /**
         * The public getter lets setup code read what has been set so far, while the private
         * setter means only the set* methods can change it. The Int is the profile id that
         * getFragmentByIdType parses.
         */
        var loadProfileFragment: ((searchType: Int, isSponsored: Boolean) -> Fragment)? = null
            private set
        var loadLyricFragment: ((lyricId: Int) -> Fragment)? = null
            private set
        var loadTrackFragment: ((trackId: String, isTrackSponsored: Boolean) -> Fragment)? = null
            private set

        var loadAlbumFragment: ((albumId: String, isTrackSponsored: Boolean) -> Fragment)? = null
            private set

        var loadPlaylistFragment: ((playlistId: String) -> Fragment)? = null
            private set

        var loadSoundKitFragment: ((soundKitId: String) -> Fragment)? = null
            private set

        var loadSelectLicense: ((id: String, queryID: String?, position: Long?) -> DialogFragment)? = null
            private set

        var loadMoreOptions: ((mediaInterface: MediaInterface) -> BottomSheetDialogFragment)? = null
            private set

        var loadFreeDownloadFragment: ((trackId: String) -> Fragment)? = null
            private set
        var loadAuthFragment: ( ( ) -> DialogFragment)? = null
            private set
        var loadSearchFragment: ((query: String) -> Fragment)? = null
            private set
        var isItemInCart: ((id: String) -> Boolean)? = null
            private set

        var cartObservable: ((id: String) -> Observable<Boolean>)? = null
            private set

        var handleCart: ((activity: Activity, view: View, item: MediaInterface) -> Unit)? = null
            private set
        var openVideo: ((activity: Activity, url: String) -> Unit)? = null
            private set

        /**
         * These four have no default. build checks only config and mainUser itself; reading the
         * two store properties there while unset throws UninitializedPropertyAccessException, so
         * all four must be set before build.
         */
        lateinit var config: GlobalConfig
        lateinit var mainUser: SuperMainUser
        lateinit var socialInteractionStoreApplied: SocialInteractionStoreCallbacks
        lateinit var algoliaEventStoreApplied: AlgoliaEventStoreCallbacks

        fun setLoadLyricFragment(loadLyricFragment: (lyricId: Int) -> Fragment) = apply { this.loadLyricFragment = loadLyricFragment }
        fun setLoadSelectLicense(loadSelectLicense: (id: String, queryID: String?, position: Long?) -> DialogFragment) = apply { this.loadSelectLicense = loadSelectLicense }
        /**
         * This setter alone accepts a nullable function, so it can also clear a profile loader
         * that was set earlier.
         */
        fun setLoadProfileFragment(loadProfileFragment: ((searchType: Int, isSponsored: Boolean) -> Fragment)?) = apply { this.loadProfileFragment = loadProfileFragment }
        fun setLoadTrackFragment(loadTrackFragment: (trackId: String, isTrackSponsored: Boolean) -> Fragment) = apply { this.loadTrackFragment = loadTrackFragment }
        fun setLoadAlbumFragment(loadAlbumFragment: (albumId: String, isTrackSponsored: Boolean) -> Fragment) = apply { this.loadAlbumFragment = loadAlbumFragment }
        fun setLoadSoundKitFragment(loadSoundKitFragment: (soundKitId: String) -> Fragment) = apply { this.loadSoundKitFragment = loadSoundKitFragment }
        fun setLoadPlaylistFragment(loadPlaylistFragment: (playlistId: String) -> Fragment) = apply { this.loadPlaylistFragment = loadPlaylistFragment }
        /**
         * The setter name differs from the loadMoreOptions property it fills.
         */
        fun setLoadMoreOptionFragment(loadMoreOptions: (mediaInterface: MediaInterface) -> BottomSheetDialogFragment) = apply { this.loadMoreOptions = loadMoreOptions }
        fun setLoadFreeDownloadFragment(loadFreeDownloadFragment: (trackId: String) -> Fragment) = apply { this.loadFreeDownloadFragment = loadFreeDownloadFragment }
        fun setLoadAuthFragment(loadAuthFragment: ( ( ) -> DialogFragment)) = apply { this.loadAuthFragment = loadAuthFragment }
        fun setLoadSearchFragment(loadSearchFragment: ((query: String) -> Fragment)) = apply { this.loadSearchFragment = loadSearchFragment }
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }
        fun setIsItemInCart(isItemInCart: ((id: String) -> Boolean)) = apply { this.isItemInCart = isItemInCart }
        fun setHandleCart(handleCart: (activity: Activity, view: View, item: MediaInterface) -> Unit) = apply { this.handleCart = handleCart }
        /**
         * The setter name differs from the cartObservable property it fills. The observable is
         * exposed as it is, and subscribing is left to the caller.
         */
        fun setIsItemInCartObservable(cartObservable: ((id: String) -> Observable<Boolean>)) = apply { this.cartObservable = cartObservable }
        fun setConfig(config: GlobalConfig) = apply { this.config = config }
        fun setSocialInteractionStore(socialInteractionStoreApplied: SocialInteractionStoreCallbacks) = apply { this.socialInteractionStoreApplied = socialInteractionStoreApplied }
        fun setAlgoliaEventStoreApplied(algoliaEventStoreApplied: AlgoliaEventStoreCallbacks) = apply { this.algoliaEventStoreApplied = algoliaEventStoreApplied }
        fun setOpenVideo(openVideo: ((activity: Activity, url: String) -> Unit)) = apply { this.openVideo = openVideo }
        /**
         * Copies the current values into a new ViewsWrapper. Each call gives a separate object,
         * but only the one built inside init becomes the shared instance.
         */
        fun build(): ViewsWrapper {
            // A missing config or mainUser stops the build with AppExceptions carrying the
            // module-not-initialized error, before any instance is made.
            if (!this::config.isInitialized || !this::mainUser.isInitialized) throw AppExceptions(-2023, "ViewsWrapper.Builder.build()", null, GalvoToException.ERROR_MODULE_NOT_INITIALIZED)
            // The arguments are passed by position, so their order must match the constructor
            // exactly. Two loaders of the same type, such as playlist and sound kit, would compile
            // even if swapped.
            return ViewsWrapper(
                loadProfileFragment,
                loadLyricFragment,
                loadTrackFragment,
                loadAlbumFragment,
                loadPlaylistFragment,
                loadSoundKitFragment,
                loadSelectLicense,
                loadMoreOptions,
                loadFreeDownloadFragment,
                loadAuthFragment,
                loadSearchFragment,
                isItemInCart,
                cartObservable,
                mainUser,
                config,
                socialInteractionStoreApplied,
                algoliaEventStoreApplied,
                handleCart,
                openVideo
            )
        }
    }
}
