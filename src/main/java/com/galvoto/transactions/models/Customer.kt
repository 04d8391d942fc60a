/*
 * Holds a transaction's customer contact details, address parts and an optional linked account,
 * and adapts them for a people list. The identifier, image, ID and subtitle all come from the
 * account. Without an account, identifier falls back to 0 and the others return null.
 */
package com.galvoto.transactions.models

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.transactions.interfaces.PeopleListItemInterface
import kotlinx.parcelize.Parcelize

@Parcelize
class Customer(
    var name: String,
    var phoneNumber: String? = null,
    var email: String,
    var unitOrNumber: String? = null,
    var streetAddress: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var country: String? = null,
    var account: CustomerAccount?
) : Parcelable, Identifiable, PeopleListItemInterface {

    override val identifier: Int get() = this.account?.id ?: 0

    val fullAddress: String
        get() {
            // Appends only the non-empty parts, in the order unit, street, zip, city, state,
            // country, each with its own trailing separator. Example: unit "A", street "B", zip
            // "C" and city "D", with no state or country, give "A B, C D " with a trailing space.
            var addressLine = if (!unitOrNumber.isNullOrEmpty()) "$unitOrNumber " else ""
            if (!streetAddress.isNullOrEmpty()) {
                addressLine += "$streetAddress, "
            }
            if (!zip.isNullOrEmpty()) {
                addressLine += "$zip "
            }
            if (!city.isNullOrEmpty()) {
                addressLine += "$city "
            }
            if (!state.isNullOrEmpty()) {
                addressLine += "$state, "
            }
            if (!country.isNullOrEmpty()) {
                addressLine += "$country"
            }
            return addressLine
        }

    override val ID: Int?
        get() = this.account?.profile?.idV2

    override fun getImage(dimenResId: Int, context: Context?): Uri? {
        // The resource id is first turned into a dimension through idToDimen, and that size is
        // passed to the avatar's image lookup.
        return this.account?.profile?.avatar?.getImageURI(dimenResId.idToDimen(context))
    }

    override val title: String
        get() = name

    override fun getSubtitle(context: Context?): String? {
        return this.account?.type?.text
    }
}
