package com.galvoto.forms

/**
 * Broadcast actions shared by the forms and the file layer: the file manager announces a file being
 * prepared and its upload progress under these actions, and the activity result handler hands on
 * the picked file under the last one. FormFragment registers its receivers for them.
 */
object FormsWrapper {

    const val preparingFileBroadcastAction = "com.galvoto.forms.PREPARING_FILE"

    const val uploadFileBroadcastAction = "com.galvoto.forms.UPLOAD_FILE"

    const val activityResultBroadcastAction = "com.galvoto.onactivityresult.broadcast"
}
