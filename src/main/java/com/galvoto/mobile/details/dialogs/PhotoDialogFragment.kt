/*
 * Shows one photo full screen in a dialog, with pinch zoom and rotation from PhotoViewAttacher and
 * a drag that can dismiss it. newInstance puts the photo in the arguments, and onCreate reads it
 * back. Glide loads it into PhotoTarget once the attacher exists. While the image is not zoomed
 * in, drag deltas from the touch frame move the image and fade the black backdrop. On release the
 * dialog closes if the image moved more than 50 dp, and otherwise it springs back.
 */
package com.galvoto.mobile.details.dialogs

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvoto.dialogs.SuperDialogFragment
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.pxToDp
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.TouchFrameLayout
import com.galvoto.mobile.databinding.FragmentImageFullviewBinding
import com.galvoto.mobile.feed.models.Photo
import uk.co.senab.photoview.PhotoViewAttacher
import kotlin.math.max
import kotlin.math.sqrt

class PhotoDialogFragment : SuperDialogFragment(), TouchFrameLayout.FrameOnTouchCallbacks {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var binding: FragmentImageFullviewBinding? = null
    private var attacher: PhotoViewAttacher? = null
    private var photo: Photo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photo = arguments?.getParcelable(KEY_PHOTO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImageFullviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The attacher has to exist before the Glide load below, because PhotoTarget calls its
        // update after the drawable is set.
        attacher = PhotoViewAttacher(binding?.photoDetailFullImageView).apply {
            minimumScale = 0.5f
            scaleType = ImageView.ScaleType.FIT_CENTER
            setRotatable(true)
            setZoomable(true)
        }
        // The photo is loaded only while the fragment has a context.
        context?.let {
            GlideApp.with(this)
                .load(photo?.details?.url)
                    .placeholder(R.drawable.ic_placeholder_photo_375)
                .into(PhotoTarget(binding?.photoDetailFullImageView, attacher))
        }
        binding?.photoDetailsZoomFrameLayout?.setFrameOnTouch(this)
    }


    /**
     * Cleans up the attacher before dropping it, and drops the binding so the fragment holds no
     * views after they are destroyed.
     */
    override fun onDestroyView() {
        attacher?.cleanup()
        attacher = null
        binding = null
        super.onDestroyView()
    }

    // Distance of the dragged image from its origin, in dp
    private fun getDistance(): Double {
        // Translation is in pixels, and the distance is cut to whole pixels before the dp
        // conversion. For example, a translation of (30, 40) gives 50 px.
        var distance = 0
        binding?.photoDetailFullImageView?.apply {
            distance = sqrt(((translationX * translationX) + (translationY * translationY)).toDouble()).toInt()
        }
        return distance.pxToDp(context)
    }

    private fun calcColor(): Int {
        // The backdrop loses 1.5 alpha per dp of drag and stops at 0. At 40 dp the alpha is 255 -
        // 60 = 195, and from 170 dp on the backdrop is fully transparent.
        val alpha = max(0.0, (255 - (getDistance() * 1.5))).toInt()
        return Color.argb(alpha, 0, 0, 0)
    }

    override fun onFrameTouchUp() {
        // A drag of more than 50 dp counts as a dismiss. Anything shorter animates the image back
        // to its origin while the backdrop returns to opaque black.
        if (getDistance() > 50) {
            dismiss()
        } else {
            val animator = AnimatorSet()
            val colorAnim = ObjectAnimator.ofInt(binding?.photoDetailsZoomFrameLayout, "backgroundColor", calcColor(), Color.BLACK)
            // ArgbEvaluator blends each color channel on its own. Plain int interpolation of
            // packed ARGB values would pass through unrelated colors.
            colorAnim.setEvaluator(ArgbEvaluator())
            animator.playTogether(
                ObjectAnimator.ofFloat(binding?.photoDetailFullImageView, "translationX", 0f),
                ObjectAnimator.ofFloat(binding?.photoDetailFullImageView, "translationY", 0f),
                colorAnim
            )
            animator.start()
        }
    }

    override fun onScrollMovie(movieX: Float, movieY: Float) {
        if (attacher == null) return
        // When zoomed in past 1x, drags are left to the attacher's own panning, so the image is
        // not translated.
        if (attacher?.scale!! > 1) return
        binding?.let {
            // The color is computed from the translation before this move is applied, so it lags
            // one event behind the image.
            it.photoDetailsZoomFrameLayout.setBackgroundColor(calcColor())
            it.photoDetailFullImageView.apply {
                translationY -= movieY
                translationX -= movieX
            }
        }
    }

    companion object {

        const val KEY_PHOTO = "PHOTO_KEY"
        private const val TAG = "LICENSE_SELECT_FRAG"
        private const val NAME = "PhotoPopup"

        /**
         * Builds the fragment with the photo in its arguments, which onCreate reads back under
         * KEY_PHOTO. Arguments survive fragment re-creation.
         */
        fun newInstance(photo: Photo) = PhotoDialogFragment().apply {
            val args = Bundle()
            args.putParcelable(KEY_PHOTO, photo)
            arguments = args
        }
    }
}
