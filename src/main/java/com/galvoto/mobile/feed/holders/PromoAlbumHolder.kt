/*
 * Binds one promoted album into a plain RecyclerView row and opens the album's details when the
 * row's container is tapped. bind must run before any tap, because it sets the album and the
 * callbacks that onClick reads. The same callbacks are also passed to the musician view.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewPromoAlbumBinding
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.views.components.RxDisposer

class PromoAlbumHolder(view: View, private val rxDisposer: RxDisposer) : RecyclerView.ViewHolder(view), View.OnClickListener {
	private lateinit var album: Album
	private var mainActivityCallbacks: MainActivityCallbacks? = null

	private val binding: RecyclerviewPromoAlbumBinding = RecyclerviewPromoAlbumBinding.bind(itemView)

	init {
		binding.container.setOnClickListener(this)
	}

    fun bind(activity: Activity?, album: Album) {
        // Null when the activity is not MainActivityCallbacks, so the musician view and the
        // container tap both get no callbacks.
        this.mainActivityCallbacks = activity as? MainActivityCallbacks
        this.album = album

		binding.apply {
			// Scoping to the root view's Context lets idToDimen and Styles.appDefaultAuthor
			// resolve resources through this.
			root.context.apply {
				albumCoverView.updateAlbum(album, R.dimen.promo_side_size.idToDimen(this))
				albumTitleView.bindPlayer(album, rxDisposer)
				musicianAlbumPromoView.setMusician(
					mainActivityCallbacks = mainActivityCallbacks,
					displayName = album.details.musician.displayName.orEmpty(),
					profileId = album.details.musician.idV2,
					isVerified = album.details.musician.isVerified,
					authorStyle = Styles.appDefaultAuthor(this)
				)
			}
		}
    }

	override fun onClick(v: View?) {
		when (v?.id) {
			// Taps on any other view id are ignored.
			R.id.container -> mainActivityCallbacks?.pushFragment(AlbumDetailsFragment.newInstance(album.id, album.isSponsored))
		}
	}


	companion object {
		const val LAYOUT_ID: Int = R.layout.recyclerview_promo_album
		private const val TAG = "PROMO_ALBUM"
		const val identifier = 1002
	}
}
