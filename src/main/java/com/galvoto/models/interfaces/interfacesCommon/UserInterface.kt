/*
 * Mutable, parcelable user contract exposing identity, account type and nested account, artist,
 * producer, profile and settings models, with presentation support.
 */
package com.galvoto.models.interfaces.interfacesCommon

import android.os.Parcelable
import com.galvoto.models.auth.Account
import com.galvoto.models.auth.Artist
import com.galvoto.models.auth.Config
import com.galvoto.models.auth.Feature
import com.galvoto.models.auth.User
import com.galvoto.models.interfaces.MediumPresentation

interface UserInterface : Parcelable, MediumPresentation {

    /**
     * memberId is a String while id is a read-only Int; among these properties only userType may
     * be null.
     */
    var memberId: String
    val id: Int
    var displayName: String
    var userName: String
    var userType: User.UserType?
    var accountType: String
    var account: Account
    var email: String
    var artist: Artist
    var permalink: String
    var feature: Feature
    var config: Config
    var producer: User.Producer
    var profile: User.Profile
    var details: User.Details

}
