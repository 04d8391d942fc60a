/*
 * Shows one feed entry whose stream is a Photo as a FlexibleAdapter item. The adapter builds a
 * ViewHolder through createViewHolder, then bindViewHolder fills the header and photo views from
 * the Feed. Binding also hands the activity's callbacks and the Photo to the ViewHolder, which
 * keeps them so a later tap can open PhotoDetailsFragment for that photo's id.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedPhotoItemBinding
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.components.RxDisposer

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedPhotoHolder(
    private var activity: Activity?,
    private val feed: Feed,
    private val rxDisposer: RxDisposer
) : AbstractFlexibleItem<FeedPhotoHolder.ViewHolder>(),
    IHolder<Feed> {

    companion object {
        /**
         * getLayoutRes returns this, and FlexibleAdapter also uses it by default as the item's
         * view type.
         */
        const val LAYOUT_ID = R.layout.recyclerview_feed_photo_item
        private const val TAG = "PHOTO_FEED_HOLDER"
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A feed whose stream is not a Photo binds nothing, so a recycled holder keeps whatever it
        // showed before.
        val photo = feed.stream as? Photo ?: return
        // Null when the activity is null or doesn't implement MainActivityCallbacks, and taps then
        // do nothing.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        holder?.apply {
            update(mainActivityCallbacks, photo)
            binding.apply {
                // A hidden feed is drawn at half opacity (0.5) and a visible one at 1.0, and the
                // photo view below gets the same value.
                photoHeader.alpha = if (feed.isHidden) 0.5f else 1.0f
                // This cast throws if the creator is not a ProfileEssential.
                photoHeader.setHeaderInfo(activity, feed, feed.creator as ProfileEssential)
                photoItemView.apply {
                    alpha = if (feed.isHidden) 0.5f else 1.0f
                    update(activity, rxDisposer, photo)
                }
            }
        }
    }

    /**
     * Equality rests only on the feed id, as hashCode does, so two items built for the same feed
     * id are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (javaClass == other?.javaClass &&
                other is FeedPhotoHolder &&
                model.id == other.model.id)

    override fun hashCode(): Int =
        model.id.hashCode()

    override fun getModel(): Feed =
        feed

    override fun getLayoutRes(): Int =
        LAYOUT_ID

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewFeedPhotoItemBinding.bind(view)
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * onClick reads this only once mainActivityCallbacks is non-null, and only update makes it
         * non-null, setting this in the same call.
         */
        private lateinit var photo: Photo

        init {
            // The holder itself listens, so taps on the photo view reach onClick.
            binding.photoItemView.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, photo: Photo) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.photo = photo
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // The cast throws if the activity implements MainActivityCallbacks but not
                // NavigationCallbacks. Any other view id falls through to FlexibleViewHolder's own
                // handling.
                R.id.photoItemView ->
                    mainActivityCallbacks?.let {
                        // The remaining navigation options keep their defaults
                        (it as NavigationCallbacks).pushFragment(
                            PhotoDetailsFragment.newInstance(photo.id)
                        )
                    }
                else ->
                    super.onClick(view)
            }
        }
    }
}
