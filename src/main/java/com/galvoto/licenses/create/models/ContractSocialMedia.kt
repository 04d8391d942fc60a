package com.galvoto.licenses.create.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.licenses.R

/**
 * A network a free download's downloader may be asked to follow the seller on.
 */
enum class ContractSocialMedia : LabelPresentation {
    GALVOTO,
    TWITTER,
    SOUND_CLOUD;

    override fun getLabelRes(): Int = when (this) {
        GALVOTO -> R.string.lb_galvoto
        TWITTER -> R.string.lb_twitter
        SOUND_CLOUD -> R.string.lb_sound_cloud
    }

    override fun getLabel(context: Context?): String = getLabelRes().idToString(context)
}
