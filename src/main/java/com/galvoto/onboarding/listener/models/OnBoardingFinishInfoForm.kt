/*
 * Holds the editable state of the listener onboarding profile form: an avatar upload, username,
 * display name, email, biography and seven social network handles, each wrapped in its own form
 * object. Validation is split by step: isMissingData checks display name and username,
 * isMissingSecondStepData checks the biography, and missingRequiredFields counts gaps in the first
 * two only. Social handles are optional and leave the form only through getSocialLinksMap.
 */
package com.galvoto.onboarding.listener.models

import android.text.InputType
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
 * The five parameters prefill avatar, display name, username, email and biography; every social
 * handle field below starts from an empty string whatever is passed in.
 */
class OnBoardingFinishInfoForm(avatar: Avatar? = null, displayName: String = "", username: String = "", email: String = "", biography: String = "") :
    ModelForm {
    /**
     * Image-only avatar upload; the same upload label resource titles both the form and its file
     * settings.
     */
    var profileDataAvatarForm =
        DataAvatarForm(
            R.string.lb_upload_profile_picture,
            avatar,
            fileSettings = FileSettings(R.string.lb_upload_profile_picture, FileType.IMAGE, ImageSettings(500, 500), true)
        )
    /**
     * Required, with a minimum length of 5; together with display name it makes up the first-step
     * check in isMissingData and missingRequiredFields.
     */
    var usernameDataInputForm = DataInputForm(
        R.string.lb_username,
        DataInputEditForm(
            username,
            LabelData(R.string.placeholder_username),
            stringLengthMin = 5
        ),
        titleLabelData = LabelData(R.string.lb_username),
        noteLabelData = LabelData(R.string.txt_username_note, null, R.drawable.ic_info_line_24, R.color.appSecondaryColor),
        isRequiredField = true
    )
    /**
     * Same rules as username: required, minimum length 5, with an info-icon note.
     */
    var displayNameDataInputForm = DataInputForm(
        R.string.lb_display_name,
        DataInputEditForm(
            displayName,
            LabelData(R.string.lb_display_name_hint),
            stringLengthMin = 5
        ),
        titleLabelData = LabelData(R.string.lb_display_name),
        noteLabelData = LabelData(R.string.txt_display_name_note, null, R.drawable.ic_info_line_24, R.color.appSecondaryColor),
        isRequiredField = true
    )
    /**
     * Single-line and not flagged required, with no length limit set here, so no validation method
     * in this class looks at it.
     */
    var emailDataInputForm = DataInputForm(
        R.string.lb_email_address,
        DataInputEditForm(
            email,
            LabelData(R.string.placeholder_email),
            isMultiline = false
        ),
        titleLabelData = LabelData(R.string.lb_email_address),
        noteLabelData = LabelData(R.string.txt_email_note, null, R.drawable.ic_info_line_24, R.color.appSecondaryColor)
    )
    /**
     * The multi-line input type is built by adding two non-overlapping bit flags, which equals
     * OR-ing them; the text is capped at 500 characters with the input helper shown. Although
     * flagged required, it is left out of missingRequiredFields and checked only by
     * isMissingSecondStepData.
     */
    var biographyDataInputForm = DataInputForm(
        R.string.lb_biography,
        DataInputEditForm(
            biography,
            LabelData(R.string.ph_type),
            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            5,
            3,
            heightRes = R.dimen.appThreeLineBoxHeight,
            stringLengthMax = 500,
            isInputHelperShown = true

        ),
        titleLabelData = LabelData(R.string.lb_biography),
        isRequiredField = true
    )

    /**
     * Each social field from here down starts empty, is optional, needs at least 5 characters and
     * carries its brand icon; its value matters only through getSocialLinksMap.
     */
    var facebookDataInputForm = DataInputForm(
        R.string.lb_facebook,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_facebook_24
        ),
        titleLabelData = LabelData(R.string.lb_facebook)
    )
    var twitterDataInputForm = DataInputForm(
        R.string.lb_twitter,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_twitter_24
        ),
        titleLabelData = LabelData(R.string.lb_twitter)
    )
    var instagramDataInputForm = DataInputForm(
        R.string.lb_instagram,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_instagram_24
        ),
        titleLabelData = LabelData(R.string.lb_instagram)
    )
    var soundCloudDataInputForm = DataInputForm(
        R.string.lb_sound_cloud,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_soundcloud_24
        ),
        titleLabelData = LabelData(R.string.lb_sound_cloud)
    )
    /**
     * Uses its own placeholder resource instead of the username label the other networks share.
     */
    var youtubeDataInputForm = DataInputForm(
        R.string.lb_youtube,
        DataInputEditForm(
            "",
            LabelData(R.string.ph_username_channel_id),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_youtube_24
        ),
        titleLabelData = LabelData(R.string.lb_youtube)
    )
    var tikTokDataInputForm = DataInputForm(
        R.string.lb_tik_tok,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_tiktok_24
        ),
        titleLabelData = LabelData(R.string.lb_tik_tok)
    )
    var twitchDataInputForm = DataInputForm(
        R.string.lb_twitch,
        DataInputEditForm(
            "",
            LabelData(R.string.lb_username),
            stringLengthMin = 5,
            startIconRes = R.drawable.ic_brand_twitch_24
        ),
        titleLabelData = LabelData(R.string.lb_twitch)
    )

    /**
     * Sums the counts reported by the display name and username forms; biography, email and social
     * fields never add to the total, so a form missing only its biography can return 0.
     */
    override fun missingRequiredFields(): Int {
        var missingFields = 0
        missingFields += displayNameDataInputForm.missingRequiredFields()
        missingFields += usernameDataInputForm.missingRequiredFields()
        return missingFields
    }

    /**
     * First-step gate: returns true as soon as display name, checked before username, reports a
     * missing field, so it is a plain OR of the two checks.
     */
    fun isMissingData(): Boolean {
        if (displayNameDataInputForm.isMissingDataField()) {
            return true
        }
        if (usernameDataInputForm.isMissingDataField()) {
            return true
        }
        return false
    }

    /**
     * Second-step gate, depending on the biography field alone.
     */
    fun isMissingSecondStepData(): Boolean {
        return biographyDataInputForm.isMissingDataField()
    }

    /**
     * Collects social handles keyed by network, skipping any whose sanitized value is empty, so an
     * untouched form gives an empty map. For example, with only Instagram filled, the result holds
     * the single key INSTAGRAM mapped to that field's sanitized text. toMap copies the mutable
     * builder, so callers get a separate map.
     */
    fun getSocialLinksMap(): Map<SocialMediaNetwork, String> {
        val list = mutableMapOf<SocialMediaNetwork, String>()
        if (facebookDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.FACEBOOK] = facebookDataInputForm.sanitizedValue
        }
        if (twitterDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.TWITTER] = twitterDataInputForm.sanitizedValue
        }
        if (instagramDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.INSTAGRAM] = instagramDataInputForm.sanitizedValue
        }
        if (soundCloudDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.SOUNDCLOUD] = soundCloudDataInputForm.sanitizedValue
        }
        if (youtubeDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.YOUTUBE] = youtubeDataInputForm.sanitizedValue
        }
        if (tikTokDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.TIKTOK] = tikTokDataInputForm.sanitizedValue
        }
        if (twitchDataInputForm.sanitizedValue.isNotEmpty()) {
            list[SocialMediaNetwork.TWITCH] = twitchDataInputForm.sanitizedValue
        }
        return list.toMap()
    }
}
