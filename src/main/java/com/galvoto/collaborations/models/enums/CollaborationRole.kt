/*
 * Lists the roles a collaborator can hold and maps each to a display string, a numeric id and a
 * parcel form. availableRoles feeds a selection list, initWith turns an id back into a role, and
 * the role travels through a Parcel by its constant name.
 */
package com.galvoto.collaborations.models.enums

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.collaborations.R
import com.galvoto.models.Selectable

enum class CollaborationRole : Parcelable {
    CHARITY,
    CONTEST_PARTNER,
    DISTRIBUTOR,
    ENGINEER,
    FEATURED_PERFORMER,
    MAIN_PERFORMER,
    MANAGER,
    NON_PROFIT_ORGANIZATION,
    PRODUCER,
    PLAYLISTER,
    RECORD_LABEL,
    SONG_WRITER;

    companion object {
        /**
         * Holds eleven entries and leaves out PLAYLISTER, so that role is not offered in this
         * list.
         */
        val availableRoles =
            listOf(
                Selectable(CHARITY, titleRes = CHARITY.titleRes),
                Selectable(CONTEST_PARTNER, titleRes = CONTEST_PARTNER.titleRes),
                Selectable(DISTRIBUTOR, titleRes = DISTRIBUTOR.titleRes),
                Selectable(ENGINEER, titleRes = ENGINEER.titleRes),
                Selectable(FEATURED_PERFORMER, titleRes = FEATURED_PERFORMER.titleRes),
                Selectable(MAIN_PERFORMER, titleRes = MAIN_PERFORMER.titleRes),
                Selectable(MANAGER, titleRes = MANAGER.titleRes),
                Selectable(NON_PROFIT_ORGANIZATION, titleRes = NON_PROFIT_ORGANIZATION.titleRes),
                Selectable(PRODUCER, titleRes = PRODUCER.titleRes),
                Selectable(RECORD_LABEL, titleRes = RECORD_LABEL.titleRes),
                Selectable(SONG_WRITER, titleRes = SONG_WRITER.titleRes)
            )

        /**
         * Ids 1 to 11 map to roles in a different order from the declaration, so 1 gives PRODUCER
         * and 10 gives CHARITY; null, 0, 12 or any other value gives null, and no id yields
         * PLAYLISTER.
         */
        fun initWith(roleId: Int?) = when (roleId) {
            1 -> PRODUCER
            2 -> ENGINEER
            3 -> SONG_WRITER
            4 -> MAIN_PERFORMER
            5 -> FEATURED_PERFORMER
            6 -> CONTEST_PARTNER
            7 -> RECORD_LABEL
            8 -> DISTRIBUTOR
            9 -> MANAGER
            10-> CHARITY
            11-> NON_PROFIT_ORGANIZATION
            else -> null
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollaborationRole> {
            // Reads the name written by writeToParcel; a null string throws from the non-null
            // assertion and an unknown name makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CollaborationRole>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeString(name) }

    val titleRes: Int
        get() = when (this) {
            CHARITY -> R.string.lb_charity
            CONTEST_PARTNER -> R.string.lb_contest_partner
            DISTRIBUTOR -> R.string.lb_distributor
            ENGINEER -> R.string.lb_engineer
            FEATURED_PERFORMER -> R.string.lb_featured_performer
            MAIN_PERFORMER -> R.string.lb_main_performer
            MANAGER -> R.string.lb_manager
            NON_PROFIT_ORGANIZATION -> R.string.lb_non_profit_organization
            PRODUCER -> R.string.lb_producer
            RECORD_LABEL -> R.string.lb_record_label
            SONG_WRITER -> R.string.lb_songwriter
            PLAYLISTER -> R.string.lb_playlister
        }
}
