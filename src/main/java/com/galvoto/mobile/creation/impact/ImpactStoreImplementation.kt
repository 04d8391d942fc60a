/*
 * Serves impact data and the current user's avatar, caching both in the overridden properties.
 * getImpactData reuses cached data only when its artist is PUBLISHED, and otherwise fetches and
 * caches it. Avatars are built from MainUser's profile avatar and have their bitmap loaded.
 * clearData empties both caches.
 */
package com.galvoto.mobile.creation.impact

import android.content.Context

import com.galvoto.impact.ImpactStoreCallbacks
import com.galvoto.impact.extensions.loadBitmap
import com.galvoto.marketplaceapi.impact.ImpactRequestsApollo
import com.galvoto.mobile.creation.models.factories.impact.ImpactAvatarFactory
import com.galvoto.mobile.creation.models.factories.impact.ImpactDataFactory
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.impact.ImpactAvatar
import com.galvoto.models.impact.ImpactData
import com.galvoto.models.impact.ImpactStatus

import io.reactivex.rxjava3.core.Single

class ImpactStoreImplementation: ImpactStoreCallbacks {

    override var impactData: ImpactData? = null
    override var impactUserAvatar: ImpactAvatar? = null

    @Suppress("NAME_SHADOWING")
    override fun getImpactData(): Single<ImpactData> {
        // Copied to a local so that the status check and the returned value read the same
        // snapshot.
        val impactData = this.impactData
        return if (impactData?.artist?.status == ImpactStatus.PUBLISHED)
            Single.just(impactData!!)
        else ImpactRequestsApollo.getImpactData().map { data ->
            this.impactData = ImpactDataFactory.initWith(data)
            return@map this.impactData!!
        }
    }

    /**
     * The posted result is mapped but not stored in impactData.
     */
    override fun collectImpactData(): Single<ImpactData> =

        ImpactRequestsApollo.postCollectImpactData().map { data ->

            return@map ImpactDataFactory.initWith(data)
        }

    override fun updateUserAvatar(context: Context?) {

        if (context == null) {
            return
        }

        val avatar = MainUser.getInstance().user?.profile?.avatar?.let { ImpactAvatarFactory.initWith(it) }
        avatar?.loadBitmap(context)

        // Assigned even when null, so a missing profile avatar clears any previous one.
        impactUserAvatar = avatar
    }

    override fun getUserAvatar(context: Context): ImpactAvatar? {

        // A freshly built avatar is not cached here, so it is rebuilt and reloaded on each call
        // until updateUserAvatar stores one.
        return impactUserAvatar ?: MainUser.getInstance().user?.profile?.avatar?.let { avatar ->
            val impactAvatar = ImpactAvatarFactory.initWith(avatar)
            impactAvatar.loadBitmap(context)
            impactAvatar
        }
    }

    override fun clearData() {
        impactData = null
        impactUserAvatar = null
    }
}
