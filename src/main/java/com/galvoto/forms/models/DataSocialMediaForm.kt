package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.social.SocialLink

/**
 * The link of one social network in the social links form: the link being edited (its profile name
 * is what the user types), whether the network's icon is shown, and the space under the row (px).
 */
class DataSocialMediaForm(
    val socialLink: SocialLink,
    val hasIcon: Boolean = false,
    val bottomSpacing: Int = 0,
) : ModelForm {

    override fun getLabel(context: Context): String? = socialLink.profileName
}
