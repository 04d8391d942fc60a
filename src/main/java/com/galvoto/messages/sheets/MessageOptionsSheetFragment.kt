/*
 * Shows a bottom sheet of actions for one chat message: Copy is always offered, followed by either
 * Delete for me or Retry, depending on the flag given to newInstance. Delete and retry do not act
 * on the message here; they publish to companion-level PublishSubjects, and whatever subscribes
 * performs the work. These subjects are shared by every instance of the sheet and deliver only to
 * subscribers present when the option is tapped.
 */
package com.galvoto.messages.sheets

import android.os.Bundle

import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.copyUriToClipboard
import com.galvoto.global.extensions.idToString
import com.galvoto.messages.R
import com.galvoto.models.menus.Option
import com.galvoto.models.messages.Message
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class MessageOptionsSheetFragment: FullRecyclerSheetFragment() {
    override val tagName: String = TAG
    override var isPrivate: Boolean = false
        private set

    override val propertyName: String
        get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a message argument the method returns before adding any item, so the sheet's
        // list stays empty.
        val message = arguments?.getParcelable<Message>(KEY_MESSAGE) ?: return
        // A missing flag counts as false, so arguments holding only the message give Copy and
        // Delete for me.
        val hasRetry = arguments?.containsKey(KEY_HAS_RETRY) == true && arguments?.getBoolean(
            KEY_HAS_RETRY) == true

        with(adapter) {
            // Copies the message text to the clipboard under the localized message label, then
            // shows an informational toast confirming the copy.
            addItem(OptionSheetHolder(
                mainActivityCallbacks = mainActivityCallbacks,
                option = Option(
                    startIconRes = R.drawable.ic_copy_duplicate_line_24,
                    tintColorRes = R.color.appPrimaryColor,
                    titleRes = R.string.lb_copy,
                    action = {
                        message.message.copyUriToClipboard(
                            context = context,
                            label = R.string.lb_message.idToString(context))

                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getInformationMessageBuilder()
                                .setTitle(R.string.txt_text_copied_clipboard))
                    }
                )
            ))

            // Delete and retry are exclusive: a message flagged for retry offers Retry in place of
            // Delete for me.
            if (!hasRetry) {
                addItem(OptionSheetHolder(
                    mainActivityCallbacks = mainActivityCallbacks,
                    option = Option(
                        startIconRes = R.drawable.ic_delete_trash_01_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_delete_for_me,
                        action = {
                            deleteMessage.onNext(message.id)
                        }
                    )
                ))
            } else {
                addItem(OptionSheetHolder(
                    mainActivityCallbacks = mainActivityCallbacks,
                    option = Option(
                        startIconRes = R.drawable.ic_reload_refresh_line_24,
                        tintColorRes = R.color.appPrimaryColor,
                        titleRes = R.string.lb_retry,
                        action = {
                            retryMessageSend.onNext(message)
                        }
                    )
                ))
            }
        }
    }

    companion object {
        private const val KEY_MESSAGE = "MESSAGE_KEY"
        private const val KEY_HAS_RETRY = "HAS_RETRY_KEY"
        private const val NAME = "MessageMoreOptionsSheet"

        const val TAG = "MESSAGE_OPT_SHEET_FRAG"

        /**
         * Emits the whole Message so the subscriber has what it needs to resend it.
         */
        val retryMessageSend: PublishSubject<Message> = PublishSubject.create()

        /**
         * Emits only the id of the message to delete.
         */
        val deleteMessage: PublishSubject<Int> = PublishSubject.create()

        /**
         * Always stores both the flag and the message, so onCreate finds both keys.
         */
        fun newInstance(message: Message, hasRetry: Boolean): MessageOptionsSheetFragment {
            return MessageOptionsSheetFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putBoolean(KEY_HAS_RETRY, hasRetry)
                    args.putParcelable(KEY_MESSAGE, message)
                }
            }
        }
    }
}
