/*
 * Shows a locked free-download screen for one media item and unlocks it once the user follows. A
 * bundle built by getExtras carries the media, its download data and an initial state; onCreate
 * reads them and onViewCreated fills the views and applies the state. In FORCE_FOLLOW the follow
 * button is shown: a connected user goes through followGalvoTo, which calls the follow endpoint,
 * fetches fresh download data and switches to DOWNLOAD, while anyone else gets the onboarding
 * dialog. The download button then asks for permission and starts a download with the stored URL.
 * Because onDestroyView clears the binding, views are only reached through binding?.let.
 */
package com.galvoto.mobile.downloads

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.downloads.extensions.requestPermissionAndDownloadFile
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.FragmentFreeDownloadFollowBinding
import com.galvoto.mobile.downloads.store.FreeDownloadStore
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.tracks.MediaDownload
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.views.store.SocialMediaStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SocialFollowFragment : SuperFragment(), View.OnClickListener {

    private var binding: FragmentFreeDownloadFollowBinding? = null

    /**
     * Starts from the arguments and is replaced by setState; when it is null no state is applied
     * and the views stay as inflated.
     */
    private var currentState: FreeDownloadFragment.State? = null

    private var media: Media? = null
    /**
     * Replaced by the data fetched after a successful follow, and its url is what downloadTrack
     * passes on.
     */
    private var downloadData: MediaDownload? = null

    private var privateState: Boolean = false

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val isPrivate: Boolean
        get() = privateState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            media = getParcelable(KEY_DOWNLOAD_MEDIA)
            // Read as a plain Parcelable and then safe-cast, so a value of any other type leaves
            // downloadData null instead of throwing.
            downloadData = getParcelable<Parcelable>(KEY_DOWNLOAD_TRACK_DATA) as? MediaDownload
            // -1 is the fallback when the bundle has no state entry, and it is handed to initWith
            // like any other value.
            currentState = FreeDownloadFragment.State.initWith(getInt(KEY_STATE, -1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFreeDownloadFollowBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.let { callbacks ->
            with(callbacks as ActionBarCallbacks) {
                setNavigationTitle(getString(R.string.lb_free_download))
            }
        }

        media?.let { media ->
            binding?.let { viewBinding ->
                val musician = media.musician()
                val localContext = viewBinding.root.context
                with(viewBinding) {
                    trackTitleTextView.text = media.title()
                    musicianTextView.setMusician(
                        mainCallbacks,
                        musician?.displayName.orEmpty(),
                        musician?.idV2 ?: -1,
                        musician?.isVerified ?: false,
                        Styles.appDefaultAuthor(localContext)
                    )
                    trackLockedCover.updateData(
                        media.artwork(),
                        R.dimen.playlistImageSide.idToDimen(localContext)
                    )
                    // The follow label is built by putting the app name into the lb_follow_on_x
                    // format string.
                    galvoToFollowButton.setText(String.format(
                        R.string.lb_follow_on_x.idToString(localContext),
                        R.string.app_name.idToString(localContext)
                    ))
                }
            }
        }

        // Runs after the media views are filled, so the overlay and button visibility apply to a
        // populated layout.
        currentState?.let { state ->
            setState(state)
        }

        binding?.let { viewBinding ->
            with(viewBinding) {
                downloadButton.setOnClickListener(this@SocialFollowFragment)
                galvoToFollowButton.setAction {
                    // Only a connected user can follow. Any other status opens the onboarding
                    // dialog and leaves the state unchanged.
                    if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
                        followGalvoTo()
                    } else {
                        mainCallbacks?.showFragment(OnBoardingListenerNavDialogFragment.newInstance())
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        // The download button is the only view registered with this listener.
        when (v?.id) {
            R.id.downloadButton -> downloadTrack()
        }
    }

    private fun setState(state: FreeDownloadFragment.State?) {
        currentState = state
        // Posting to the UI thread lets setState be called from any thread. If the activity is
        // gone, currentState is still updated but the views are not.
        activity?.runOnUiThread {
            binding?.let { viewBinding ->
                with(viewBinding) {
                    // Switches on the field rather than the parameter. Both hold the same value
                    // after the assignment above.
                    when (currentState) {
                        FreeDownloadFragment.State.DOWNLOAD -> {
                            trackLockedCover.toggleOverlay(false)
                            messageTextView.text = R.string.txt_unlocked_free_download.idToString(context)
                            galvoToFollowButton.visibility = View.GONE
                            downloadButton.visibility = View.VISIBLE
                        }

                        FreeDownloadFragment.State.FORCE_FOLLOW -> {
                            messageTextView.text = R.string.txt_unlock_free_download.idToString(context)
                            galvoToFollowButton.visibility = View.VISIBLE
                            downloadButton.visibility = View.GONE
                            trackLockedCover.toggleOverlay(true)
                        }

                        null -> Unit
                    }
                }
            }
        }
    }

    private fun followGalvoTo() {
        logD(TAG, "followGalvoTo::executed")

        val mediaLocal = media

        mediaLocal?.let { media ->

            binding?.let { viewBinding -> viewBinding.galvoToFollowButton?.showLoading() }

            // Follows using the musician's idV2, or -1 when there is no musician.
            val disposable = SocialMediaStore().followGalvoto(media.musician()?.idV2 ?: -1)
                .flatMap { result ->
                    if (result.code != 200) {
                        // Any code other than 200 becomes an error. This skips the download-data
                        // fetch and sends the chain to the error handler below.
                        throw Exception("Error")
                    } else {
                        FreeDownloadStore().getDownloadDataMedia(media.objectId, false)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ trackDownload ->
                    downloadData = trackDownload

                    // The state changes only after the new download data is stored, so the
                    // download button shown next uses the fresh URL.
                    setState(FreeDownloadFragment.State.DOWNLOAD)
                    binding?.let { viewBinding -> viewBinding.galvoToFollowButton?.hideLoading() }
                }, { error ->
                    logE(TAG, error.getLocalizedMessage(context))

                    // Shows the localized error as a toast. Both branches hide the button's
                    // loading indicator.
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(error.getLocalizedMessage(context))
                    )
                    binding?.let { viewBinding ->
                        viewBinding.galvoToFollowButton?.hideLoading()
                    }
                })
            // Kept in onCreateCompositeDisposable when that is non-null, so the subscription's
            // lifetime follows that composite.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    private fun downloadTrack() {
        logD(TAG, "downloadTrack::executed")

        val mediaLocal = media

        mediaLocal?.let { media ->
            DownloadManager.getInstance().requestPermissionAndDownloadFile(
                activity,
                TAG, "SocialFollowFragment::downloadTrack", 0
            ) {
                // The URL comes from downloadData and can be null if the arguments carried no
                // MediaDownload and no follow has succeeded yet.
                DownloadFactory.createFreeDownload(context, media, downloadData?.url)
            }
        }
    }

    companion object {
        private const val NAME = "SocialFollowScreen"
        private const val TAG = "SOCIAL_FOLLOW_FRAG"

        private const val KEY_DOWNLOAD_MEDIA = "DOWNLOAD_MEDIA_KEY"
        private const val KEY_DOWNLOAD_TRACK_DATA = "DOWNLOAD_TRACK DATA_KEY"
        private const val KEY_STATE = "STATE_KEY"

        /**
         * Expects a bundle built by getExtras, because onCreate reads exactly those keys.
         */
        fun newInstance(bundle: Bundle): SocialFollowFragment {
            return SocialFollowFragment().apply { arguments = bundle }
        }

        fun getExtras(media: Media, downloadData: MediaDownload, state: FreeDownloadFragment.State) = Bundle().apply {
            putParcelable(KEY_DOWNLOAD_MEDIA, media)
            putParcelable(KEY_DOWNLOAD_TRACK_DATA, downloadData)
            // The state is stored as its int value, and onCreate turns it back into a State with
            // initWith.
            putInt(KEY_STATE, state.value)
        }
    }
}
