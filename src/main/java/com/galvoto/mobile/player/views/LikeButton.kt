/*
 * Shows a solid or outline heart for a like state and keeps it in step with an optional stream of
 * like values. update draws the given state at once. It then replaces any earlier subscription
 * with one on the new stream, whose values redraw the icon on the main thread.
 */
package com.galvoto.mobile.player.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.mobile.R
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.basic.GalvoToImageButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToImageButton(context, attrs, defStyleAttr) {
    private var disposable: Disposable? = null

    fun update(
        likeObservable: Observable<Boolean>?,
        isLiked: Boolean?,
        rxDisposer: RxDisposer
    ) {
        updateView(isLiked)
        // Dropping the old subscription means only the latest stream can change the icon when the
        // view is reused for another item.
        disposable?.dispose()
        disposable = likeObservable
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                updateView(it)
            }?.also {
                // Also registered with rxDisposer, so the subscription ends when that disposer is
                // cleared, not only on the next update.
                it.addToDisposer(rxDisposer)
            }
    }

    private fun updateView(isLiked: Boolean?) {
        // Null and false both show the outline heart; only true shows the solid one.
        setImageResource(
            if (isLiked == true)
                R.drawable.ic_heart_solid_24
            else
                R.drawable.ic_heart_line_24
        )
    }
}
