/*
 * Renders one Session as a list row and opens SessionSheetFragment for it when the row's options
 * button is tapped. bindViewHolder hands the item's session and callbacks to the recycled
 * ViewHolder through update. It then fills in the device icon, a platform, browser and location
 * line, and a status line that marks this device's own session. The ViewHolder keeps those
 * references, so its click handler acts on whichever session was bound last. Items compare equal
 * by sessionId, so two items for the same session are treated as the same entry.
 */
package com.galvoto.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.models.Session
import com.galvoto.profile.account.session.SessionSheetFragment
import com.galvoto.profile.databinding.RecyclerviewSessionEntryBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SessionEntryHolder(private val mainActivityCallbacks: MainActivityCallbacks?,
                         private val session: Session) :
    AbstractFlexibleItem<SessionEntryHolder.ViewHolder>(),
    IHolder<Session> {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Session = session

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        if (holder == null) return

        // Must run on every bind, since a recycled ViewHolder would otherwise open the sheet for
        // the session it showed before.
        holder.update(mainActivityCallbacks, session)

        val binding = holder.binding

        val context = binding.root.context

        // Any mobile-app session gets the phone icon whatever its device type; otherwise only
        // DESKTOP gets the PC icon and every other type gets the unknown icon.
        val deviceImageRes = if (session.isAppMobile) {
            R.drawable.ic_device_phone_40
        } else {
            when (session.access.device.deviceType) {
                Session.Type.DESKTOP -> R.drawable.ic_device_pc_40
                else -> R.drawable.ic_device_unknown_40
            }
        }
        binding.iconDeviceImageView.setImageResource(deviceImageRes)

        binding.nameTextView.text = String.format(
                "%s %s \u2022 %s, %s",
                session.appPlatformLabel(context),
                session.appBrowserLabel(context),
                session.access.location.city,
                session.access.location.country)

        binding.statusTextView.apply {
            val currentDeviceSessionId = ProfileWrapper.mainUser.token?.sessionId
            // A row whose sessionId matches the signed-in token's sessionId is marked as the
            // current device in green; every other row shows the session's access date in grey.
            if (currentDeviceSessionId == session.sessionId) {
                setTextColor(R.color.greenBlue.idToColor(context))
                text = R.string.lb_current_device.idToString(context)
            } else {
                setTextColor(R.color.browGrey.idToColor(context))
                text = session.access.date.toDateTimeMediumFormat()
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
            FlexibleViewHolder(view, adapter), View.OnClickListener {

        val binding = RecyclerviewSessionEntryBinding.bind(view)

        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var session: Session? = null

        /**
         * The listener is set once per view, and the session it acts on comes later from update.
         */
        init {
            binding.optionsImageButton.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, session: Session?) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.session = session
        }

        override fun onClick(v: View?) {
            super.onClick(v)

            val targetId = v?.id

            if (targetId == R.id.optionsImageButton) {
                // Guards against a click arriving before any bind, while session is still null.
                session ?: return

                mainActivityCallbacks?.run {
                    showBottomSheet(SessionSheetFragment.newInstance(session ?: return))
                }
            }
        }
    }

    /**
     * Hash and equality both use only sessionId, so they stay consistent: two items for the same
     * session match even if their other fields differ.
     */
    override fun hashCode(): Int {
        return session.sessionId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }

        return other is SessionEntryHolder && session.sessionId == other.session.sessionId
    }

    companion object {

        private const val TAG = "SESSION_ENTRY_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_session_entry
    }
}
