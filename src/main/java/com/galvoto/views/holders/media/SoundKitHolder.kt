/*
 * Wraps one sound kit as a FlexibleAdapter list item. Its layout is fixed once, in the
 * ViewHolder's init, from the item's carousel flag and size. Each bind fills soundKitView with the
 * kit's image, title, pro flag, price and musician. The price view gets two actions: one opens a
 * free-download screen and one hands the kit to a cart handler, both looked up on ViewsWrapper
 * when they run. The activity is used both as the source of the callbacks and as an argument to
 * the cart handler.
 */
package com.galvoto.views.holders.media

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.asLinearLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.SoundKitPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.RecyclerviewSoundKitBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The item exposes its model as Identifiable rather than D, because D's bounds do not include
 * Identifiable. getModel casts data to Identifiable, and equals and hashCode read identifier
 * through that cast.
 */
class SoundKitHolder<D>(
    private val activity: Activity?,
    private val parentView: View?,
    private val data: D,
    val sizeView: SizeView,
    private val isViewCarousel: Boolean = false,
    private val isOwner: Boolean = false,
    private val rxDisposer: RxDisposer
): AbstractFlexibleItem<SoundKitHolder.ViewHolder>(),
    IHolder<Identifiable>
    where D: MediaInterface, D: SimpleMusicianLabelPresentation, D: GroupBadgePresentation, D: SoundKitPresentation {


    companion object {
        private const val TAG = "SOUND_KIT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_sound_kit
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean, sizeView: SizeView) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSoundKitBinding.bind(view)

        init {
            val context = binding.root.context
            val currentParams = binding.soundKitView.layoutParams.asLinearLayoutParams()
            if(isViewCarousel) {
                // Here MEDIUM picks the sound kit width, and every other size takes the small
                // album carousel width. This is the reverse of the playlist item, where SMALL is
                // the special case.
                val width = if(sizeView == SizeView.MEDIUM)
                    R.dimen.soundkitCarouselMediumWidth.idToDimen(context)
                else
                    R.dimen.albumCarouselSmallWidth.idToDimen(context)
                binding.soundKitContainer.layoutParams.updateWidthToValue(width)
                currentParams?.setMargins(
                    R.dimen.albumCarouselLeftRight.idToDimen(context),
                    0,
                    R.dimen.albumCarouselLeftRight.idToDimen(context),
                    0
                )
                // Writes the edited params back through setLayoutParams so the margin change is
                // applied.
                binding.soundKitView.layoutParams = currentParams
            } else {
                currentParams?.setMargins(
                    0,
                    R.dimen.defaultMargins.idToDimen(context),
                    0,
                    R.dimen.defaultMargins.idToDimen(context)
                )
                binding.soundKitView.layoutParams = currentParams
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter, isViewCarousel, sizeView)


    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.let {
            val context = it.root.context
            // The callbacks are taken from the activity itself. They are null when the activity is
            // null or does not implement MainActivityCallbacks, and then every push and navigation
            // below is skipped.
            val mainActivityCallbacks = (activity as? MainActivityCallbacks)
            it.soundKitView.run {
                updateSoundKit(
                    mainActivityCallbacks,
                    data.imageToPresent,
                    data.getTitleToPresent(context),
                    sizeView,
                    data.objectId,
                    (data as SoundKitPresentation).isSoundKitProKit
                )
                // Besides the kit, this call receives rxDisposer and two lambdas, the
                // free-download action and then the cart action. Both lambdas read data and
                // activity only when they run.
                updateSoundKitPrice(
                    data,
                    rxDisposer,
                    {
                        // Nothing happens when no loader is set or when it returns null for this
                        // object id; otherwise the fragment it returns is pushed through the
                        // callbacks.
                        ViewsWrapper.loadFreeDownloadFragment?.let { fragment ->
                            fragment(data.objectId)?.let {
                                mainActivityCallbacks?.pushFragment(it)
                            }
                        }
                    }, {
                        // Cart action: it is skipped when no handler is set, or without an
                        // activity or parent view.
                        ViewsWrapper.handleCart?.let {
                            if (activity != null && parentView != null) it(activity, parentView, data)
                        }
                    }
                )
                updateSoundKitMusician(
                    mainActivityCallbacks,
                    data,
                    sizeView
                )
                // Runs last, so the owner flag decides musician visibility after the musician data
                // has been set.
                handleMusicianVisibility(isOwner)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other?.javaClass != javaClass) return false
        // This smart-casts other so that its model can be read.
        if(other !is SoundKitHolder<*>) return false
        return model.identifier == other.model.identifier
    }

    override fun hashCode(): Int = model.identifier.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * The Identifiable model returned here feeds both equals and hashCode.
     */
    override fun getModel(): Identifiable {
        return data as Identifiable
    }
}
