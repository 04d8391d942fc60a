/*
 * Shows a bottom sheet for a conversation thread whose only option, Delete for me, publishes the
 * thread id on the shared deleteConversation subject for a subscriber to act on. onCreate reads
 * the id from the arguments that newInstance stores, and loadOptions builds the option list from
 * it.
 */
package com.galvoto.messages.sheets

import android.os.Bundle

import com.galvoto.messages.R
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.subjects.PublishSubject

class MessagesThreadSheetFragment: SimpleOptionsSheetFragment() {
    override val tagName: String = TAG
    override val propertyName: String
        get() = NAME

    private var messageThreadId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This stays null only when there are no arguments; a Bundle without the key gives
        // Bundle.getInt's default of 0.
        messageThreadId = arguments?.getInt(KEY_THREAD_MESSAGE)
    }

    override fun loadOptions(): List<IFlexible<*>> = mutableListOf<IFlexible<*>>().also {
        // With no id the returned list is empty, so the sheet shows no options.
        messageThreadId?.let { messageId ->
            it.add(OptionSheetHolder(
                option = Option(
                    tintColorRes = R.color.appPrimaryColor,
                    startIconRes = R.drawable.ic_delete_trash_01_line_24,
                    titleRes = R.string.lb_delete_for_me,
                    action = {
                        deleteConversation.onNext(messageId)
                    }
                ),
                mainActivityCallbacks = mainActivityCallbacks
            ))
        }
    }

    companion object {
        private const val KEY_THREAD_MESSAGE = "THREAD_MESSAGE_KEY"
        private const val NAME = "MessageThreadSheet"

        /**
         * Shared by all instances, so a subscriber receives deletions requested from any thread
         * sheet.
         */
        val deleteConversation: PublishSubject<Int> = PublishSubject.create()

        const val TAG = "MESS_THR_SHE_FRAG"

        fun newInstance(id: Int): MessagesThreadSheetFragment {
            return MessagesThreadSheetFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putInt(KEY_THREAD_MESSAGE, id)
                }
            }
        }
    }
}
