package com.galvoto.mainuser.utils

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.global.extensions.logE
import com.galvoto.global.helpers.Variable
import com.galvoto.mainuser.MainUserWrapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Collections

/**
 * Which of the tracks the user came across are tracks they bought. Each track is asked about
 * once; the answers are forgotten when the user signs out.
 */
object PurchasedTracksManager {
    private const val TAG = "PURCHASED_TRACKS_MAN"

    private val checkedItems: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private val purchasedItems: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Emits the ids found purchased by each answer.
     */
    val listItemAdded = Variable<List<String>>(listOf())

    fun init() {
        dispose()
        compositeDisposable = CompositeDisposable().also { composite ->
            composite.add(MainUserWrapper.mainUser.loginStatus.subscribe { status ->
                if (status == LoginStatus.Disconnected) {
                    checkedItems.clear()
                    purchasedItems.clear()
                }
            })
        }
    }

    fun dispose() {
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    /**
     * Asks the server about the ids not asked about yet.
     */
    fun getNewItems(ids: List<String>) {
        val newIds = ids.distinct().filter { !checkedItems.contains(it) }
        if (newIds.isEmpty()) return
        checkedItems.addAll(newIds)
        val disposable = TracksRequests.getPurchasedTracks(TracksRequests.Params.build { trackIdStr = newIds })
            .subscribe({ response ->
                val purchased = response.tracks.orEmpty().filterValues { it }.keys.toList()
                if (purchased.isNotEmpty()) {
                    purchasedItems.addAll(purchased)
                    listItemAdded.value = purchased
                }
            }, {
                // Asked again the next time they show up.
                checkedItems.removeAll(newIds.toSet())
                logE(TAG, "getNewItems: ${it.message}", it)
            })
        compositeDisposable?.add(disposable)
    }

    fun isItemPurchased(id: String?): Boolean = id != null && purchasedItems.contains(id)
}
