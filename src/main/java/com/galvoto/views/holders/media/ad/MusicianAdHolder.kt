/*
 * Shows a promoted musician as a FlexibleAdapter list item, with a shimmer placeholder until a
 * profile is available and the musician view afterwards. When it is bound in the LOADING state
 * with no data, it asks the AdModel's futureData for the profile promote type and maps the result
 * through transformData. It then stores the result and the new state, and asks the adapter to
 * rebind its own position, so that the next bind takes the LOADED or FAIL branch. The ViewHolder
 * fixes its sizes once, when it is created. Equality follows the ad model's identifier.
 */
package com.galvoto.views.holders.media.ad

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.ads.models.AdModel
import com.galvoto.api.promote.models.PromoteType
import com.galvoto.global.extensions.asLinearLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewAdMusicianBinding
import com.galvoto.views.enums.ViewState
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MusicianAdHolder<D : ProfileEssential>(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val adModel: AdModel,
    private var data: D? = null,
    private val sizeView: SizeView,
    private var state: ViewState = ViewState.LOADING,
    private val transformData: ((Any?) -> D?)? = null
) : AbstractFlexibleItem<MusicianAdHolder.ViewHolder>(), IHolder<AdModel> {
    companion object {
        @LayoutRes
        val LAYOUT_ID: Int = R.layout.recyclerview_ad_musician

        private const val TAG: String = "MUSICIAN_AD_HOLDER"
    }

    /**
     * Two items are equal when they are of the same class and their ad models share an identifier,
     * whatever their data or state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return this.model.identifier == (other as? MusicianAdHolder<*>)?.model?.identifier
    }

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        // Only SizeView.SMALL selects the carousel sizing. Every other size gets the layout's own
        // width with top and bottom margins.
        return ViewHolder(view, adapter, sizeView == SizeView.SMALL)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        val viewBinding = holder?.binding ?: return

        val musicianAdView = viewBinding.musicianAdView
        // The musician view is refreshed on every bind, even with null data while loading. Its
        // visibility is then chosen from the state below.
        musicianAdView.updateMusician(mainActivityCallbacks, data, sizeView)

        when (state) {
            ViewState.LOADED, ViewState.COMPLETE -> {
                viewBinding.musicianAdView.visibility = View.VISIBLE
                viewBinding.musicianAdShimmerViewContainer.visibility = View.GONE
            }
            ViewState.LOADING -> {
                // No profile yet: request the promoted profile and rebind once it arrives
                if (data == null) {
                    // The result is observed on the main thread because both callbacks change this
                    // item's fields and notify the adapter. On success, a null transformData or a
                    // null mapped value ends in FAIL through update. The position is looked up
                    // again at callback time, and the takeIf check skips the notify when the
                    // lookup gives a negative value.
                    adModel.futureData.invoke(PromoteType.PROFILE.value).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SuccessAndDisposeSingleObserver<Any>(TAG, "bindViewHolder",
                                onSuccess = {
                                    update(data = transformData?.invoke(it))
                                    adapter?.getGlobalPositionOf(this@MusicianAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                }, onError = {
                                    updateView(ViewState.FAIL)
                                    adapter?.getGlobalPositionOf(this@MusicianAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                    logD(TAG, "Error ${it.message}")
                                })
                        )
                }
                viewBinding.musicianAdShimmerViewContainer.visibility = View.VISIBLE
                viewBinding.musicianAdView.visibility = View.GONE
            }
            // FAIL keeps the shimmer and, because only LOADING sends a request, it never asks
            // again. The else branch leaves visibility as the previous bind set it.
            ViewState.FAIL -> {
                viewBinding.musicianAdShimmerViewContainer.visibility = View.VISIBLE
                viewBinding.musicianAdView.visibility = View.GONE
            }
            else -> {}
        }
    }

    class ViewHolder(
        view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewAdMusicianBinding.bind(view)

        /**
         * Runs once per holder, so a recycled holder keeps the sizing chosen at creation even if
         * it is bound to an item of another size.
         */
        init {
            val carouselContainerWidth: Int
            val carouselViewWidth: Int
            var carouselMargins = 0

            val context = binding.root.context

            if (isViewCarousel) {
                carouselContainerWidth = R.dimen.musicianSizeCarouselContainer.idToDimen(context)
                carouselViewWidth = R.dimen.musicianSizeViewCarouselContainer.idToDimen(context)
                carouselMargins = R.dimen.musicianCarouselLeftRight.idToDimen(context)

                // In the carousel case the container takes the carousel container width. The ad
                // view and shimmer take the carousel view width, with the same left and right
                // margin on both sides.
                binding.musicianAdContainer.layoutParams.updateWidthToValue(carouselContainerWidth)

                with(binding.musicianAdView) {
                    layoutParams.updateWidthToValue(carouselViewWidth)
                    layoutParams.asLinearLayoutParams()?.setMargins(
                        carouselMargins, 0, carouselMargins, 0
                    )
                }

                with(binding.musicianAdShimmerViewContainer) {
                    layoutParams.updateWidthToValue(carouselViewWidth)
                    layoutParams.asLinearLayoutParams()?.setMargins(
                        carouselMargins, 0, carouselMargins, 0
                    )
                }
            } else {
                // Outside the carousel only the top and bottom margins are set, both to
                // defaultMargins. If asLinearLayoutParams returns null, the margins are skipped.
                binding.musicianAdView.layoutParams.asLinearLayoutParams()?.setMargins(
                    0, R.dimen.defaultMargins.idToDimen(context), 0, R.dimen.defaultMargins.idToDimen(context)
                )

                binding.musicianAdShimmerViewContainer.layoutParams.asLinearLayoutParams()?.setMargins(
                    0, R.dimen.defaultMargins.idToDimen(context), 0, R.dimen.defaultMargins.idToDimen(context)
                )
            }

        }
    }

    override fun getModel(): AdModel = adModel

    /**
     * Non-null data gives LOADED and null gives FAIL. Nothing is drawn here; the change shows on
     * the rebind requested by the caller.
     */
    private fun update(data: D?) {
        this.data = data
        updateView(if (data != null) ViewState.LOADED else ViewState.FAIL)
    }

    /**
     * Records the state only, so callers must request a rebind for the view to follow.
     */
    private fun updateView(viewState: ViewState) {
        this.state = viewState
    }
}
