package com.galvoto.impact

import android.content.Context
import com.galvoto.models.impact.ImpactAvatar
import com.galvoto.models.impact.ImpactData
import io.reactivex.rxjava3.core.Single

/**
 * The yearly impact data and the member's avatar that the story templates draw; the app hands the
 * implementation in through ImpactWrapper.
 */
interface ImpactStoreCallbacks {
    var impactData: ImpactData?
    var impactUserAvatar: ImpactAvatar?

    fun getImpactData(): Single<ImpactData>
    fun collectImpactData(): Single<ImpactData>
    fun updateUserAvatar(context: Context?)
    fun getUserAvatar(context: Context): ImpactAvatar?
    fun clearData()
}
