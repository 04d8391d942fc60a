/*
 * Converters from Apollo GraphQL fragment data into app models such as users, avatars, assets and
 * money. Most take nullable fragments and return nullable results, so callers must handle a
 * missing model.
 */
package com.galvoto.models.interfaces.interfacesCommon

import com.apollographql.apollo3.api.Fragment
import com.galvoto.models.auth.User
import com.galvoto.models.content.ContentStatus
import com.galvoto.models.content.Metadata
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.TrackCategory
import com.galvoto.models.transactions.Money
import java.util.Date

interface CommonModels {
    /**
     * Takes non-null fragment data and must return a User, unlike the nullable converters below.
     */
    fun getUser(userFragment: Fragment.Data): User
    fun getTrackCategory(category: String): TrackCategory
    fun getMetadata(metadata: Fragment.Data?): Metadata?
    fun getAvatar(avatarFragment: Fragment.Data?): Avatar?
    fun getProfile(profileFragment: Fragment.Data?): Profile?
    fun getAsset(asset: Fragment.Data?, date: Date?, signedUrl: String?): Asset?
    fun getFileAsset(file: Fragment.Data?, date: Date?, signedUrl: String?): Asset.File?
    fun getStatus(status: String?): ContentStatus? = null
    fun getAvatarSafe(avatarFragment: Fragment.Data?): Avatar?
    fun getMoney(money: Fragment.Data?): Money?
}
