/*
 * A FlexibleAdapter item that draws one SocialConnection row: the connection's localized name with
 * its icon as the leading drawable, plus a status text reading connected or not connected. The
 * adapter gets the layout from getLayoutRes, builds the ViewHolder in createViewHolder, then calls
 * bindViewHolder. That hands the activity, callbacks and model to the ViewHolder, so its click
 * handler acts on whichever connection is bound at the moment. Tapping the row container asks
 * SocialCallbacks to disconnect a connected provider, or to start connecting an unconnected one.
 * Equality and hashing use only the model, so two items wrapping equal connections count as the
 * same item.
 */
package com.galvoto.social.holders

import android.app.Activity
import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.oauth.models.Network
import com.galvoto.social.R
import com.galvoto.social.databinding.RecyclerviewSocialConnectionBinding
import com.galvoto.social.interfaces.SocialCallbacks
import com.galvoto.social.models.SocialConnection

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SocialConnectionHolder constructor(
    private var activity: Activity?,
    private var socialCallbacks: SocialCallbacks?,
    private val socialConnection: SocialConnection
) : AbstractFlexibleItem<SocialConnectionHolder.ViewHolder>(), IHolder<SocialConnection> {

    companion object {
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_social_connection
        private const val TAG = "SOCIAL_CONNECTIONS_HOLDER"
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Runs before any view is touched, so a recycled holder's click handler works on this
        // row's connection and not the one it showed before.
        holder?.update(activity, socialConnection, socialCallbacks)
        val binding = holder?.binding ?: return
        //region Binding
        binding.socialTextView.apply {
            text = socialConnection.name.idToString(context)
            setCompoundDrawablesRelativeWithIntrinsicBounds(socialConnection.icon, 0, 0, 0)
        }
        binding.socialStatusText.apply {
            text = if (socialConnection.isConnected) R.string.lb_connected.idToString(context)
            else R.string.lb_not_connected.idToString(context)
            // Selected state mirrors isConnected, so state-dependent styling can tell the two
            // cases apart without reading the text.
            isSelected = socialConnection.isConnected
        }
        //endregion
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects subclasses; the is-check after it only smart-casts other
        // so its model can be read.
        if (other?.javaClass != javaClass) return false
        if (other !is SocialConnectionHolder) return false
        return model == other.model
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSocialConnectionBinding = RecyclerviewSocialConnectionBinding.bind(view)
        private var activity: Activity? = null
        private var socialCallbacks: SocialCallbacks? = null
        private var socialConnection: SocialConnection? = null

        init {
            // FlexibleViewHolder is the click listener, so taps on the container arrive in onClick
            // below.
            binding.container.setOnClickListener(this)
        }

        fun update(activity: Activity?, socialConnection: SocialConnection, socialCallbacks: SocialCallbacks?) {
            this.activity = activity
            this.socialCallbacks = socialCallbacks
            this.socialConnection = socialConnection
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // Until update has run there is no connection to act on, so a click does nothing
            // beyond the base handling.
            val socialConnection = this.socialConnection ?: return
            when (view?.id) {
                R.id.container -> {
                    if (socialConnection.isConnected) {
                        // A connected row without a socialProvider cannot be disconnected, so the
                        // tap is ignored.
                        socialConnection.socialProvider?.let { socialCallbacks?.socialDisconnect(it) }
                    } else {
                        // The provider's value is mapped to a Network; if that mapping gives null,
                        // nothing starts. Otherwise a one-item list is passed, e.g. only Google
                        // when the Google row is tapped.
                        val network = Network.initWith(socialConnection.socialProvider?.value) ?: return
                        socialCallbacks?.startSocialConnections(listOf(network))
                    }
                }
            }
        }
    }

    override fun getModel(): SocialConnection = socialConnection
}
