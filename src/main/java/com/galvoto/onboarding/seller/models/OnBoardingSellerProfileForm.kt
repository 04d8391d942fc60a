/*
 * Holds the editable seller profile as input-form objects, each seeded once from the constructor
 * values: username, display name, read-only email, avatar, biography and seven social-network
 * usernames. Callers read and edit the individual form properties. The two isMissing flags then
 * tell whether the personal or social step is complete, and getSocialLinksMap collects the
 * non-empty network usernames. The constructor arguments are not kept as properties, so after
 * construction the forms alone carry the data.
 */
package com.galvoto.onboarding.seller.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.api.app.enums.FileType
import com.galvoto.api.app.enums.SocialMediaNetwork
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataAvatarForm
import com.galvoto.models.files.FileSettings
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageSettings
import com.galvoto.onboarding.R

/**
 * Every parameter has a default, so an empty form can be built with no arguments; each value only
 * seeds the initial content of its matching input form.
 */
class OnBoardingSellerProfileForm(
    avatar: Avatar? = null,
    bio: String = "",
    displayName: String = "",
    email: String = "",
    username: String = "",
    usernamesPerSocialNetwork: Map<SocialMediaNetwork, String> = mapOf()
): ModelForm {

    // --------------------------------------------------------------------------------------------

    var usernameDataInputForm = run {
        // Each field block builds a caption label, an edit control seeded with the initial value
        // and, for some fields, an info note, then wraps them in a DataInputForm keyed by the same
        // string resource as its label.
        val label = LabelData(R.string.lb_username)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.placeholder_username),
            value = username,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
        // The note shows an info icon tinted with the secondary colour, the same styling used for
        // the display name and email notes.
        val note = LabelData(R.string.txt_username_note, drawableIcon = R.drawable.ic_info_line_24, iconTint = R.color.appSecondaryColor)
        // Marked required, so it is one of the two forms that isMissingPersonalData checks.
        DataInputForm(R.string.lb_username, inputForm, label, noteLabelData = note, isRequired = true)
    }

    // --------------------------------------------------------------------------------------------

    var displayNameDataInputForm = run {
        val label = LabelData(R.string.lb_display_name)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_display_name_hint),
            value = displayName,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
        val note = LabelData(R.string.txt_display_name_note, drawableIcon = R.drawable.ic_info_line_24, iconTint = R.color.appSecondaryColor)
        // Also required; together with the username it decides isMissingPersonalData.
        DataInputForm(R.string.lb_display_name, inputForm, label, noteLabelData = note, isRequired = true)
    }

    // --------------------------------------------------------------------------------------------

    var emailDataInputForm = run {
        val label = LabelData(R.string.lb_email_address)
        // The email is shown but cannot be edited and is not marked required, and neither
        // missing-data flag checks it.
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.placeholder_email),
            value = email,
            isEditable = false,
        )
        val note = LabelData(R.string.txt_email_note, drawableIcon = R.drawable.ic_info_line_24, iconTint = R.color.appSecondaryColor)
        DataInputForm(R.string.lb_email_address, inputForm, label, noteLabelData = note)
    }

    // --------------------------------------------------------------------------------------------

    var profileDataAvatarForm = run {
        // The avatar form and its file settings share one string resource as id. It takes image
        // files, carries 500 by 500 image settings and allows the current picture to be deleted; a
        // null avatar is passed through unchanged.
        DataAvatarForm(
            id = R.string.lb_upload_profile_picture,
            avatar = avatar,
            fileSettings = FileSettings(
                id = R.string.lb_upload_profile_picture,
                assetFileType = FileType.IMAGE,
                imageSettings = ImageSettings(500, 500),
                isDeletable = true
            )
        )
    }

    // --------------------------------------------------------------------------------------------

    var biographyDataInputForm = run {
        val label = LabelData(R.string.lb_biography)
        // A multi-line box capped at 500 characters and at least three lines, with its height
        // taken from a three-line dimension; combining the text class with the multi-line flag
        // lets the keyboard enter line breaks.
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.ph_type),
            value = bio,
            maxLength = 500,
            isMultilineEditText = true,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            minLines = 3,
            editTextHeightDimenRes = R.dimen.appThreeLineBoxHeight
        )
        // The biography is the only required field among the social-step forms, and it alone
        // drives isMissingSocialData.
        DataInputForm(R.string.lb_biography, inputForm, label, isRequired = true)
    }

    // --------------------------------------------------------------------------------------------

    var facebookDataInputForm = run {
        val label = LabelData(R.string.lb_facebook)
        // A network missing from the map seeds the field with an empty string, which
        // getSocialLinksMap then drops again; the other network blocks below follow the same
        // pattern.
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.FACEBOOK] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_facebook_24
        )
        // Social network fields are not marked required, so leaving any of them blank does not
        // affect either missing-data flag.
        DataInputForm(R.string.lb_facebook, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var twitterDataInputForm = run {
        val label = LabelData(R.string.lb_twitter)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.TWITTER] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_twitter_24
        )
        DataInputForm(R.string.lb_twitter, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var instagramDataInputForm = run {
        val label = LabelData(R.string.lb_instagram)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.INSTAGRAM] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_instagram_24
        )
        DataInputForm(R.string.lb_instagram, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var soundCloudDataInputForm = run {
        val label = LabelData(R.string.lb_sound_cloud)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.SOUNDCLOUD] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_soundcloud_24
        )
        DataInputForm(R.string.lb_sound_cloud, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var youtubeDataInputForm = run {
        val label = LabelData(R.string.lb_youtube)
        // YouTube uses its own placeholder for a username or channel id; each of the other
        // networks uses the username placeholder.
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.ph_username_channel_id),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.YOUTUBE] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_youtube_24
        )
        DataInputForm(R.string.lb_youtube, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var tikTokDataInputForm = run {
        val label = LabelData(R.string.lb_tik_tok)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.TIKTOK] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_tiktok_24
        )
        DataInputForm(R.string.lb_tik_tok, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------

    var twitchDataInputForm = run {
        val label = LabelData(R.string.lb_twitch)
        val inputForm = DataInputEditForm(
            placeholder = LabelData(R.string.lb_username),
            value = usernamesPerSocialNetwork[SocialMediaNetwork.TWITCH] ?: "",
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            icon = R.drawable.ic_brand_twitch_24
        )
        DataInputForm(R.string.lb_twitch, inputForm, label)
    }

    // --------------------------------------------------------------------------------------------


    val isMissingPersonalData: Boolean get() =
        usernameDataInputForm.missingRequiredFields() > 0 ||
        displayNameDataInputForm.missingRequiredFields() > 0

    /**
     * Only the biography form is checked; the seven network fields play no part in this flag.
     */
    val isMissingSocialData: Boolean get() = biographyDataInputForm.missingRequiredFields() > 0
    /**
     * Copies each network's sanitized value into a map, skipping empty ones. Entries keep the
     * order of the checks below because mutableMapOf keeps insertion order. Example: Facebook
     * "abc", Twitter "" and YouTube "xyz" give {FACEBOOK=abc, YOUTUBE=xyz}; seven empty fields
     * give an empty map.
     */
    fun getSocialLinksMap(): Map<SocialMediaNetwork, String> {
        val data: MutableMap<SocialMediaNetwork, String> = mutableMapOf()
        if (facebookDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.FACEBOOK] = facebookDataInputForm.sanitizedValue
        if (twitterDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.TWITTER] = twitterDataInputForm.sanitizedValue
        if (instagramDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.INSTAGRAM] = instagramDataInputForm.sanitizedValue
        if (soundCloudDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.SOUNDCLOUD] = soundCloudDataInputForm.sanitizedValue
        if (youtubeDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.YOUTUBE] = youtubeDataInputForm.sanitizedValue
        if (tikTokDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.TIKTOK] = tikTokDataInputForm.sanitizedValue
        if (twitchDataInputForm.sanitizedValue.isNotEmpty())
            data[SocialMediaNetwork.TWITCH] = twitchDataInputForm.sanitizedValue
        // Hands back a read-only copy of the working map.
        return data.toMap()
    }

}
