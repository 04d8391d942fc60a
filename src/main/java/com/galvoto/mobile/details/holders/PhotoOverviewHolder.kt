/*
 * A FlexibleAdapter item that shows one Photo in a RecyclerView row. bindViewHolder fills the
 * musician avatar and name, date, social actions, optional caption, comment count and the image,
 * which Glide loads with a cross-fade. Before filling the views, it hands the photo and the
 * activity's MainActivityCallbacks (null when the activity does not implement them) to the
 * ViewHolder through update. The ViewHolder's click handler later reads that stored state. Item
 * identity, for equals and hashCode, is the photo id alone.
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
import com.galvoto.mobile.common.extensions.computeSpan
import com.galvoto.mobile.databinding.RecyclerviewPhotoOverviewBinding
import com.galvoto.mobile.details.dialogs.PhotoDialogFragment
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.global.constants.Styles
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("deprecated remove after finish all details")
class PhotoOverviewHolder(
        private val activity: Activity?,
        private val fragment: Fragment,
        private val photo: Photo,
) : AbstractFlexibleItem<PhotoOverviewHolder.ViewHolder>(), IHolder<Photo> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_photo_overview
        private const val TAG = "PHOTO_OVERVIEW_HOLDER"
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // When activity is null or not a MainActivityCallbacks, this is null, and the
        // callback-driven actions below and in onClick are skipped through safe calls.
        val mainActivityCallbacks = if (activity is MainActivityCallbacks) activity as MainActivityCallbacks else null

        holder?.run {
            // This must run before any tap on the image, because onClick reads the lateinit photo
            // that update sets.
            update(mainActivityCallbacks, photo)
            binding.run {

                with(root.context) {
                    musicianImageView.updateMusician(mainActivityCallbacks, photo.details.musician.idV2, photo.details.musician.profile.avatar, idToDimen(R.dimen.photo_details_musician_side, this))

                    musicianTextView.setMusician(mainActivityCallbacks, photo.details.musician.displayName, photo.details.musician.idV2, photo.details.musician.isVerified, Styles.detailsAuthorStyle(this), true)

                    dateTextView.text = photo.details.localTimestamp.defaultTime()

                    socialActionsView.update(activity, fragment, photo)

                    captionExpandableTextView.run {
                        // A null or empty caption hides the view; for a null caption the safe call
                        // below also assigns null text.
                        visibility = if (photo.details.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
                        text = photo.details.caption?.computeSpan(activity, captionExpandableTextView, idToDimen(R.dimen.photo_video_details_caption_text_size, this@with), idToFont(R.font.poppins_medium, this@with), lineSpacingMultiplier = 0.02f, styleString = Styles.detailsCaptionStyle(this@with))
                    }

                    numOfCommentsTextView.bindComments(photo.statsObs)

                    // With cross-fade enabled, the placeholder fades out while the loaded photo
                    // fades in, instead of the photo drawing over it.
                    val transitionFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

                    GlideApp
                            .with(this@with)
                            .load(photo.details.url)
                            .placeholder(R.drawable.ic_placeholder_photo_375)
                            .transition(DrawableTransitionOptions.withCrossFade(transitionFactory))
                            .into(photoImageView)
                }
            }
        }

    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        // Equality checks the exact class, then the model id. Two items wrapping different Photo
        // objects with the same id count as the same item.
        return if (this === other) true else if (javaClass != other?.javaClass) false else {
            other as PhotoOverviewHolder
            model.id == other.model.id
        }
    }

    /**
     * Hashes the same id that equals compares, so equal items always share a hash.
     */
    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getModel(): Photo {
        return photo
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Registers itself as the image's click listener, so taps on the photo arrive in this class's
     * onClick.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * Set only through update. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var  photo : Photo
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        val binding = RecyclerviewPhotoOverviewBinding.bind(view)

        init {
            binding.run {
                photoImageView.setOnClickListener(this@ViewHolder)

                // Lets link spans produced by computeSpan in the caption respond to taps.
                captionExpandableTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, photo: Photo) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.photo = photo
        }

        override fun onClick(v: View?) {
            // Views other than the photo image fall back to FlexibleViewHolder's own click
            // handling.
            when (v?.id) {
                R.id.photoImageView -> {
                    // A photo without artwork ignores the tap; otherwise the dialog is shown
                    // through the activity's callbacks when they exist.
                    if (photo.artwork() != null){
                        mainActivityCallbacks?.showFragment(PhotoDialogFragment.newInstance(photo))
                    }
                }
                else -> super.onClick(v)
            }
        }
    }
}
