/*
 * Binds a sound kit to a list row. update fills in the title, the musician line with a sample
 * count, the cover and the social actions. It also stores the kit and the activity callbacks so
 * the more-options button can open a sheet for that kit. onClick reads the lateinit soundKit, so
 * update must run before the button can be tapped.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewSoundKitItemBinding
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.sheets.SoundKitMoreOptionsSheetFragment
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.components.RxDisposer

class SoundKitItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewSoundKitItemBinding.inflate(context.layoutInflater, this, true)

    private var mainActivityCallbacks: MainActivityCallbacks? = null

    private lateinit var soundKit: SoundKit

    init {
        binding.soundKitMoreOptionsButton.setOnClickListener(this)
    }

    fun update(activity: Activity?,
               rxDisposer: RxDisposer,
               soundKit: SoundKit,
               hasMoreOptions: Boolean = false,
               isFeed: Boolean = false,
               isSponsored: Boolean = false
    ) {
        // The cast gives null when the activity is null or does not implement
        // MainActivityCallbacks; the musician line then gets null callbacks, and a more-options
        // tap does nothing.
        mainActivityCallbacks = activity as? MainActivityCallbacks

        this.soundKit = soundKit

        val samplesCount = soundKit.samples?.size
        // The sample count is formatted with the singular and plural sample strings. A null
        // samples list gives a null count, so the second label is empty.
        val secondLabel = samplesCount?.quantityFormatter(context, R.string.lb_x_sample_audio, R.string.lb_x_samples_audio) ?: ""

        // The button is shown only when the caller asks for more options, and it is hidden
        // otherwise.
        binding.soundKitMoreOptionsButton.changeVisibility(hasMoreOptions)

        binding.soundKitTitleTextView.text = soundKit.title

        binding.soundKitMusicianTextView.apply {
            // Both branches pass the same arguments; isFeed only chooses between setMusicianBy and
            // setMusician.
            if (isFeed) {
                setMusicianBy(mainActivityCallbacks,
                    soundKit.profile,
                    secondLabel,
                    Styles.appDefaultAuthor(context = context))
            } else {
                setMusician(mainActivityCallbacks,
                    soundKit.profile,
                    secondLabel,
                    Styles.appDefaultAuthor(context = context))
            }
        }

        // The kit artwork is loaded as a square, using the sound-kit placeholder and the
        // negotiation item image size.
        binding.soundKitCover.updateAvatar(soundKit.artwork, R.drawable.ic_placeholder_soundkit_88, R.dimen.negotiationItemImageSize, ImageFormat.SQUARE)

        // The comments action is hidden when the isSmallDevice resource is true.
        binding.soundKitSocialActionsView.update(activity, soundKit as Media, hasComments = !R.bool.isSmallDevice.idToBoolean(context), rxDisposer = rxDisposer)
    }

    // Only the more-options button is registered with this listener, so any other view id falls
    // through the when.
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.soundKitMoreOptionsButton -> {
                mainActivityCallbacks?.showBottomSheet(SoundKitMoreOptionsSheetFragment.newInstance(soundKit))
            }
        }
    }

    companion object {
        private const val TAG = "SOUND_KIT_ITEM_VIEW"
    }
}
