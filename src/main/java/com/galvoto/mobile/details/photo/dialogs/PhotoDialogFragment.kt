/*
 * Shows one feed photo full screen in a dialog with pinch zoom and drag-to-dismiss. newInstance
 * puts the Photo into the arguments, and onCreate reads it back. onViewCreated attaches a
 * PhotoViewAttacher to the image view, loads the photo URL with Glide into a PhotoTarget that
 * refreshes that attacher, and registers this fragment for the frame layout's touch callbacks.
 * While the photo is not zoomed in, drags move the image and fade the black background by
 * distance. On release, the dialog closes past 50 dp or animates back. onDestroyView releases the
 * attacher and the binding.
 */
package com.galvoto.mobile.details.photo.dialogs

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
import com.galvoto.mobile.details.photo.models.PhotoTarget
import com.galvoto.mobile.feed.models.Photo
import uk.co.senab.photoview.PhotoViewAttacher
import kotlin.math.max
import kotlin.math.sqrt

class PhotoDialogFragment : SuperDialogFragment(), TouchFrameLayout.FrameOnTouchCallbacks {

    companion object {
        private const val TAG = "LICENSE_SELECT_FRAG"
        private const val NAME = "PhotoPopup"
        const val KEY_PHOTO = "PHOTO_KEY"

        fun newInstance(photo: Photo): PhotoDialogFragment {
            val titleDialog = PhotoDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_PHOTO, photo)
            titleDialog.arguments = args

            return titleDialog
        }
    }

    //data
    private var attacher: PhotoViewAttacher? = null
    private var photo: Photo? = null

    //views
    private var binding: FragmentImageFullviewBinding? = null

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        photo = arguments?.getParcelable(KEY_PHOTO)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = FragmentImageFullviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The attacher gives the image view pinch zoom. A minimum scale of 0.5 lets
        // the photo shrink below its fitted size.
        attacher = PhotoViewAttacher(binding?.photoDetailFullImageView).apply {
            minimumScale = 0.5f
            scaleType = ImageView.ScaleType.FIT_CENTER
            setZoomable(true)
        }

        // The Glide load is started only while the fragment has a context.
        context?.let {
            GlideApp.with(this)
                    .load(photo?.details?.url)
                    .placeholder(R.drawable.ic_placeholder_photo_375)
                    .into(PhotoTarget(binding?.photoDetailFullImageView, attacher))
        }

        binding?.photoDetailsZoomFrameLayout?.setFrameOnTouch(this)
    }

    override fun onDestroyView() {
        // The attacher is cleaned up before the binding is dropped, while the image view it wraps
        // is still reachable.
        attacher?.cleanup()
        attacher = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns the straight-line length of the image's current translation in dp, or 0 when the
     * view is gone. For example, a translation of (30, 40) px gives 50 px, which is truncated to
     * an Int and then converted by pxToDp.
     */
    private fun getDistance(): Double {
        val yPos = binding?.photoDetailFullImageView?.run {
            sqrt((translationY * translationY).toDouble() + translationX * translationX)
        } ?: 0

        return pxToDp(yPos.toInt(), context).toDouble()
    }

    /**
     * The background alpha drops by 1.5 for each dp of drag. At 100 dp the alpha is 255 - 150 =
     * 105. From 170 dp on, max clamps it to 0, which is fully transparent.
     */
    private val calcColor: Int
        get() = Color.argb(max(0.0, 255 - getDistance() * 1.5).toInt(), 0, 0, 0)

    override fun onFrameTouchUp() {
        // Beyond 50 dp the dialog closes. Otherwise the image slides back to zero translation
        // while the background returns from its current alpha to opaque black, all in one
        // AnimatorSet.
        if (getDistance() > 50) {
            dismiss()
        } else {
            AnimatorSet().apply {
                val mColorAnimation: ObjectAnimator = ObjectAnimator.ofInt(
                        binding?.photoDetailsZoomFrameLayout,
                        "backgroundColor",
                        calcColor,
                        0xFF000000.toInt()
                )
                // ArgbEvaluator blends each colour channel separately. Plain int interpolation of
                // packed ARGB values would pass through unrelated colours.
                mColorAnimation.setEvaluator(ArgbEvaluator())
                playTogether(
                        ObjectAnimator.ofFloat(binding?.photoDetailFullImageView, "translationX", 0f),
                        ObjectAnimator.ofFloat(binding?.photoDetailFullImageView, "translationY", 0f),
                        mColorAnimation
                )
                start()
            }
        }
    }

    override fun onScrollMovie(x: Float, y: Float) {
        val attacher = attacher ?: return
        // Drags move the image only at scale 1 or below, so panning a zoomed photo is left to the
        // attacher.
        if (attacher.scale <= 1.0f) {
            binding?.apply {
                // The colour is computed before this event's move is applied, so it reflects the
                // previous position.
                photoDetailsZoomFrameLayout?.setBackgroundColor(calcColor)

                photoDetailFullImageView?.apply {
                    translationY -= y
                    translationX -= x
                }
            }
        }
    }

}
