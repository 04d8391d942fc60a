/*
 * Shows a promoted album as one RecyclerView item, with a shimmer placeholder until the album is
 * known. On a bind in LOADING state with no data, it requests the ad through adModel.futureData
 * and converts the result with transformData. It then sets state to LOADED or FAIL and asks the
 * adapter to rebind its own position, so the next bind shows the album or keeps the shimmer. Each
 * bind also subscribes to the item's cart status, so the price area redraws whenever that status
 * emits. The view holder keeps that subscription so it can be disposed when the holder is bound
 * again.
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
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.AlbumPresentationEssential
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.figma.media.AlbumView
import com.galvoto.views.databinding.RecyclerviewAdAlbumBinding
import com.galvoto.views.enums.ViewState

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * State and data live on the item, not the view holder, so a fetched album survives recycling and
 * later binds skip the request. If transformData is null, or it returns null, the item ends in
 * FAIL.
 */
class AlbumAdHolder <D : AlbumPresentationEssential>(

        private val mainActivityCallbacks: MainActivityCallbacks?,
        private val adModel: AdModel,
        private var state: ViewState = ViewState.LOADING,
        private var data: D? = null,
        private val sizeView: SizeView,
        private val rxDisposer: RxDisposer,
        private val transformData: ((Any)->D?)? = null,

        ) : AbstractFlexibleItem<AlbumAdHolder.ViewHolder>(), IHolder<AdModel> {

    companion object {
        private const val TAG = "ALBUM_AD_HOLDER"
        @LayoutRes val LAYOUT_ID = R.layout.recyclerview_ad_album
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        // A SMALL size gets the carousel layout in the view holder; every other size gets the list
        // layout.
        return ViewHolder(view, adapter, sizeView == SizeView.SMALL)
    }

    /**
     * Written by bindCart on each bind and then copied to the view holder. It stays at its
     * previous value when data is still null.
     */
    private var cartDisposable: Disposable? = null

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
    )
    {
        holder?.let { viewHolder ->
            viewHolder.binding?.let {
                it.albumAdView.let {
                    // Null while data or numberOfTracks is null; otherwise the count is formatted
                    // with the singular or plural string.
                    val trackLabel = data?.numberOfTracks?.let { trackNo ->
                        trackNo.quantityFormatter(it.context, R.string.lb_x_track, R.string.lb_x_tracks)
                    }

                    // The holder may last have been bound to another item, so its old cart
                    // subscription is disposed first. The new one is stored back on the holder for
                    // the next bind to dispose.
                    viewHolder.cartDisposable?.dispose()
                    bindCart(it, trackLabel)
                    viewHolder.cartDisposable = cartDisposable
                    data?.let {pData->
                        it.updateAlbum(
                            mainActivityCallbacks,
                            pData.avatar,
                            pData.getTitle(it.context) ?: "",
                            sizeView,
                            pData.id,
                            pData.isSponsored
                        )

                        // Gives the first inCart value before the cart observable emits; it is
                        // null when ViewsWrapper.isItemInCart is unset.
                        val inCart = ViewsWrapper.isItemInCart?.invoke(pData.objectId)

                        it.updatePriceAlbum(
                            pData.price,
                            trackLabel,
                            sizeView,
                            rxDisposer,
                            null,
                            {
                                // Clicking the price opens the license-selection screen for this
                                // album id. Nothing is shown when no fragment is returned.
                                val fragment = ViewsWrapper.loadSelectLicense(pData.id)
                                fragment?.let { frag ->
                                    mainActivityCallbacks?.showFragment(frag)
                                }
                            },
                            inCart
                        )

                        // D must also implement SimpleMusicianLabelPresentation; otherwise this
                        // cast throws ClassCastException.
                        it.updateAlbumMusician(mainActivityCallbacks, pData as SimpleMusicianLabelPresentation, sizeView)
                    }

                }
                // FAIL shows the shimmer just like LOADING but never starts a request, so a failed
                // ad stays a placeholder.
                when(state){
                    ViewState.FAIL -> {
                        it.albumAdView.visibility = View.GONE
                        it.albumAdShimmerViewContainer.visibility = View.VISIBLE
                    }
                    ViewState.LOADING -> {
                        it.albumAdView.visibility = View.GONE
                        it.albumAdShimmerViewContainer.visibility = View.VISIBLE

                        // Fetch the promoted album once, then rebind this position
                        if (data == null) {
                            // The result is delivered on the main thread, so update and
                            // notifyItemChanged touch the item and adapter from the UI thread.
                            adModel.futureData.invoke(PromoteType.ALBUM.value).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    SuccessAndDisposeSingleObserver<Any>(
                                        TAG,
                                        "bindViewHolder",
                                        { it ->
                                            update(transformData?.invoke(it))
                                            // getGlobalPositionOf gives a negative value when the
                                            // item is no longer in the adapter; takeIf then skips
                                            // the notify. Otherwise the rebind enters this method
                                            // again with state LOADED.
                                            adapter?.getGlobalPositionOf(this@AlbumAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                        },
                                        {
                                            // data stays null and state becomes FAIL, so the
                                            // rebind keeps the shimmer and no new request is made.
                                            updateView(ViewState.FAIL)
                                            adapter?.getGlobalPositionOf(this@AlbumAdHolder)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
                                            logD("ALBUM_AD_HOLDER", "Error " + it.message)
                                        }
                                    )
                                )
                        }
                    }
                    // COMPLETE and LOADED both reveal the album and hide the shimmer.
                    ViewState.COMPLETE,
                    ViewState.LOADED -> {
                        it.albumAdView.visibility = View.VISIBLE
                        it.albumAdShimmerViewContainer.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Two items are equal when they have the same class and the same ad identifier, whatever their
     * data or state.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                javaClass == other?.javaClass &&
                other is AlbumAdHolder<*> && model.identifier == other.model.identifier
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): AdModel {
        return adModel
    }

    /**
     * A non-null album moves the item to LOADED; null moves it to FAIL.
     */
    private fun update(sMusician: D?){
        data = sMusician
        updateView(if (sMusician != null) ViewState.LOADED else ViewState.FAIL)
    }

    private fun updateView(viewState: ViewState){
        state = viewState
    }

    /**
     * Layout and margins are set once, when the holder is created, because the carousel choice
     * comes from sizeView at creation.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewAdAlbumBinding.bind(view)
        var cartDisposable: Disposable? = null
        init {
            binding.root.context.let { context ->

                val parentLayout = binding.albumAdView.layoutParams.asLinearLayoutParams()

                val shimmerLayout = binding.albumAdShimmerViewContainer.layoutParams.asLinearLayoutParams()

                if (isViewCarousel) {

                    // In the carousel, the outer container takes the small album width and the
                    // shimmer takes the ad width, each with equal left and right margins.
                    binding.albumAdContainer.layoutParams.updateWidthToValue(idToDimen(R.dimen.albumCarouselSmallWidth, context))

                    parentLayout?.setMargins(
                        idToDimen(R.dimen.albumCarouselLeftRight, context),
                        0,
                        idToDimen(R.dimen.albumCarouselLeftRight, context),
                        0
                    )
                    // The changed params are assigned back so that the new margins take effect on
                    // the view.
                    binding.albumAdView.layoutParams = parentLayout

                    binding.albumAdShimmerViewContainer.layoutParams.updateWidthToValue(idToDimen(R.dimen.albumCarouselAdWidth, context))

                    shimmerLayout?.setMargins(
                        idToDimen(R.dimen.albumCarouselLeftRight, context),
                        0,
                        idToDimen(R.dimen.albumCarouselLeftRight, context),
                        0
                    )
                    binding.albumAdShimmerViewContainer.layoutParams = shimmerLayout
                } else {
                    // In the list layout, only the top and bottom margins are set, using the
                    // default margin size.
                    parentLayout?.setMargins(
                        0,
                        idToDimen(R.dimen.defaultMargins, context),
                        0,
                        idToDimen(R.dimen.defaultMargins, context)
                    )
                    binding.albumAdView.layoutParams = parentLayout
                    shimmerLayout?.setMargins(
                        0,
                        idToDimen(R.dimen.defaultMargins, context),
                        0,
                        idToDimen(R.dimen.defaultMargins, context)
                    )
                    binding.albumAdShimmerViewContainer.layoutParams = shimmerLayout
                }

            }
        }
    }

    /**
     * Disposes the item's previous cart subscription and subscribes again only when data is
     * present and ViewsWrapper.cartObservable is set. Each emission redraws the price area with
     * that inCart value and the same click behavior as the bind.
     */
    private fun bindCart(view: AlbumView, trackLabel: String?) {
        cartDisposable?.dispose()

        data?.let { albumData ->
            cartDisposable = ViewsWrapper.cartObservable?.invoke(albumData.objectId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ inCart ->
                    view.updatePriceAlbum(
                        albumData.price,
                        trackLabel,
                        sizeView,
                        rxDisposer,
                        null,
                        {
                            val fragment = ViewsWrapper.loadSelectLicense(albumData.id)
                            fragment?.let { frag ->
                                mainActivityCallbacks?.showFragment(frag)
                            }
                        },
                        inCart)
                })?.also {
                    // The subscription is also added to rxDisposer, not only kept on the item and
                    // holder.
                    it.addToDisposer(rxDisposer)
                }
        }
    }
}
