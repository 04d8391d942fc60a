/*
 * Presents a feed entry whose stream is a SoundKit as a FlexibleAdapter item. The adapter obtains
 * a ViewHolder from createViewHolder and calls bindViewHolder, which fills the header and sound
 * kit views and passes the feed's isSponsored flag on. The same bind gives the ViewHolder the
 * activity's callbacks and the SoundKit. Its onClick later uses them to push
 * SoundKitDetailsFragment for that kit's id.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedSoundKitItemBinding
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.components.RxDisposer

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedSoundKitHolder(
    private var activity: Activity?,
    private val feed: Feed,
    private val rxDisposer: RxDisposer
) : AbstractFlexibleItem<FeedSoundKitHolder.ViewHolder>(),
    IHolder<Feed> {

    companion object {
        /**
         * getLayoutRes returns this, and FlexibleAdapter also uses it by default as the item's
         * view type.
         */
        const val LAYOUT_ID = R.layout.recyclerview_feed_sound_kit_item
        private const val TAG = "SOUND_KIT_FEED_HOLDER"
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
        // Returns early when the stream is not a SoundKit, so a recycled holder keeps its previous
        // content.
        val soundKit = feed.stream as? SoundKit ?: return
        // Null if there is no activity or it doesn't implement MainActivityCallbacks, and taps
        // then do nothing.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        holder?.apply {
            update(mainActivityCallbacks, soundKit)
            binding.apply {
                // Example: a hidden feed gives alpha 0.5 to both header and kit view, and a shown
                // feed gives 1.0.
                soundKitHeader.alpha = if (feed.isHidden) 0.5f else 1.0f
                // This cast throws unless the creator is a ProfileEssential.
                soundKitHeader.setHeaderInfo(activity, feed, feed.creator as ProfileEssential)
                soundKitItemView.apply {
                    alpha = if (feed.isHidden) 0.5f else 1.0f
                    update(activity, rxDisposer, soundKit, !true, true, feed.isSponsored)
                }
            }
        }
    }

    /**
     * The feed id alone defines equality, matching hashCode, so two items for the same feed id
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (javaClass == other?.javaClass &&
                other is FeedSoundKitHolder &&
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

        val binding = RecyclerviewFeedSoundKitItemBinding.bind(view)
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * Never read before update has run with non-null callbacks, because onClick checks
         * mainActivityCallbacks first.
         */
        private lateinit var soundKit: SoundKit

        init {
            // Makes this holder handle taps on the sound kit view.
            binding.soundKitItemView.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, soundKit: SoundKit) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.soundKit = soundKit
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // The cast throws if the activity lacks NavigationCallbacks. Any other view id is
                // passed to FlexibleViewHolder's own onClick.
                R.id.soundKitItemView ->
                    mainActivityCallbacks?.let {
                        // The remaining navigation options keep their defaults
                        (it as NavigationCallbacks).pushFragment(
                            SoundKitDetailsFragment.newInstance(soundKit.id)
                        )
                    }
                else ->
                    super.onClick(view)
            }
        }
    }
}
