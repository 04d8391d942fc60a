/*
 * Implements CommonModels by checking each incoming Fragment.Data's runtime class and handing it
 * to the matching factory overload. A fragment of an unexpected class gives null from each method
 * except getUser, which throws a ParsingException, and getTrackCategory, which takes a string.
 * Some branches use a factory's initWithSafe and others its plain initWith; AssetFactory's plain
 * overloads throw a ParsingException for a missing id or file, and that exception reaches the
 * caller.
 */
package com.galvoto.mobile.creation.models

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.ImageAssetFragment
import com.galvoto.fragment.ImageFragment
import com.galvoto.fragment.MetadataFragment
import com.galvoto.fragment.MoneyAmountFragment
import com.galvoto.fragment.MoneyFragment
import com.galvoto.fragment.OnBoardingProfileFragment
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.fragment.SimpleProfileFragment
import com.galvoto.fragment.SubscriptionAccountUserFragment
import com.galvoto.fragment.UserFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.content.MetadataFactory
import com.galvoto.mobile.creation.models.factories.file.AssetFactory
import com.galvoto.mobile.creation.models.factories.images.AvatarFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory
import com.galvoto.mobile.creation.models.factories.musician.UserFactory
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory
import com.galvoto.models.auth.User
import com.galvoto.models.content.Metadata
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.interfacesCommon.CommonModels
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.TrackCategory
import com.galvoto.models.transactions.Money
import java.util.Date

/**
 * The app's models built from the GraphQL fragments the shared modules hand over, through the
 * app's factories (each picks the factory of the fragment's type).
 */
class CommonModelsImplementation : CommonModels {

    /**
     * Four user fragment classes are accepted, each with its own UserFactory overload. Anything
     * else throws, because the result type is non-null.
     */
    override fun getUser(userFragment: Fragment.Data): User = when (userFragment) {
        is FullUserFragment -> UserFactory.initWith(userFragment)
        is AccountUserFragment -> UserFactory.initWith(userFragment)
        is SubscriptionAccountUserFragment -> UserFactory.initWith(userFragment)
        is UserFragment -> UserFactory.initWith(userFragment)
        else -> throw ParsingException.decodingException("$userFragment", "not a user fragment")
    }

    /**
     * The enum name must match exactly, including case; any unmatched name gives UNKNOWN.
     */
    override fun getTrackCategory(category: String): TrackCategory =
        TrackCategory.values().find { it.name == category } ?: TrackCategory.UNKNOWN

    /**
     * A null value or any class other than MetadataFragment gives null, and so does a null result
     * from initWithSafe.
     */
    override fun getMetadata(metadata: Fragment.Data?): Metadata? =
        (metadata as? MetadataFragment)?.let { MetadataFactory.initWithSafe(it) }

    /**
     * Both image fragment classes go through AvatarFactory.initWith, which returns null only for a
     * null fragment; getAvatarSafe differs only in going through initWithSafe.
     */
    override fun getAvatar(avatarFragment: Fragment.Data?): Avatar? = when (avatarFragment) {
        is ArtworkFragment -> AvatarFactory.initWith(avatarFragment)
        is ImageFragment -> AvatarFactory.initWith(avatarFragment)
        else -> null
    }

    override fun getAvatarSafe(avatarFragment: Fragment.Data?): Avatar? = when (avatarFragment) {
        is ArtworkFragment -> AvatarFactory.initWithSafe(avatarFragment)
        is ImageFragment -> AvatarFactory.initWithSafe(avatarFragment)
        else -> null
    }

    override fun getProfile(profileFragment: Fragment.Data?): Profile? = when (profileFragment) {
        is ProfileFragment -> ProfileFactory.initWithSafe(profileFragment)
        is ProfileDetailsFragment -> ProfileFactory.initWithSafe(profileFragment)
        is SimpleProfileFragment -> ProfileFactory.initWithSafe(profileFragment)
        is OnBoardingProfileFragment -> ProfileFactory.initWithSafe(profileFragment)
        else -> null
    }

    /**
     * The date and signed url, when given, stand in for the ones the fragment carries.
     */
    override fun getAsset(asset: Fragment.Data?, date: Date?, signedUrl: String?): Asset? = when (asset) {
        is BinaryAssetFragment -> AssetFactory.initWith(asset)
        is ImageAssetFragment -> AssetFactory.initWith(asset)
        is AudioAssetFragment -> AssetFactory.initWithSafe(asset)
        else -> null
    }?.let { it.copy(created = date ?: it.created, file = it.file.copy(signedUrl = signedUrl ?: it.file.signedUrl)) }

    /**
     * Reuses getAsset, so the signed URL override is already on the file. It then also replaces
     * the file's createdDate with date when one is given. With date null, the file keeps the date
     * AssetFactory set from the timestamp or the parse time.
     */
    override fun getFileAsset(file: Fragment.Data?, date: Date?, signedUrl: String?): Asset.File? =
        getAsset(file, date, signedUrl)?.file?.let { it.copy(createdDate = date ?: it.createdDate) }

    /**
     * MoneyAmountFragment goes through MoneyFactory.initWithSafe and MoneyFragment through
     * initWith; any other class, and null, give null.
     */
    override fun getMoney(money: Fragment.Data?): Money? = when (money) {
        is MoneyAmountFragment -> MoneyFactory.initWithSafe(money)
        is MoneyFragment -> MoneyFactory.initWith(money)
        else -> null
    }
}
