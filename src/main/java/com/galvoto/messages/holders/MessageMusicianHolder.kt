/*
 * Shows one musician in a list and decides where a tap on that row leads. The lambda passed to
 * setMusician either opens a message thread with the musician (when isMessage is true) or opens
 * their profile. Both paths push the fragment through the activity callbacks, cast to
 * NavigationCallbacks. Equality and hashing go through the model, which is the member, and
 * filtering never hides a row.
 */
package com.galvoto.messages.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.messages.MessageThreadFragment
import com.galvoto.messages.MessageWrapper
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMessageMusicianBinding
import com.galvoto.models.musician.Member
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class MessageMusicianHolder(
    private var mainActivityCallbacks: MainActivityCallbacks?,
    private val member: Member,
    private var isMessage: Boolean = false,
    private var isLightTheme: Boolean = false
) : AbstractFlexibleItem<MessageMusicianHolder.ViewHolder>(),
    IFilterable<String>,
    IHolder<Member> {

    private val tag = "S_MUSICIAN_HOLDER"

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        // Throws if the adapter passes a null view or adapter.
        return ViewHolder(view!!, adapter!!)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {

        holder?.let {

            // The trailing lambda is handed to the view, and its navigation runs only when the
            // view invokes it.
            it.binding.messageMusicianView.setMusician(
                mainActivityCallbacks,
                member.profile
            ) {

                // isMessage is fixed at construction, so a given item always takes the same
                // branch. isLightTheme is only passed on in the thread branch.
                if (isMessage) {
                    // If the callbacks are null, nothing happens. If the object does not implement
                    // NavigationCallbacks, this cast throws a ClassCastException.
                    mainActivityCallbacks?.run {
                        (this as NavigationCallbacks).pushFragment(
                            MessageThreadFragment.newInstance(
                                member.profile.idV2,
                                member.profile.displayName ?: "",
                                member.profile.avatar,
                                isLightTheme
                            )
                        )
                    }
                } else {
                    // If loadProfileFragment returns null, no fragment is pushed and the tap does
                    // nothing.
                    MessageWrapper.loadProfileFragment(null, member.profile.idV2)
                        ?.let { musicianFragment ->
                            mainActivityCallbacks?.run {
                                (this as NavigationCallbacks).pushFragment(musicianFragment)
                            }
                        }
                }
            }
        }
    }

    /**
     * Uses getModel(), which is the member, so this matches equals below.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageMusicianHolder
        if (model != other.model) return false

        return true
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * The view must be non-null here, because binding happens when the holder is constructed.
         */
        val binding = RecyclerviewMessageMusicianBinding.bind(view!!)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Member {
        return member
    }

    /**
     * Returns true for any constraint, null included, so this row stays visible under every
     * filter.
     */
    override fun filter(constraint: String?): Boolean {
        return true
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_message_musician
    }
}
