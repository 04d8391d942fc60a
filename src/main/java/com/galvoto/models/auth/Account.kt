package com.galvoto.models.auth

import android.os.Parcelable
import com.galvoto.models.location.Country
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user's account: sign-in identifiers, security settings, plan privileges and the
 * state of the linked payment and Voloco accounts.
 */
@Parcelize
class Account(
    var username: String = "",
    var email: String = "",
    var phoneNumber: PhoneNumber? = null,
    var mfaType: MFAType = MFAType.NONE,
    var verified: Boolean = false,
    var privileges: List<Privilege> = emptyList(),
    var canAddCollab: Boolean? = null,
    var isPayPalLinked: Boolean = false,
    var isStripeLinked: Boolean = false,
    var isEmailSubscriptionEnabled: Boolean = true,
    var downgradeData: DowngradeData? = null,
    var isVolocoAccountLinked: Boolean = false
) : Parcelable

/**
 * Where a downgraded plan stands: whether the user went over the free track limit and already saw
 * the notice, how many tracks stay and from when.
 */
@Parcelize
class DowngradeData(
    val hasDowngradeInProgress: Boolean = false,
    val hasReachedFreeTracksLimit: Boolean = false,
    val isUserAwareOfDowngrade: Boolean = false,
    val trackCount: Int? = null,
    val date: Long? = null
) : Parcelable

@Parcelize
class PhoneNumber(
    val fullNumber: String? = null,
    val localNumber: String? = null,
    val countryCode: String? = null,
    val country: Country? = null
) : Parcelable

/**
 * The currency the user chose to see prices in.
 */
@Parcelize
class AccountPreferences(val currencyCode: String? = null) : Parcelable

@Parcelize
class Artist(val name: String? = null) : Parcelable

/**
 * An Apple Music artist: its id there and its name. AppleMusicArtist() is "no artist linked".
 */
@Parcelize
class AppleMusicArtist(override val id: String? = null, override val name: String? = null) : Parcelable, DistributionArtist
