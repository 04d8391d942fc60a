/*
 * Displays one connection as a row with a single action button whose icon shows whether the
 * connection already belongs to a given list, for use in a FlexibleAdapter. The item keeps the
 * connection, the target list id and a click callback. On each bind it hands these to its
 * ViewHolder through update, then sets the musician view and picks the check or plus drawable. The
 * ViewHolder listens on the action button and, once update has run, passes the adapter position,
 * the connection and the list id to the callback. Equality and hashing come from the connection
 * model alone.
 */
package com.galvoto.mobile.common.views.connections.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.databinding.RecyclerviewAddToConnectionItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * onClick receives its arguments in the order (adapter position, connection, connectionListId).
 */
class AddToConnectionHolder(
    private var mainActivityCallbacks: MainActivityCallbacks?,
    private val connection: Connection,
    private val connectionListId: Int,
    private var onClick: ((Int, Connection, Int) -> Unit)
) : AbstractFlexibleItem<AddToConnectionHolder.ViewHolder>(),
    IHolder<Connection> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_add_to_connection_item
        private val TAG = "ADD_TO_CONNECTION_HOLDER"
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
        // The holder parameter is nullable, and when it is null nothing is bound.
        holder?.let {
            // This must run on every bind, because a recycled ViewHolder would otherwise fire the
            // callback with the previous row's connection and list id.
            it.update(
                connection, connectionListId, onClick
            )
            it.binding.apply {
                connectionAddMusicianView.setMusician(
                    mainActivityCallbacks, connection.getMusician()
                )
                // For example, if connection.list is [3, 7], a connectionListId of 7 shows the
                // check icon and a connectionListId of 5 shows the plus icon.
                val drawableId =
                    if (connection.list.contains(
                            connectionListId
                        )
                    ) {
                        R.drawable.bt_playlist_check
                    } else {
                        R.drawable.bt_playlist_plus
                    }
                connectionActionButton.setBackgroundResource(drawableId)
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * These three fields stay null until update runs, and until then onClick does nothing.
         */
        private var connection: Connection? = null
        private var connectionListId: Int? = null
        private var onClick: ((Int, Connection, Int) -> Unit)? = null
        val binding = RecyclerviewAddToConnectionItemBinding.bind(view)

        init {
            binding.apply {
                // The holder itself is the listener, so button taps are routed to onClick below.
                connectionActionButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            connection: Connection, connectionListId: Int,
            onClick: ((Int, Connection, Int) -> Unit)
        ) {
            this.connection = connection
            this.connectionListId = connectionListId
            this.onClick = onClick
        }

        /**
         * The super call comes first so FlexibleViewHolder still handles the click itself. After
         * that, only taps whose view id matches the action button invoke the callback.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            connection?.let { connection ->
                connectionListId?.let { connectionListId ->
                    when (view?.id) {
                        R.id.connectionActionButton -> {
                            onClick?.invoke(
                                adapterPosition,
                                connection,
                                connectionListId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the model is compared, so two items for an equal Connection are equal even when their
     * list ids or callbacks differ.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other is AddToConnectionHolder -> {
                this.model == other.model
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
