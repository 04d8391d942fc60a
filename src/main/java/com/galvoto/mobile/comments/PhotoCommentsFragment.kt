/*
 * Loads a photo's details into a header row at the top of a CommentsOverviewFragment list. The
 * photo id is kept only in the arguments Bundle under KEY_PHOTO_ID. onCreate reads it into dataId
 * and copies it to sourceId and headerParams before calling the base onCreate. It then calls
 * requestHeaderContent, whose success callback inserts a PhotoOverviewHolder at position 0 and
 * stores the photo, its stats and the musician id.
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
import com.galvoto.mobile.api.photos.PhotoRequests
import com.galvoto.mobile.details.holders.PhotoOverviewHolder
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.models.Stats

@Deprecated("deprecated remove after finish all details")
class PhotoCommentsFragment: CommentsOverviewFragment<Photo, PhotoRequests.Params>() {

	companion object {
		private const val NAME = "PhotoCommentsScreen"
		private const val TAG = "PHOTO_COMMENTS_FRAG"

		const val KEY_PHOTO_ID = "PHOTO_ID_KEY"

		/**
		 * Both id overloads end in the Bundle overload, so the id always travels through the
		 * fragment arguments.
		 */
		fun newInstance(photoId: Int) = newInstance(getPhotoExtras(photoId))

		fun newInstance(photo: Photo) = newInstance(photo.id)

		/**
		 * A null bundle is accepted; the fragment then has no id, and onCreate only logs a
		 * warning.
		 */
		fun newInstance(bundle: Bundle?) =
			PhotoCommentsFragment().apply {
				arguments = bundle
			}

		private fun getPhotoExtras(photoId: Int): Bundle {
			return Bundle().apply { putInt(KEY_PHOTO_ID, photoId) }
		}
	}

	//region Private Io constants

	override val tagName = TAG

	override val propertyName = NAME

	override val headerLayoutIDs = arrayOf(R.layout.recyclerview_photo_overview)

	override var headerParams: PhotoRequests.Params? = PhotoRequests.Params.build {
		fields = listOf(PhotoRequests.Fields.DETAILS)
	}

	override var endpoint: Endpoint = Endpoint.PHOTO

	//endregion

	//region Public Data

	override var dataId: Int? = null
	//EO region Public Data

	//region Fields

	private var headerHolder: PhotoOverviewHolder? = null

	var data: Photo? = null

	override var valueId: Int? = null

	override var statsObs: Variable<Stats>? = null

	//endregion

	override fun onCreate(savedInstanceState: Bundle?) {
		superParams?.model = endpoint

		// Missing arguments or a missing key give null rather than the Bundle default of 0.
		dataId = getPhotoId(arguments)

		dataId?.let {
			sourceId = it
			headerParams?.id = it
		} ?: let {
			Log.w(TAG, "Empty data model")
		}

		super.onCreate(savedInstanceState)

		// On a new instance headerHolder is still null, because only the request's success
		// callback assigns it.
		headerHolder?.let {
			adapter?.addItem(it)
		}

		// data is normally still null here, so the logged id is dataId, or -1 when the arguments
		// held none.
		AnalyticsManager.logContent((data?.id ?: dataId ?: -1), AnalyticsManager.ContentDetails.PHOTO)

		requestHeaderContent()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(mainCallbacks as ActionBarCallbacks?)?.setNavigationTitle(getString(R.string.lb_photo_details))
	}
	//EO Fragment lifecycle methods

	//region Public methods

	override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean {
		return when {
			newFragment == this -> true
			// Two photo screens match when their argument ids are equal, which includes the case
			// where both lack an id.
			newFragment is PhotoCommentsFragment -> getPhotoId(newFragment.arguments) == dataId
			else -> false
		}
	}
	//EO Override methods

	//region Private methods

	/**
	 * Request content for the comments screen
	 */
	override fun requestHeaderContent() {

		// Without params no request is sent and the header stays empty.
		val params = headerParams ?: return

		PhotoRequests.getPhoto(params)
				.success { response ->
					activity?.runOnUiThread {

						// The adapter is changed on the UI thread, and index 0 keeps the header
						// above any rows already present.
						PhotoOverviewHolder(activity, this, response).let {
							adapter?.addItem(0, it)
							headerHolder = it
							data = response
							statsObs = response.statsObs
							valueId = response.details.musician.idV2
							adapter?.notifyDataSetChanged()
						}
					}
				}
				.fail {
					// On failure only an error message is shown; data, statsObs and valueId keep
					// their previous values.
					CommonMessagesManager.show(
							activity,
							it.getLocalizedMessage(context),
							CommonMessagesManager.Type.ERROR)
				}
	}

	/**
	 * containsKey is checked because getInt would return 0 for an absent key.
	 */
	private fun getPhotoId(bundle: Bundle?): Int? {
		return if (bundle != null && bundle.containsKey(KEY_PHOTO_ID)) {
			bundle.getInt(KEY_PHOTO_ID)
		} else {
			null
		}
	}

	//endregion

	override fun sendCommentAnalytics() {
		(dataId ?: return).let {
			// The early return above skips this event whenever dataId is null.
			AnalyticsManager.logCustomContentEvent(
					it,
					AnalyticsManager.ContentDetails.PHOTO,
					"comment")
		}
	}
}
