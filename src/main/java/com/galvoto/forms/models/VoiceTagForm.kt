/*
 * Reports one missing required field until a voice tag asset is set, otherwise zero.
 */
package com.galvoto.forms.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.files.Asset

class VoiceTagForm(
    var voiceTagMP3: Asset? = null
) : ModelForm {
    override fun missingRequiredFields(): Int = if (voiceTagMP3 == null) 1 else 0
}
