/*
 * Displays one member of a connection list and lets the user open a more-options sheet for it or
 * go to that member's profile. On bind, the musician view is always filled in, but the ViewHolder
 * receives the callbacks, the connection and the list through update only when the item's list is
 * non-null. The ViewHolder's click handling depends on those lateinit fields, so a holder that was
 * never updated ignores taps. Navigation relies on mainActivityCallbacks also being a
 * NavigationCallbacks.
 */
package com.galvoto.mobile.common.views.connections.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.sheets.ConnectionMoreOptionsSheetFragment
import com.galvoto.mobile.databinding.RecyclerviewConnectionItemBinding
import com.galvoto.mobile.profile.ProfileDetailsFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * When list is null, bind skips update, so a newly created holder for this item never reacts to
 * clicks.
 */
class ConnectionItemHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val connection: Connection,
    private val list: ConnectionList?
) : AbstractFlexibleItem<ConnectionItemHolder.ViewHolder>(),
    IHolder<Connection> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_connection_item
        private val TAG = "CONNECTION_ITEM_HOLDER"
    }

    override fun getModel(): Connection {
        return connection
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
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.let {
            // The let block runs only when the list is non-null, and update is the only place
            // where the lateinit fields are assigned.
            list?.let { list ->
                it.update(
                    mainActivityCallbacks, connection, list
                )
            }
            it.binding.apply {
                // This runs whether or not the list is present.
                connectionMusicianView.setMusician(
                    mainActivityCallbacks, connection.getMusician()
                )
            }
        }

    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * These are set by update during bind. Click handling does nothing until they are set,
         * because reading an unset lateinit throws.
         */
        private lateinit var connection: Connection
        private lateinit var list: ConnectionList
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        val binding = RecyclerviewConnectionItemBinding.bind(view)

        init {
            binding.apply {
                // Both the options button and the whole row container send their clicks to the
                // onClick override below.
                connectionMoreOptionsButton.setOnClickListener(this@ViewHolder)
                connectionContainer.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            mainActivityCallbacks: MainActivityCallbacks?, connection: Connection,
            list: ConnectionList
        ) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.connection = connection
            this.list = list
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            // A null mainActivityCallbacks still gets past this check, but every branch below then
            // does nothing because of the safe calls.
            if (!::connection.isInitialized || !::list.isInitialized) return
            when (view?.id) {
                R.id.connectionMoreOptionsButton -> {
                    // The sheet is built from the same connection and list that update stored, so
                    // it acts on the row that was tapped.
                    mainActivityCallbacks?.showBottomSheet(
                        ConnectionMoreOptionsSheetFragment.newInstance(
                            connection,
                            list
                        )
                    )
                }
                R.id.connectionContainer -> {
                    mainActivityCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(
                            ProfileDetailsFragment.newInstance("MR" + connection.idV2)
                        )
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            // The list is not compared, so the same connection shown under two different lists
            // counts as equal.
            other is ConnectionItemHolder -> {
                this.model == other.model
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
