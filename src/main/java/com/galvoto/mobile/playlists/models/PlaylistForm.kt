/*
 * Holds the editable fields of a playlist: title, description, up to three tags and a cover image,
 * each as a preconfigured input model. loadData copies an existing Playlist into these models
 * before editing. missingRequiredFields counts unfilled required inputs from the title and tag
 * inputs only.
 */
package com.galvoto.mobile.playlists.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.inputs.AddButtonState
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataUploadArtworkForm
import com.galvoto.forms.models.TagsForm
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.models.files.FileSettings
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.ImageSettings
import com.galvoto.api.app.enums.FileType

class PlaylistForm : ModelForm {

    /**
     * Capped at 60 characters, and the only input here built with isRequired set.
     */
    val titleDataInputForm = DataInputForm(
        textRes = R.string.lb_playlist_title,
        form = DataInputEditForm(
            value = "",
            placeholderLabelData = LabelData(labelRes = R.string.lb_enter_your_playlist_title),
            maxLength = 60
        ),
        labelData = LabelData(labelRes = R.string.lb_playlist_title),
        isRequired = true
    )

    /**
     * Multi-line text where Enter inserts a newline instead of triggering an IME action. Limited
     * to 10 rows and 500 characters.
     */
    val descriptionDataInputForm = DataInputForm(
        textRes = R.string.lb_description,
        form = DataInputEditForm(
            value = "",
            placeholderLabelData = LabelData(labelRes = R.string.lb_enter_optional_description),
            editTextInputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            editTextImeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION,
            maxRows = 10,
            lineSizeSp = R.dimen.playlistDescriptionSize,
            maxLength = 500
        ),
        labelData = LabelData(labelRes = R.string.lb_description)
    )

    /**
     * Each tag holds up to 25 characters, and at most 3 tags are allowed, the same limit that
     * loadData checks.
     */
    val tagsForm = TagsForm(
        textRes = R.string.lb_tags,
        dataInputForm = DataInputForm(
            textRes = R.string.lb_tags,
            form = DataInputEditForm(
                placeholderLabelData = LabelData(labelRes = R.string.lb_enter_playlist_tags),
                maxLength = 25
            ),
            labelData = LabelData(labelRes = R.string.lb_tags)
        ),
        numberAllowed = 3
    )

    val coverForm = DataUploadArtworkForm(
        textRes = R.string.lb_cover_art,
        labelData = LabelData(labelRes = R.string.lb_add_cover_art),
        placeHolder = R.drawable.ic_placeholder_photo_88,
        fileSettings = FileSettings(
            R.string.lb_cover_art,
            FileType.IMAGE,
            ImageSettings(500, 500, 1500, 1500),
            true
        )
    )

    /**
     * The description and cover inputs are not counted, so leaving them empty never raises the
     * total.
     */
    override fun missingRequiredFields(): Int = titleDataInputForm.missingRequiredFields() +
            tagsForm.missingRequiredFields()

    /**
     * A null playlist empties the title and description, clears the cover, adds no tags and
     * enables the add button.
     */
    fun loadData(playlist: Playlist?) {
        // Adding tags is disabled once the playlist already has 3 or more
        val tagsLimitReached = (playlist?.tags?.size ?: 0) >= 3
        titleDataInputForm.dataInputEditForm.value = playlist?.title ?: ""
        // Appends to the current tag list rather than replacing it, so items already present
        // remain.
        tagsForm.items.addAll(playlist?.tags ?: listOf())
        // For example, 2 loaded tags leave adding enabled, while 3 disable it.
        tagsForm.dataInputForm.addButtonState = if(tagsLimitReached) AddButtonState.DISABLE
        else AddButtonState.ENABLE
        descriptionDataInputForm.dataInputEditForm.value = playlist?.description ?: ""
        coverForm.avatar = playlist?.artwork
    }
}
