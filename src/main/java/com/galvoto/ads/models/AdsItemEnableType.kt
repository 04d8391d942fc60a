/*
 * Maps the API's on/off flags for ad item kinds to enum constants.
 */
package com.galvoto.ads.models

import com.galvoto.api.ads.models.AdsItemsEnableAPI

enum class AdsItemEnableType(val value: String) {
    TRACKS("TRACKS"),
    ALBUM("ALBUM"),
    MUSICIAN("MUSICIAN");

    companion object {
        /**
         * Adds TRACKS, then MUSICIAN, then ALBUM for each true flag, so all flags false gives an
         * empty list.
         */
        fun getAdsItemsList(adsItemsEnableType: AdsItemsEnableAPI): MutableList<AdsItemEnableType> {
            val professionalTypes = mutableListOf<AdsItemEnableType>()
            if (adsItemsEnableType.isTracksAdsEnable) professionalTypes.add(TRACKS)
            if (adsItemsEnableType.isMusicianAdsEnable) professionalTypes.add(MUSICIAN)
            if (adsItemsEnableType.isAlbumAdsEnable) professionalTypes.add(ALBUM)
            return professionalTypes
        }
    }
}
