/*
 * Lists the tracks passed in as arguments under a description row and starts a download of the
 * chosen track and format. Callers build the arguments with getBundle and pass them to
 * newInstance, and onCreate reads them back to fill the adapter. Each track row calls
 * handleRecordButtonClick with its track and a WAV flag. A connected user gets a one-time token,
 * then a link that opens in the browser. Any other user has the selection handed to VolocoUtils
 * and sees a get-started dialog.
 */
package com.galvoto.mobile.transaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.toArrayList
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.pausePlayer
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.transactions.holders.VolocoTrackItemHolder
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.forms.LabelData
import com.galvoto.transactions.holders.DescriptionTextHolder
import com.galvoto.transactions.models.VolocoTrack
import com.galvoto.views.decorations.ItemLineBetweenDecorator

class SelectTracksVolocoFragment : StaticListFragment() {

	companion object {

		const val SELECT_TRACKS_KEY = "SELECT_TRACKS_KEY"

		fun newInstance(bundle: Bundle?): SelectTracksVolocoFragment {
			val frag = SelectTracksVolocoFragment()
			frag.arguments = bundle
			return frag
		}

		/**
		 * Stores the tracks under SELECT_TRACKS_KEY, the same key onCreate reads them from.
		 */
		fun getBundle(volocoTracks: List<VolocoTrack>): Bundle {
			val bundle = Bundle()

			bundle.putParcelableArrayList(SELECT_TRACKS_KEY, volocoTracks.toArrayList())

			return bundle
		}

		private const val TAG = "SELECT_TRACKS_VOLOCO_FRAG"
		private const val NAME = "SelectTracksVolocoScreen"
	}

	override val tagName: String = TAG
	override val propertyName: String = NAME
	override val mainLayout: Layouts = Layouts.SIMPLE

	override val isPrivate = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Missing arguments or a missing key give an empty list, which leaves only the description
		// row.
		val tracks = arguments?.getParcelableArrayList<VolocoTrack>(SELECT_TRACKS_KEY) ?: emptyList()

		mainCallbacks?.setNavigationTitle(R.string.lb_select_track.idToString(context))

		// The description is added before the tracks, so it stays at the top of the list.
		adapter.addItem(DescriptionTextHolder(LabelData(R.string.txt_receipt_voloco_file_details)))

		// The row callback passes the track and whether the WAV version was picked.
		tracks.forEach { track -> adapter.addItem(VolocoTrackItemHolder(track) { volocoTrack, isWav -> handleRecordButtonClick(volocoTrack, isWav) }) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		navigationCallbacks?.setToolbarTitle(R.string.lb_download_files.idToString(context))

		fragmentRecyclerView?.let {
			// Divider lines are limited to track rows, so the description row gets none.
			it.addItemDecoration(ItemLineBetweenDecorator(
					it.context,
					listOf(VolocoTrackItemHolder.ViewHolder::class),
					0,
					0))
		}
	}

	private fun handleRecordButtonClick(volocoTrack: VolocoTrack, isWav: Boolean) {
		// Only the Connected status takes the link path; every other status shows the get-started
		// dialog.
		if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
			// The link is built inside the getOTT callback, so it only runs once that call hands
			// control back.
			VolocoUtils.getOTT {
				val link = VolocoUtils.generateVolocoLinkByVolocoTrack(volocoTrack, isWav)

				// A null link opens nothing and shows a "something went wrong" message.
				if (link != null) {
					activity?.let {
						it.pausePlayer()
						it.openWebPage(link)
					}
				} else ToastMessageManager.instance.showMessage(
						context,
						activity?.getCoordinatorLayout(),
						ToastMessageBuilderHelper.getInformationMessageBuilder()
								.setTitle(R.string.lb_something_went_wrong))
			}
		} else {
			// The chosen track and format go to VolocoUtils before the dialog is shown.
			VolocoUtils.setVolocoTrackUtils(volocoTrack, isWav)

			mainCallbacks?.showFragment(VolocoGetStartedNavFragment.newInstance(VolocoFromType.TRANSACTIONS) as DialogFragment)
		}
	}
}
