/*
 * Renders one collaborator row in a FlexibleAdapter list and opens that collaborator's profile
 * when the row is tapped. The item owns the CollaboratorProfile and the callbacks. On each bind it
 * copies both into the reused ViewHolder through update and then fills the views, so the click
 * handler acts on the row last bound. Item identity for the adapter rests on the profile's idV2
 * alone, so two items for the same profile with different roles compare equal.
 */
package com.galvoto.mobile.details.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.collaborations.models.CollaboratorProfile
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewCollaboratorBinding
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.profile.ProfileDetailsFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * mainCallbacks may be null; the row still binds, but a tap then pushes no fragment.
 */
class CollaboratorHolder(
    private var mainCallbacks: MainActivityCallbacks?,
    private val collaborator: CollaboratorProfile
) : AbstractFlexibleItem<CollaboratorHolder.ViewHolder>(), IHolder<CollaboratorProfile> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_collaborator
        private const val TAG = "COLLABORATOR_HOLDER"
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): CollaboratorHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: CollaboratorHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // This must run before the views are filled, because RecyclerView reuses ViewHolders
        // across rows and the holder would otherwise keep the previous row's profile and callbacks
        // for clicks.
        holder?.update(mainCallbacks, collaborator)
        holder?.binding?.apply {
            val context = root.context
            // A null role leaves the type label empty.
            typeTextView.text = collaborator.collaborationRoleDto?.verboseName
            musicianImageView.updateMusician(
                mainCallbacks,
                collaborator.profile.idV2,
                collaborator.profile.avatar,
                R.dimen.collaboratorMusicianSizeSide.idToDimen(context)
            )
            // A missing display name becomes an empty name, and a missing verification flag counts
            // as unverified.
            musicianTextView.setMusician(
                mainCallbacks,
                collaborator.profile.displayName ?: "",
                collaborator.profile.idV2,
                isVerified = collaborator.profile.isVerified ?: false,
                highlighted = Styles.highLightArtist(context)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        // equals and hashCode both key on profile.idV2, which keeps them consistent for the
        // adapter's lookups; the role and the other fields are ignored.
        return if (this === other) true else javaClass == other?.javaClass && other is CollaboratorHolder && collaborator.profile.idV2 == other.collaborator.profile.idV2
    }

    override fun hashCode(): Int {
        return collaborator.profile.idV2.hashCode()
    }

    override fun getModel(): CollaboratorProfile {
        return collaborator
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewCollaboratorBinding = RecyclerviewCollaboratorBinding.bind(view)

        private var mainCallbacks: MainActivityCallbacks? = null
        private var collaborator: CollaboratorProfile? = null

        /**
         * super.onClick runs first for every click, and only the container then navigates. A null
         * view returns before any matching.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id ?: return) {
                R.id.container -> {
                    // Before the first bind, collaborator is null and the tap is ignored.
                    // Navigation passes profile.id, while equality uses profile.idV2.
                    val fan = collaborator ?: return
                    mainCallbacks?.let {
                        it.pushFragment(
                            ProfileDetailsFragment.newInstance(fan.profile.id)
                        )
                    }
                }
            }
        }

        fun update(mainCallbacks: MainActivityCallbacks?, collaborator: CollaboratorProfile) {
            this.mainCallbacks = mainCallbacks
            this.collaborator = collaborator
        }

        /**
         * Only the container is wired to onClick here, so taps on other child views do not reach
         * the navigation branch.
         */
        init {
            binding.container.setOnClickListener(this)
        }
    }
}
