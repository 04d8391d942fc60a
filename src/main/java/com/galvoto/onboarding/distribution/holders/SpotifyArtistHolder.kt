/*
 * Shows one Spotify artist result in a FlexibleAdapter list. bindViewHolder first hands the model
 * to the ViewHolder through update, then fills the name and follower count and loads the picture
 * circle-cropped. A tap anywhere on the row wraps the stored model in a NullableObservable and
 * sends it on SearchSpotifyUserDialogFragment's onArtistSelected. Because the ViewHolder keeps its
 * own copy of the model, a recycled row always reports the artist it was last bound to.
 */
package com.galvoto.onboarding.distribution.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.NullableObservable
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewSpotifyArtistBinding
import com.galvoto.onboarding.distribution.fragments.SearchSpotifyUserDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One Spotify artist found by the search: picture, name and followers. A tap picks it (sent on
 * SearchSpotifyUserDialogFragment's onArtistSelected).
 */
class SpotifyArtistHolder(private val spotifyArtist: SpotifyArtistModel) :
    AbstractFlexibleItem<SpotifyArtistHolder.ViewHolder>(), IHolder<SpotifyArtistModel> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_spotify_artist
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSpotifyArtistBinding.bind(view)
        /**
         * Kept on the ViewHolder because onClick has no access to the item. It is null until the
         * first bind.
         */
        private var spotifyArtist: SpotifyArtistModel? = null

        init {
            // The whole row is the click target, not a single button.
            binding.root.setOnClickListener(this)
        }

        fun update(spotifyArtist: SpotifyArtistModel) {
            this.spotifyArtist = spotifyArtist
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Before any bind the stored model is null, so a tap sends nothing.
            spotifyArtist?.let { SearchSpotifyUserDialogFragment.getOnArtistSelected().onNext(NullableObservable(it)) }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // update runs before the views are filled so that the model a tap would send matches the
        // row being drawn.
        holder?.update(spotifyArtist)
        holder?.binding?.apply {
            artistNameTextView.text = spotifyArtist.name
            // With null followers the text is set to null and the view shows nothing. With 1200 it
            // shows "1200 " followed by the lb_followers string for the row's context.
            artistFollowersTextView.text = spotifyArtist.followers?.let {
                "$it ${R.string.lb_followers.idToString(root.context)}"
            }
            GlideApp.with(root.context)
                .load(spotifyArtist.imageUrl)
                .placeholder(R.drawable.ic_placeholder_user_88)
                .transform(CircleCrop())
                .into(artistImageView)
        }
    }

    /**
     * Equality rests on the SpotifyArtistModel, and hashCode on the same model, so two results
     * with equal models count as one item in the adapter.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SpotifyArtistHolder && other.spotifyArtist == spotifyArtist)

    override fun hashCode(): Int = spotifyArtist.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): SpotifyArtistModel = spotifyArtist
}
