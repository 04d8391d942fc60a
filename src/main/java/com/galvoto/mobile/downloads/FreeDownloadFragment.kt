/*
 * Loads one media item and its download settings by id, then places the matching child screen
 * inside this fragment. onCreate reads the id from the arguments and starts getData. getData runs
 * two FreeDownloadStore requests together, stores both results and then calls checkState.
 * checkState uses the download flags to choose between EmailCaptureFragment and
 * SocialFollowFragment in one of two State modes.
 */
package com.galvoto.mobile.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.downloads.store.FreeDownloadStore
import com.galvoto.mobile.feed.models.Media
import com.galvoto.models.tracks.MediaDownload
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class FreeDownloadFragment: SuperFragment() {

  companion object {
    private const val KEY_DOWNLOAD_MEDIA_ID = "KEY_DOWNLOAD_MEDIA_ID" //$NON-NLS$

    fun newInstance(bundle: Bundle): FreeDownloadFragment {
      val fragment = FreeDownloadFragment()
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Wraps the id in a Bundle through getExtras, so both factory methods end up with the same
     * argument layout.
     */
    fun newInstance(mediaId: String): FreeDownloadFragment {
      return newInstance(getExtras(mediaId))
    }

    private fun getExtras(mediaId: String): Bundle {
      val bundle = Bundle()
      bundle.putString(KEY_DOWNLOAD_MEDIA_ID, mediaId)
      return bundle
    }

    private const val TAG = "FREE_DOWNLOAD_FRAG"
    private const val NAME = "FreeDownloadScreen" // NO I18N
  }

  override val tagName: String = TAG

  override val propertyName: String = NAME

  override val isPrivate: Boolean = false

  /**
   * data and downloadData are set together by the zip in getData and read by checkState.
   */
  private var data: Media? = null
  private var dataId: String? = null
  private var downloadData: MediaDownload? = null

  private val freeDownloadStore = FreeDownloadStore()

  private var adapter: FlexibleAdapter<IFlexible<*>>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      dataId = it.getString(KEY_DOWNLOAD_MEDIA_ID)
    }

    adapter = FlexibleAdapter(ArrayList<IFlexible<*>>())
    // The requests start in onCreate, before the view exists.
    getData()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_free_download, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (mainCallbacks as ActionBarCallbacks?)?.setNavigationTitle(getString(R.string.lb_free_download))
  }

  /**
   * Does nothing when there is no id. The zip emits only after both requests succeed; if either
   * fails, the error toast is shown and checkState is not called.
   */
  private fun getData() {
    dataId?.let {
      onCreateCompositeDisposable?.add(
        Single.zip(
          freeDownloadStore.getMedia(it).observeOn(AndroidSchedulers.mainThread()),
          freeDownloadStore.getDownloadDataMedia(it, false).observeOn(AndroidSchedulers.mainThread()),
          BiFunction<Media, MediaDownload, Unit> { media, downloadData ->
            this.data = media
            // The BiFunction returns Unit and serves only to store both results.
            this.downloadData = downloadData}
        )
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({checkState()}, {
          ToastMessageManager.instance.showMessage(context, view,
            ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
          )
        })
      )
    }

  }

  /**
   * Returns early unless both results are present.
   */
  private fun checkState() {
    val data = data ?: return
    val downloadData = downloadData ?: return

    val canDownload = downloadData.canDownload
    var fragment: Fragment? = null
    // The order of the branches matters: email capture wins even when a download is allowed, and
    // forced follow is checked last. When no branch matches, no child is added.
    when {
      downloadData.freeDownload.emailCapture -> fragment = EmailCaptureFragment.newInstance(EmailCaptureFragment.getExtras(data))
      // A direct download needs canDownload to be exactly true and a URL that is neither null nor
      // empty.
      canDownload != null && canDownload && downloadData.url != null && downloadData.url != "" -> fragment = SocialFollowFragment.newInstance(SocialFollowFragment.getExtras(data, downloadData, State.DOWNLOAD))
      downloadData.freeDownload.forceGalvoToDownload -> fragment = SocialFollowFragment.newInstance(SocialFollowFragment.getExtras(data, downloadData, State.FORCE_FOLLOW))
    }
    // A child is added only while the container is empty, so a repeated call does not stack
    // screens. commitAllowingStateLoss lets the commit run even after the state has been saved.
    if (fragment != null && childFragmentManager.findFragmentById(R.id.containerLayout) == null) {
      childFragmentManager.beginTransaction().add(R.id.containerLayout, fragment).commitAllowingStateLoss()
    }
  }

  /**
   * The numeric values let a mode be passed as an Int and read back with initWith.
   */
  enum class State(val value: Int) {
    FORCE_FOLLOW(0), DOWNLOAD(1);

    companion object {
      /**
       * Maps 0 to FORCE_FOLLOW and 1 to DOWNLOAD; any other value, for example 7, gives null.
       */
      fun initWith(value: Int) : State? {
        return when(value) {
          FORCE_FOLLOW.value -> FORCE_FOLLOW
          DOWNLOAD.value -> DOWNLOAD
          else -> null
        }
      }
    }

  }
}
