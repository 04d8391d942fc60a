/*
 * Displays a title and a value with a leading icon, and can keep the value in step with stats
 * pushed through SocialInteractionStore. update sets the static texts, and bindStats replaces any
 * earlier stats subscription with one filtered by item id.
 */
package com.galvoto.mobile.common.views.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.databinding.ViewMedialDetailsInformationBinding
import com.galvoto.models.Stats
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.store.SocialInteractionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SocialMediaInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "SOCIAL_INFORMATION_VIEWS"
    }

    internal val binding = ViewMedialDetailsInformationBinding.inflate(
        context.layoutInflater,
        this, true
    )

    private lateinit var socialType: Stats.Type
    private var disposableStats: Disposable? = null

    fun update(title: String, value: String, icon: Drawable?) {
        binding.apply {
            viewMediaDetailsTitleTextView.text = title
            viewMediaDetailsValueTextView.apply {
                text = value
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

    fun bindStats(rxDisposer: RxDisposer, stats: Variable<Stats>?, type: Stats.Type?, id: String) {
        // Disposed before the null check, so a rebind without stats or type also stops updates
        // meant for a previous item.
        disposableStats?.dispose()
        if (stats == null || type == null) return
        socialType = type
        disposableStats?.dispose()
        // The work is subscribed on the io scheduler and results are delivered on the main thread,
        // where the text view is updated.
        val disposable = SocialInteractionStore
            .onSocialStats
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Events are pairs of id and stats. Only this item's id updates the shared
                // Variable and the shown value.
                if (id == it.first) {
                    stats.value = it.second
                    binding.viewMediaDetailsValueTextView.text =
                        stats.value.getStatsValue(type)
                }
            }, {
                // Errors are only logged. By Rx rules the stream then ends, and no further updates
                // arrive until bindStats runs again.
                logD(
                    TAG,
                    "SocialMediaInformationView.bindStats"
                )
            })
        // Kept so the next bindStats call can dispose it, and also handed to rxDisposer through
        // addToDisposer.
        disposableStats = disposable
        disposable.addToDisposer(rxDisposer)
    }
}
