/*
 * Loads a video's details into a header row at the top of a CommentsOverviewFragment list. The
 * video id is kept only in the arguments Bundle under KEY_VIDEO_ID. onCreate reads it into dataId
 * and copies it to sourceId and headerParams before calling the base onCreate. It then calls
 * requestHeaderContent. On success, that call inserts a VideoOverviewHolder at position 0 and
 * stores the video and the musician id. Screen identity is checked through the loaded video's idV2
 * first, then through the argument id.
 */
package com.galvoto.mobile.comments

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.enums.Endpoint
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.api.videos.VideosRequests
import com.galvoto.mobile.details.holders.VideoOverviewHolder
import com.galvoto.mobile.feed.models.Video
import com.galvoto.models.Stats

@Deprecated("deprecated remove after finish all details")
class VideoCommentsFragment : CommentsOverviewFragment<Video, VideosRequests.Params>() {

    companion object {
        private const val NAME = "VideoCommentsScreen"
        private const val TAG = "VIDEO_COMMENTS_FRAG"

        const val KEY_VIDEO_ID = "VIDEO_ID_KEY"

        /**
         * The Video overload takes idV2 as the id, so callers passing a raw id must use the same
         * numbering.
         */
        fun newInstance(video: Video) = newInstance(getVideoExtras(video.idV2))
		fun newInstance(videoId: Int) = newInstance(getVideoExtras(videoId))

        /**
         * A null bundle leaves dataId null; onCreate then only logs a warning.
         */
        fun newInstance(bundle: Bundle?) =
            VideoCommentsFragment().apply {
                arguments = bundle
            }

        private fun getVideoExtras(videoId: Int) = Bundle().apply {putInt(KEY_VIDEO_ID, videoId)}
	}

	//region Private Io constants
	override val tagName = TAG
	override val propertyName = NAME
	override val headerLayoutIDs = arrayOf(R.layout.recyclerview_video_overview)

	/**
	 * Both DETAILS and STATS are requested; the id is filled in by onCreate.
	 */
	override var headerParams: VideosRequests.Params? = VideosRequests.Params.build {
        fields = listOf(VideosRequests.Fields.DETAILS, VideosRequests.Fields.STATS)
    }

    override var endpoint: Endpoint = Endpoint.VIDEO
    //endregion

    //region Public Data
    var data: Video? = null
    override var dataId: Int? = null
    //endregion

    //region Fields
    private var headerHolder: VideoOverviewHolder? = null

    override var valueId: Int? = null

    override var statsObs: Variable<Stats>? = null
    //endregion


    //region Fragment lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        superParams?.model = endpoint

        this.arguments?.let {
            // The containsKey check keeps an absent key as null instead of the getInt default of
            // 0.
            dataId  = if (it.containsKey(KEY_VIDEO_ID)) { it.getInt(KEY_VIDEO_ID) } else {null}
        }

        dataId?.let {
            sourceId = it
            headerParams?.id = it
        } ?: let {
            Log.w(TAG, "Empty data model")
        }

        super.onCreate(savedInstanceState)

        // headerHolder is null on a new instance and is only set by the success callback of
        // requestHeaderContent.
        headerHolder?.let {
            adapter?.addItem(it)
        }

        // Before the request returns, data is null, so the logged id is dataId, or -1 when no id
        // was passed.
        val id = data?.idV2 ?: dataId ?: -1
        AnalyticsManager.logContent(id, AnalyticsManager.ContentDetails.VIDEO)

        requestHeaderContent()
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(mainCallbacks as ActionBarCallbacks?)?.setNavigationTitle(getString(R.string.lb_video_details))
	}
	//endregion

    //region Override methods
    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean {
        return when {
            newFragment == this -> true

            newFragment is VideoCommentsFragment -> {
                val vid = newFragment.data?.idV2
                when {
                    // A match on the loaded video's idV2 needs both screens to have finished
                    // loading.
                    vid != null && vid == data?.idV2 -> true
                    // A missing key yields -1 and matches no loaded id. Null arguments give null,
                    // which equals a null dataId.
                    newFragment.arguments?.getInt(KEY_VIDEO_ID, -1) == dataId -> true
                    else -> false
                }
            }

            else -> false
        }
    }
	//EO Override methods

	//region Private methods

	/**
	 * Request content for the comments screen
	 */
	override fun requestHeaderContent() {

		// No request is made when headerParams is null.
		val params = headerParams ?: return

		VideosRequests.getVideo(params)
			.success { response ->
				activity?.runOnUiThread {

					// Runs on the UI thread, and index 0 keeps the header above any existing rows.
					VideoOverviewHolder(activity, this, response).let {
						adapter?.addItem(0, it)
						headerHolder = it
						data = response
						valueId = response.details.musician.idV2
						adapter?.notifyDataSetChanged()
					}
				}
			}
			.fail {
				// On failure only an error message is shown; data and valueId keep their previous
				// values.
				CommonMessagesManager.show(
						activity,
						it.getLocalizedMessage(context),
						CommonMessagesManager.Type.ERROR)
			}
	}

	//endregion

	override fun sendCommentAnalytics() {
		(dataId?.let {it} ?: return).let {
			// Nothing is logged when dataId is null, because of the return above.
			AnalyticsManager.logCustomContentEvent(
				it,
				AnalyticsManager.ContentDetails.VIDEO,
				"comment")
		}
	}
}
