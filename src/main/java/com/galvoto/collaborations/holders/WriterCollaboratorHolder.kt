/*
 * Defines a FlexibleAdapter list item that shows one writer collaborator in a publishing item
 * view: name, writer role label, an optional avatar and a percentage share. A more-options button
 * reports taps as PUBLISHING_WRITER. Its visibility depends on the showMoreOptions flag.
 * bindViewHolder stores the group index, writer and callback in the reused ViewHolder through
 * update before filling the views, and onClick reads those values back. Equality and hashing rely
 * only on the WriterCollaborator model.
 */
package com.galvoto.collaborations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewWriterCollaboratorBinding
import com.galvoto.collaborations.models.WriterCollaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.global.extensions.idToString
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * showMoreOptions is nullable. Only true shows the button, while false or null hides it.
 */
class WriterCollaboratorHolder(
    private var groupIndex: Int,
    private var writerCollaborator: WriterCollaborator,
    private var showMoreOptions: Boolean? = true,
    private var action: ((Int, WriterCollaborator, CollaboratorType) -> Unit)? = null
) : AbstractFlexibleItem<WriterCollaboratorHolder.ViewHolder>(), IHolder<WriterCollaborator> {

    companion object {
        private const val TAG = "WRITER_COLLAB_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_writer_collaborator
    }

    /**
     * Keeps the views and the values from the latest update so that clicks refer to the row
     * currently bound.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewWriterCollaboratorBinding = RecyclerviewWriterCollaboratorBinding.bind(view)

        /**
         * These fields stay null until update runs, and until then onClick does nothing.
         */
        private var writerCollaborator: WriterCollaborator? = null
        private var action: ((Int, WriterCollaborator, CollaboratorType) -> Unit)? = null
        private var groupIndex: Int? = null

        init {
            // Only the more-options button is wired to onClick.
            binding.moreOptionsButton.setOnClickListener(this)
        }

        /**
         * Unlike the other holders' update methods, this one takes a non-null writer. It must be
         * called on every bind because holders are recycled.
         */
        fun update(
            groupIndex: Int,
            writerCollaborator: WriterCollaborator,
            action: ((Int, WriterCollaborator, CollaboratorType) -> Unit)?
        ) {
            this.writerCollaborator = writerCollaborator
            this.action = action
            this.groupIndex = groupIndex
        }

        override fun onClick(view: View?) {
            // Lets FlexibleViewHolder's default click handling run first.
            super.onClick(view)

            val currentWriterCollaborator = writerCollaborator ?: return
            val currentGroupIndex = groupIndex ?: return

            // A null view or any other id is ignored.
            when (view?.id) {
                R.id.moreOptionsButton -> {
                    action?.invoke(currentGroupIndex, currentWriterCollaborator, CollaboratorType.PUBLISHING_WRITER)
                }
            }
        }
    }

    override fun getModel(): WriterCollaborator {
        return writerCollaborator
    }

    /**
     * A null holder leaves the row untouched.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            update(groupIndex, writerCollaborator, action)
            binding.apply {
                // Each value is prepared before the call. The role becomes an empty string when
                // writerRole is null. Only the main collaborator gets an avatar, taken from the
                // signed-in user's profile, while every other writer gets null and the placeholder
                // resource is passed alongside. The share is inserted into the localized percent
                // template.
                publishingItemView.setView(
                    name = writerCollaborator.name,
                    role = writerCollaborator.writerRole?.getWriterRoleLabel(root.context) ?: "",
                    avatar =
                    if (writerCollaborator.isMainCollaborator) CollaborationsWrapper.mainUser.user?.profile?.avatar
                    else null,
                    placeholder = R.drawable.ic_placeholder_user_88,
                    percent = String.format(
                        idToString(R.string.lb_x_percent_publishing, binding.root.context),
                        writerCollaborator.share
                    )
                )

                // Must be set on every bind, because a recycled holder keeps the visibility chosen
                // for its previous row.
                moreOptionsButton.visibility = if (showMoreOptions == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Hashes the model, in line with equals.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    /**
     * groupIndex, showMoreOptions and action do not take part in the comparison, only the model
     * does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as WriterCollaboratorHolder
        return model == other.model
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }
}
