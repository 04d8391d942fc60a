package com.galvoto.profile.account

import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.models.files.Asset
import com.galvoto.models.images.FutureAsset
import com.galvoto.profile.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * The uploaded avatar is processed: the form keeps it (saved with the profile) and shows it.
 */
class AvatarUploadConsumer(private val fragment: MyInfoFragment) : Consumer<Asset> {
    override fun accept(asset: Asset) {
        fragment.dataProfileForm.profileDataAvatarForm.apply {
            newAsset = asset
            state = FutureAsset.State.LOADED
        }
        fragment.fieldsMap.notifyFieldHolder(fragment.adapter, R.string.lb_upload_avatar)
    }
}
