/*
 * Collects identity photo uploads for publishing onboarding and turns the last one into a member
 * image input. Upload forms come from two sources: they are rebuilt from a saved agreement's
 * idImages, each wrapping an existing avatar, or they are created empty through
 * getNewDataUploadFileForm and appended with loadData. Both paths go through
 * createDataUploadFileForm, so every form gets the same image constraints. missingRequiredFields
 * reads the shared list to decide whether the step is complete.
 */
package com.galvoto.onboarding.publishing.models

import android.content.Context
import com.apollographql.apollo.api.Input
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToString
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageSettings
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.type.DetailsInput
import com.galvoto.type.MemberInput

class VerificationInfoForm : ModelForm {
    /**
     * Ordered upload forms; both loaders mutate this single list, and getMemberInput reads only
     * its last entry.
     */
    val listDataUploadFileForm: MutableList<DataUploadFileForm> = mutableListOf()

    // Uploads that already carry an avatar count as complete
    override fun missingRequiredFields(): Int =
        if (listDataUploadFileForm.isEmpty())
            /**
             * An empty list counts as one missing field, so the step cannot complete without
             * uploads; otherwise, three forms where one has an avatar and the other two report 1
             * each give 2.
             */
            1
        else
            listDataUploadFileForm
                .filter { it.getAvatar() == null }
                .sumOf { it.missingRequiredFields() }

    fun loadPreviousData(context: Context?, publishingAgreement: PublishingAgreement) {
        // Cleared first so that reloading an agreement does not append duplicate forms.
        listDataUploadFileForm.clear()
        // Each saved image becomes a form at its list position and carries the image as its
        // avatar, so it counts as complete.
        val listDataUploadFileForm = publishingAgreement.idImages
            .mapIndexed { index, image ->
                createDataUploadFileForm(
                    context,
                    index,
                    avatar = image
                )
            }
        this.listDataUploadFileForm.addAll(listDataUploadFileForm)
    }

    fun loadData(dataUploadFileForm: DataUploadFileForm) {
        listDataUploadFileForm.add(dataUploadFileForm)
    }

    @Throws(AppExceptions::class)
    fun getMemberInput(): MemberInput {
        // Uses only the last upload form's asset; with no forms, or no asset, the image is sent as
        // an optional null.
        return MemberInput(
            details = Input.optional(
                DetailsInput(
                    image = Input.optional(listDataUploadFileForm.lastOrNull()?.getAsset()?.getFile()?.getImageInput())
                )
            )
        )
    }

    /**
     * Builds an empty form but does not add it to the list; loadData does that.
     */
    fun getNewDataUploadFileForm(context: Context?, index: Int) = createDataUploadFileForm(
        context,
        index
    )

    /**
     * Title and settings id are the upload-photo resource id offset by index, giving each index
     * its own integer, so index 2 yields lb_upload_photo + 2; the displayed number is 1-based, so
     * index 2 shows 3.
     */
    private fun createDataUploadFileForm(
        context: Context?,
        index: Int,
        avatar: Avatar? = null,
        asset: Asset? = null,
    ) =
        DataUploadFileForm(
            title = R.string.lb_upload_photo + index,
            hint = R.string.lb_upload_photo,
            description = R.string.placeholder_jpg_or_png.idToString(context)
                .format(MIN_NUMBER_OF_PICTURES),
            number = (index + 1).toString(),
            settings = FileSettings(
                id = R.string.lb_upload_photo + index,
                assetFileType = FileType.IMAGE,
                imageSettings = ImageSettings(
                    MIN_PICTURE_SIZE,
                    MIN_PICTURE_SIZE,
                    MAX_PICTURE_DIMENSION,
                    MAX_PICTURE_DIMENSION,
                    1.59,
                    1.0,
                    true,
                    MIN_NUMBER_OF_PICTURES
                ),
                true
            ),
            avatar = avatar,
            asset = asset,
        )

    /**
     * MIN_NUMBER_OF_PICTURES fills the description placeholder and is also passed as the last
     * ImageSettings argument.
     */
    companion object {
        private const val MIN_NUMBER_OF_PICTURES = 4
        private const val MIN_PICTURE_SIZE = 500
        private const val MAX_PICTURE_DIMENSION = 1500
    }
}
