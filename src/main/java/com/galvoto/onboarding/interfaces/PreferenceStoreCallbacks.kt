/*
 * Declares asynchronous calls that read or change the default voice tag, each settling a Kovenant
 * promise with an AssetAPI or an Exception.
 */
package com.galvoto.onboarding.interfaces

import com.galvoto.api.files.models.AssetAPI
import com.galvoto.forms.models.VoiceTagForm
import nl.komponents.kovenant.Promise

interface PreferenceStoreCallbacks {

    //Default Audiotag
    fun getDefaultVoiceTag(): Promise<AssetAPI, Exception>
    fun setAudioTag(id: String): Promise<AssetAPI, Exception>
    fun setDefaultVoiceTag(voiceTagForm: VoiceTagForm): Promise<AssetAPI, Exception>
}
