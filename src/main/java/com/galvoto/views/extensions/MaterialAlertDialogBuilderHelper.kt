/*
 * Companion-object helpers that each build a MaterialAlertDialogBuilder with a fixed style and
 * strings and show the dialog at once. Every helper returns without showing anything when the
 * context is null. Callers supply the listener for the confirming button. Cancel buttons get a
 * null listener, so they attach no callback of their own. showDefaultDialog is the only one driven
 * by a MaterialAlertData; the others hard-code their title and button labels.
 */
package com.galvoto.views.extensions

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.galvoto.global.extensions.idToString
import com.galvoto.models.content.ContentType
import com.galvoto.models.contracts.ConfirmPublishType
import com.galvoto.models.extensions.description
import com.galvoto.views.R
import com.galvoto.views.models.MaterialAlertData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialAlertDialogBuilderHelper {
    companion object {

        fun showDefaultDialog(context: Context?, data: MaterialAlertData) {

            if (context == null) return

            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialog).apply {
                // A literal title takes precedence over titleRes; when both are null, no title is
                // set.
                if (data.title != null) {
                    setTitle(data.title)
                } else if (data.titleRes != null) {
                    setTitle(data.titleRes!!)
                }

                // The message follows the same order: literal text first, then messageRes,
                // otherwise no message.
                if (data.message != null) {
                    setMessage(data.message)
                } else if (data.messageRes != null) {
                    setMessage(data.messageRes!!)
                }

                // Labels, actions and cancelability come straight from data, so any null label or
                // action there is passed on unchanged to the builder.
                setNegativeButton(data.negativeLabel, data.negativeAction)
                        .setPositiveButton(data.positiveLabel, data.positiveAction)
                        .setCancelable(data.isCancelable)
                        .show()
            }

        }

        fun showDefaultDeleteDialog(context: Context?, title: String, positiveAction: DialogInterface.OnClickListener) {
            if (context == null) return

            // The localized template receives the item title as its format argument, so a template
            // such as "Delete %s?" with title "Demo" yields "Delete Demo?".
            val message = String.format(R.string.txt_delete_confirm_placeholder.idToString(context), title)
            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialogDelete)
                    .setTitle(R.string.lb_wait)
                    .setMessage(message)
                    .setNegativeButton(R.string.lb_cancel, null)
                    .setPositiveButton(R.string.lb_delete, positiveAction)
                    .show()
        }

        /**
         * Title and message text are both produced by the ContentType itself from the given
         * context, so each type supplies its own wording.
         */
        fun showChangeTypeDialog(context: Context?, type: ContentType, positiveAction: DialogInterface.OnClickListener) {
            if (context == null) return

            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialogConfirm)
                    .setTitle(type.getChangeTypeTitle(context))
                    .setMessage(type.getChangeTypeDescription(context))
                    .setNegativeButton(R.string.lb_cancel, null)
                    .setPositiveButton(R.string.lb_confirm, positiveAction)
                    .show()
        }

        fun showArchiveDiscountDialog(context: Context?, title: String, positiveAction: DialogInterface.OnClickListener) {
            if (context == null) return

            // Same pattern as the delete dialog, but with the archive template and the confirm
            // style; the title and the positive button share the lb_archive string.
            val message = String.format(R.string.txt_archive_confirm_placeholder.idToString(context), title)
            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialogConfirm)
                    .setTitle(R.string.lb_archive)
                    .setMessage(message)
                    .setNegativeButton(R.string.lb_cancel, null)
                    .setPositiveButton(R.string.lb_archive, positiveAction)
                    .show()
        }

        fun showConfirmPublishContractDialog(context: Context?, type: ConfirmPublishType, positiveAction: DialogInterface.OnClickListener) {
            if (context == null) return

            // The message comes from the description extension on ConfirmPublishType, while the
            // title is fixed.
            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialogConfirm)
                    .setTitle(R.string.lb_confirm_contract_publication_qm)
                    .setMessage(type.description)
                    .setNegativeButton(R.string.lb_cancel, null)
                    .setPositiveButton(R.string.lb_confirm, positiveAction)
                    .show()
        }

        /**
         * Confirms leaving the lyrics pad; the positive action runs on the yes button.
         */
        fun showExitLyricsPadDialog(context: Context?, positiveAction: DialogInterface.OnClickListener) {
            if (context == null) return

            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialog)
                    .setTitle(R.string.lb_wait)
                    .setMessage(R.string.txt_all_data_will_be_lost)
                    .setNegativeButton(R.string.lb_cancel, null)
                    .setPositiveButton(R.string.lb_yes, positiveAction)
                    .show()
        }

        /**
         * When isForce is true, the dialog cannot be cancelled and has no cancel button, and
         * onDismissListener is attached. When isForce is false, onDismissListener is never used.
         */
        fun showForceUpdateDialog(context: Context?, isForce: Boolean, positiveAction: DialogInterface.OnClickListener, onDismissListener: DialogInterface.OnDismissListener) {

            if (context == null) return

            // The message text also depends on isForce: a forced update uses txt_force_app_update,
            // otherwise txt_new_app_update.
            val message = if (isForce) R.string.txt_force_app_update else R.string.txt_new_app_update

            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDialog)
                    .setTitle(R.string.lb_update)
                    .setMessage(message)
                    .setPositiveButton(R.string.lb_confirm, positiveAction)
                    .setCancelable(!isForce)
                    .apply {
                        if (!isForce) {
                            setNegativeButton(R.string.lb_cancel, null)
                        } else {
                            setOnDismissListener(onDismissListener)
                        }
                    }
                    .show()
        }

        /**
         * The button slots are reversed here: the positive slot holds cancel with no callback, and
         * confirmAction runs from the negative disconnect button.
         */
        fun showDisconnectDialog(context: Context?, @StringRes sourceResId: Int, confirmAction: DialogInterface.OnClickListener) {
            if (context == null) return

            // The source name is resolved from sourceResId and substituted into the
            // lb_disconnect_from template.
            val message = String.format(R.string.lb_disconnect_from.idToString(context), sourceResId.idToString(context))
            MaterialAlertDialogBuilder(context, R.style.appMaterialAlertDisconnectDialog)
                    .setTitle(R.string.lb_confirm_disconnection)
                    .setMessage(message)
                    .setPositiveButton(R.string.lb_cancel, null)
                    .setNegativeButton(R.string.lb_disconnect, confirmAction)
                    .show()
        }
    }
}
