/*
 * Renders the header of a connection list, showing its title, its user count and, only for
 * user-made lists, edit and delete buttons. The title comes from string resources for the two
 * built-in list types and from list.name for any other type. The ViewHolder registers itself as
 * the click listener for the edit and delete buttons. It stores the bound list through update but
 * does not override onClick, so those clicks reach FlexibleViewHolder's own handler. Equality and
 * hashing follow the ConnectionList model.
 */
package com.galvoto.mobile.common.views.connections.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.fragments.ConnectionsFragment
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.databinding.RecyclerviewConnectionsListHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Because list is a var and equals and hashCode derive from it, assigning a new list changes how
 * the adapter identifies this item.
 */
class ConnectionListHeaderHolder(var list: ConnectionList) : AbstractFlexibleItem<ConnectionListHeaderHolder.ViewHolder>(),
    IHolder<ConnectionList> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_connections_list_header
        private val TAG = "CONNECTIONS_LIST_HOLDER"
    }

    override fun getModel(): ConnectionList {
        return list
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
            it.update(list)
            it.binding.apply {
                val context = root.context
                // The type is matched against each enum's value. For example, a list whose type
                // equals MY_FOLLOWERS.value shows the lb_my_followers string and ignores
                // list.name.
                listNameTextView.text = when (list.type) {
                    ConnectionsFragment.Types.MY_FOLLOWERS.value -> {
                        R.string.lb_my_followers.idToString(context)
                    }
                    ConnectionsFragment.Types.FOLLOWING.value -> {
                        R.string.lb_people_i_follow.idToString(context)
                    }
                    else -> list.name
                }
                // A null count is shown as 0. A count of 12 gives "12 " followed by the localized
                // users label.
                usersTextView.text = String.format(
                    "%s %s", list.count ?: 0,
                    R.string.lb_users.idToString(context)
                )
                // The built-in follower lists cannot be edited or deleted
                if (list.type == ConnectionsFragment.Types.MY_FOLLOWERS.value
                    || list.type == ConnectionsFragment.Types.FOLLOWING.value
                ) {
                    buttonsContainer.visibility = View.GONE
                } else {
                    // Both branches set visibility explicitly, so a recycled holder that last
                    // showed a built-in list does not keep its buttons hidden.
                    buttonsContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * Despite its name, this field holds the ConnectionList passed in by update and stays null
         * until the first bind.
         */
        private var connection: ConnectionList? = null
        val binding = RecyclerviewConnectionsListHeaderBinding.bind(view)

        init {
            binding.apply {
                // This holder has no onClick override, so taps on these buttons go to
                // FlexibleViewHolder.onClick.
                editButton.setOnClickListener(this@ViewHolder)
                deleteButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(connection: ConnectionList) {
            this.connection = connection
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            // Two headers are equal when their ConnectionList models are equal, whatever the state
            // of their views.
            other is ConnectionListHeaderHolder -> {
                this.model == other.model
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
