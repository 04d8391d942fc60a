package com.galvoto.views.holders.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.asLinearLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.AlbumPresentationEssential
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.figma.media.AlbumView
import com.galvoto.views.databinding.RecyclerviewAlbumBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AlbumHolder<D: AlbumPresentationEssential>(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val data: D,
    val sizeView: SizeView,
    private val isViewCarousel: Boolean = false,
    private val isOwnerTrack: Boolean = false,
    private val rxDisposer: RxDisposer
): AbstractFlexibleItem<AlbumHolder.ViewHolder>(), IHolder<D> {

    /**
     * Sets this view's width and margins once, from the flags of the item that created it, and
     * does not change them on later binds.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean, sizeView: SizeView): FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewAlbumBinding by lazy { RecyclerviewAlbumBinding.bind(view) }
        var cartDisposable: Disposable? = null
        init {
            with(binding.root.context) {
                binding.albumView.layoutParams.asLinearLayoutParams().also { params ->
                    if(isViewCarousel) {
                        // For a carousel, SizeView.MEDIUM gets the medium carousel width and any
                        // other size gets the small width.
                        binding.albumContainer.layoutParams.updateWidthToValue((if (sizeView == SizeView.MEDIUM) R.dimen.albumCarouselMediumWidth else R.dimen.albumCarouselSmallWidth).idToDimen(this))
                        params?.setMargins(R.dimen.albumCarouselLeftRight.idToDimen(this),0, R.dimen.albumCarouselLeftRight.idToDimen(this),0)
                        binding.albumView.layoutParams = params
                    } else {
                        // Outside a carousel the album gets vertical default margins and keeps its
                        // layout width.
                        params?.setMargins(0, R.dimen.defaultMargins.idToDimen(this),0, R.dimen.defaultMargins.idToDimen(this))
                        binding.albumView.layoutParams = params
                    }
                }
            }
        }

    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter, isViewCarousel, sizeView)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.binding?.let { binder ->
            with(binder.root.context) {
                // Picks the singular or plural track string for the count, and stays null when the
                // album has no track count.
                val tracksLabel = data.numberOfTracks?.let { it.quantityFormatter(
                    this,
                    com.galvoto.views.R.string.lb_x_track,
                    com.galvoto.views.R.string.lb_x_tracks
                ) }

                binder.albumView.apply {
                    updateAlbum(
                        mainActivityCallbacks = mainActivityCallbacks,
                        avatar = data.avatar,
                        name = data.getTitle(this@with) ?: "",
                        sizeView = sizeView,
                        albumId = data.id,
                        isSponsored = data.isSponsored
                    )
                    // Ends the subscription started for whichever item this view showed before, so
                    // that item's cart changes can no longer redraw this view's price.
                    holder?.cartDisposable?.dispose()
                    bindCart(this, tracksLabel)
                    holder?.cartDisposable = cartDisposable
                    // Draws the price at once from the current cart lookup, which may be null if
                    // no lookup is registered. The cart subscription then redraws it on each
                    // change.
                    updatePriceAlbum(
                        price = data.price,
                        message = tracksLabel,
                        sizeView = sizeView,
                        rxDisposer = rxDisposer,
                        messageAction = null,
                        priceAction = {
                            ViewsWrapper.loadSelectLicense(data.id)?.let {
                                mainActivityCallbacks?.showFragment(it)
                            }
                        },
                        isInCart = ViewsWrapper.isItemInCart?.invoke(data.objectId)
                    )
                    // The model must also implement SimpleMusicianLabelPresentation, or this cast
                    // throws ClassCastException during binding.
                    updateAlbumMusician(
                        mainActivityCallbacks,
                        data as SimpleMusicianLabelPresentation,
                        sizeView)
                    handleMusicianVisibility(isOwnerTrack)
                }
            }
        }
    }

    /**
     * Belongs to the item, not the view, so rebinding the same item replaces its own earlier cart
     * subscription instead of stacking a second one.
     */
    private var cartDisposable: Disposable? = null

    /**
     * Keeps the price display in step with the cart by redrawing it with the same price, label and
     * action each time the cart state for this album's object id is emitted.
     */
    private fun bindCart(view: AlbumView, tracksLabel: String?) {
        cartDisposable?.dispose()

        // With no cart observable registered, the result is null and the view keeps only the price
        // drawn at bind time.
        cartDisposable = ViewsWrapper.cartObservable
            ?.invoke(data.objectId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { isInCart ->
                view.updatePriceAlbum(
                    price = data.price,
                    message = tracksLabel,
                    sizeView = sizeView,
                    rxDisposer = rxDisposer,
                    messageAction = null,
                    priceAction = {
                        ViewsWrapper.loadSelectLicense(data.id)?.let {
                            mainActivityCallbacks?.showFragment(it)
                        }
                    },
                    isInCart = isInCart
                )
            }
        // Registering with the shared disposer also ends the subscription when that disposer is
        // cleared, even if the holder is never rebound.
        cartDisposable?.addToDisposer(rxDisposer)
    }

    /**
     * Two items are equal when they are the same class and their models share an identifier.
     * Generics are erased, so AlbumHolder<A> and AlbumHolder<B> for the same identifier compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(this === other) true
        else javaClass == other?.javaClass && getModel().identifier == (other as AlbumHolder<*>).getModel().identifier
    }

    override fun hashCode(): Int {
        return getModel().hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Exposes the album data through IHolder, and equals and hashCode rely on it.
     */
    override fun getModel(): D {
        return data
    }

    companion object {
        private const val TAG = "ALBUM_HOLDER"
        /**
         * Used both as the layout inflated for this item and as the value getLayoutRes returns.
         */
        val LAYOUT_ID = com.galvoto.views.R.layout.recyclerview_album
    }
}
