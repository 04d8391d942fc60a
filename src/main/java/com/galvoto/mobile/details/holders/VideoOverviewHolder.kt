/*
 * Shows one Video as a FlexibleAdapter list item with the musician's avatar and name, the
 * timestamp, social actions, the caption, the comment count and the thumbnail. Tapping play opens
 * YouTubeActivity. bindViewHolder first hands the activity and video to the ViewHolder through
 * update, then fills the view binding from video.details. The ViewHolder keeps those two values so
 * its click handler can start playback later. Equality and hashing use only the model's idV2, so
 * the adapter treats two items for the same video as the same item.
 */
package com.galvoto.mobile.details.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.mobile.common.extensions.computeSpan
import com.galvoto.mobile.databinding.RecyclerviewVideoOverviewBinding
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.constants.Styles
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("deprecated remove after finish all details")
class VideoOverviewHolder(
        private val activity: Activity?,
        private val fragment: Fragment,
        private val video: Video
) :
        AbstractFlexibleItem<VideoOverviewHolder.ViewHolder>(), IHolder<Video> {

    /**
     * The video returned here is what equals and hashCode read through the model property.
     */
    override fun getModel(): Video = video

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * A null holder skips all binding. callbacks is null when activity is null or does not
     * implement MainActivityCallbacks, and it is passed on as null in that case.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        val context = activity

        val callbacks = context as? MainActivityCallbacks
        holder?.let {
            // update must run before any click reaches the holder, because video is lateinit and
            // reading it in onClick before this call would throw
            // UninitializedPropertyAccessException.
            holder.update(activity, video)

            val binding = it.binding
            val rootContext = binding.root.context

            //MUSICIAN IMAGE START
            binding.musicianImageView.updateMusician(
                callbacks,
                video.details.musician.idV2,
                video.details.musician.profile.avatar,
                idToDimen(R.dimen.photo_details_musician_side, rootContext),
                true
            )

            binding.musicianTextView.setMusician(
                callbacks,
                video.details.musician.displayName,
                video.details.musician.idV2,
                video.details.musician.isVerified,
                Styles.detailsAuthorStyle(rootContext),
                true
            )


            //MUSICIAN IMAGE END

            //TIME START
            binding.dateTextView.text = video.details.localTimestamp.defaultTime()
            //TIME END

            //SOCIAL BOTTOM ACTIONS START
            val socialActionsView = binding.socialActionsView
            socialActionsView.update(this.activity, fragment, video)
            //SOCIAL BOTTOM ACTIONS END


            //CAPTION START
            var goneCaption = View.GONE
            // The caption shows only for a non-empty description; for example, "" leaves it GONE.
            if (video.details.description.isNotEmpty()) {
                goneCaption = View.VISIBLE
            }
            binding.captionExpandableTextView.visibility = goneCaption
            // The span text is built even when the caption is hidden, so a rebound holder never
            // keeps a previous video's caption.
            binding.captionExpandableTextView.text = video.details.description.computeSpan(
                    this.activity,
                    binding.captionExpandableTextView,
                    idToDimen(R.dimen.photo_video_details_caption_text_size, rootContext),
                    idToFont(R.font.poppins_medium, rootContext),
                    lineSpacing =
                    0.02f,
                    detailsCaptionStyle = Styles.detailsCaptionStyle(rootContext)
            )
            //CAPTION END

            //COMMENTS START
            binding.numOfCommentsTextView.bindComments(video.statsObs)
            //COMMENTS END

            //PHOTO START
            val fadeFactory = DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build()

            // The placeholder shows until the thumb loads, and then the image cross-fades in using
            // the factory above.
            GlideApp.with(rootContext)
                    .load(video.details.thumb)
                    .placeholder(R.drawable.ic_placeholder_video_375)
                    .transition(DrawableTransitionOptions.withCrossFade(fadeFactory))
                    .into(binding.videoImageView)
            //PHOTO END
        }
    }

    /**
     * The holder receives activity and video through update after construction, because the
     * adapter creates it from the view alone.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewVideoOverviewBinding.bind(view)
        private var activity: Activity? = null
        private lateinit var video: Video

        init {
            // The holder is its own click listener, so play taps go to onClick below.
            binding.playImageButton.setOnClickListener(this)

            // Without LinkMovementMethod, the clickable spans that computeSpan may add to the
            // caption would not react to taps.
            binding.captionExpandableTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun update(activity: Activity?, video: Video) {
            this.video = video
            this.activity = activity
        }

        /**
         * A play tap starts YouTubeActivity only when an activity was supplied. Any other view
         * falls through to FlexibleViewHolder's default click handling.
         */
        override fun onClick(view: View?) {
            val id = view?.id
            when (id) {
                R.id.playImageButton -> {
                    activity?.let {
                        activity!!.startActivity(
                                YouTubeActivity.newIntent(
                                        activity!!,
                                        video
                                )
                        )
                    }
                }
                else -> super.onClick(view)
            }
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_video_overview
        private const val TAG = "VIDEO_OVERVIEW_HOLDER"
    }

    /**
     * Items with the same class and the same model idV2 are equal even when their activity or
     * fragment differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoOverviewHolder

        if (model.idV2 != other.model.idV2) return false

        return true
    }

    /**
     * The hash comes from the same idV2 that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        return model.idV2.hashCode()
    }

}
