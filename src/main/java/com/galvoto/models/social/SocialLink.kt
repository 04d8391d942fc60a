/*
 * Passes a social link through Android parcels: the link and profile name as nullable strings,
 * then the network as its enum name, all read back in the same order.
 */
package com.galvoto.models.social

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.app.enums.SocialMediaNetwork

/**
 * A link to the member's profile on a social network: the network, the profile name there and
 * the full link.
 */
data class SocialLink(
    var link: String? = null,
    var profileName: String? = null,
    var mediaNetwork: SocialMediaNetwork
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeString(profileName)
        dest.writeString(mediaNetwork.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialLink> {
            // valueOf throws if the network name read is null or is not a SocialMediaNetwork
            // constant, while the link and profile name may come back null.
            override fun createFromParcel(source: Parcel): SocialLink = SocialLink(
                link = source.readString(),
                profileName = source.readString(),
                mediaNetwork = SocialMediaNetwork.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<SocialLink?> = arrayOfNulls(size)
        }
    }
}
