/*
 * Holds a named distribution collaborator with an optional role and primary flag, and lets it
 * travel through a Parcel. writeToParcel and CREATOR must keep the same field order: name, then a
 * presence marker and the role, then a presence marker and the primary value.
 */
package com.galvoto.collaborations.models.distribution

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.collaborations.models.SuperCollaborator
import com.galvoto.collaborations.models.enums.PrimaryDistribution
import java.util.Locale

class DistributionCollaborator(
    var name: String? = null, var contributorRole: ContributorRole? = null,
    var isPrimary: PrimaryDistribution? = null
) : SuperCollaborator(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistributionCollaborator> {
            // Each nullable object is preceded by an int marker; 0 means null and the nested
            // creator is skipped.
            override fun createFromParcel(source: Parcel) = DistributionCollaborator(
                source.readString(),
                if (source.readInt() == 0) null else ContributorRole.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else PrimaryDistribution.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<DistributionCollaborator>(size)
        }
    }

    fun hasNameAndRole(
        name: String, isPrimary: PrimaryDistribution? = null,
        contributorRole: ContributorRole? = null
    ): Boolean {
        // Names match ignoring case and surrounding spaces, so "  Ana " matches "ana"; a null
        // stored name never matches. A match also needs either a non-null isPrimary equal to the
        // stored one or a non-null role with the same id, so leaving both arguments null returns
        // false.
        return if (name.lowercase(Locale.ROOT).trim() == this.name?.lowercase(Locale.ROOT)?.trim()) {
            if ((isPrimary != null && this.isPrimary == isPrimary) ||
                (contributorRole != null && this.contributorRole?.id == contributorRole.id)
            ) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(name)
        if (contributorRole == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contributorRole?.writeToParcel(this, flags)
        }
        if (isPrimary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            isPrimary?.writeToParcel(this, flags)
        }
    }
}
