package com.galvoto.files.forms

import android.app.Activity
import com.galvoto.files.forms.holders.PhotoItemHolder
import com.galvoto.files.forms.holders.UploadFileHolder
import com.galvoto.files.forms.holders.UploadPhotoPlaceHolder
import com.galvoto.files.forms.models.DataUploadFileForm
import com.galvoto.forms.enums.FormField
import com.galvoto.models.files.FileSettings
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The file fields of a form: a file box (a voice tag), the box that takes the next photo and one
 * uploaded photo.
 */
sealed class FilesFormField<T : IFlexible<*>>(holder: T, initiallyLoaded: Boolean = true) :
    FormField<T>(holder, initiallyLoaded) {

    /**
     * A file box; a tap hands its picker settings to onUploadClick.
     */
    class UploadFileField(dataUploadFileForm: DataUploadFileForm, onUploadClick: (FileSettings) -> Unit) :
        FilesFormField<UploadFileHolder>(UploadFileHolder(dataUploadFileForm, onUploadClick))

    /**
     * The box that picks the next photo.
     */
    class UploadPhotoPlaceField(activity: Activity?, dataUploadFileForm: DataUploadFileForm) :
        FilesFormField<UploadPhotoPlaceHolder>(UploadPhotoPlaceHolder(activity, dataUploadFileForm))

    /**
     * One uploaded photo.
     */
    class PhotoItemField(dataUploadFileForm: DataUploadFileForm) :
        FilesFormField<PhotoItemHolder>(PhotoItemHolder(dataUploadFileForm))
}
