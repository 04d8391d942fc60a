/*
 * Tracks whether any cellular or wifi network is up, through one process-wide instance. initialize
 * registers that instance as a network callback with the system service and seeds the
 * BehaviorSubject with a snapshot of the active network. After that, the callbacks keep a list of
 * available networks and emit true while the list is non-empty. The class emits nothing until
 * initialize runs, and calling initialize again re-registers it against the new context.
 */
package com.galvoto.mobile.global.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.galvoto.global.extensions.logD
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Tracks cellular and wifi network availability and publishes it through [observer].
 */
internal class ConnectionManager private constructor() : ConnectivityManager.NetworkCallback() {
    companion object {
        const val TAG = "ConnectionManager"

        val instance: ConnectionManager by lazy { Holder.INSTANCE }

        fun initialize(context: Context?) {
            instance.initialize(context)
        }
    }

    private object Holder {
        val INSTANCE = ConnectionManager()
    }

    var observer: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Transport types added to one request are ORed, so a network that is either cellular or wifi
     * matches.
     */
    private var networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

    /**
     * Networks currently reported available. Example: with wifi and cellular both up, losing wifi
     * leaves one entry, so true is still emitted.
     */
    private val networks: MutableList<Network> = mutableListOf()

    private var registeredManager: ConnectivityManager? = null

    fun initialize(context: Context?) {
        logD(TAG, "initialize::executed")
        // Drops the previous registration and its networks so a repeated call starts fresh rather
        // than registering the callback twice.
        registeredManager?.unregisterNetworkCallback(this)
        registeredManager = null
        networks.clear()
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.registerNetworkCallback(networkRequest, this)
        registeredManager = connectivityManager
        // Gives subscribers a value before any callback arrives; a null context yields false.
        observer.onNext(checkInternetConnection(context))
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Skips duplicates so a repeated onAvailable for the same network adds no second entry.
        if (!networks.contains(network)) {
            networks.add(network)
        }
        logD(TAG, "onAvailable::executed Network $network Still has connection: ${networks.isNotEmpty()}")
        observer.onNext(networks.isNotEmpty())
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        if (networks.contains(network)) {
            networks.remove(network)
        }
        logD(TAG, "onLost::executed Network $network Still has connection: ${networks.isNotEmpty()}")
        observer.onNext(networks.isNotEmpty())
    }

    override fun onUnavailable() {
        logD(TAG, "onUnavailable::executed")
        super.onUnavailable()
        observer.onNext(false)
    }

    private fun checkInternetConnection(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = cm?.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
