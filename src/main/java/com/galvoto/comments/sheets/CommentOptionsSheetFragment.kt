/*
 * Shows a bottom sheet of actions for one comment, built from arguments packed by newInstance and
 * unpacked in onCreate. loadOptions always offers a link to the commenter's profile once its
 * inputs are present. A delete action plus a section holder are added only when the signed-in user
 * matches the comment's profile or the stored data id. If any input is missing, loadOptions
 * returns an empty list and the sheet has no options.
 */
package com.galvoto.comments.sheets

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.CommentsWrapper
import com.galvoto.comments.R
import com.galvoto.comments.dialogs.DeleteCommentDialogFragment
import com.galvoto.comments.models.Comment
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import com.galvoto.sheets.holders.SectionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible

class CommentOptionsSheetFragment: SimpleOptionsSheetFragment() {

    companion object {
        private const val TAG = "COMMENT_SHEET_FRAG"
        private const val NAME = "CommentOptionsSheet"
        private const val KEY_COMMENT = "COMMENT_KEY"
        private const val KEY_DATA_ID = "DATA_KEY"
        private const val KEY_ENDPOINT = "ENDPOINT_KEY"


        /**
         * The endpoint is stored by its string value and rebuilt with Endpoint.initWith in
         * onCreate. A null dataId is stored as -1, so it comes back as -1, not null.
         */
        fun newInstance(comment: Comment, endpoint: Endpoint, dataId: Int?):CommentOptionsSheetFragment {
            val fragment = CommentOptionsSheetFragment()

            val args = Bundle()
            args.putParcelable(KEY_COMMENT, comment)
            args.putString(KEY_ENDPOINT, endpoint.value)

            val id = dataId ?: -1
            args.putInt(KEY_DATA_ID, id)
            fragment.arguments = args

            return fragment
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override var isPrivate: Boolean = false

    private var comment: Comment? = null
    private var endpoint: Endpoint? = null
    private var dataId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields stay null and loadOptions returns an empty list.
        arguments?.let {
            endpoint =  Endpoint.initWith(it.getString(KEY_ENDPOINT))
            comment = it.getParcelable(KEY_COMMENT)
            dataId = it.getInt(KEY_DATA_ID)
        }
    }

    override fun loadOptions(): List<IFlexible<*>> {

        // Every guard below returns an empty list, so a single missing value hides even the
        // profile option.
        val e = endpoint ?: return emptyList()

        val user = CommentsWrapper.mainUser.user
        val options = mutableListOf<IFlexible<*>>()

        val c = comment ?: return emptyList()

        // After a normal newInstance call this is never null, because a missing id arrives as -1.
        // That -1 then reaches the ownership check below.
        val dataId = dataId ?: return emptyList()

        val permalink = c.profile.permalink ?: return emptyList()

        options.add(
            OptionSheetHolder(
                Option(
                    R.drawable.ic_user_01_line_24,
                    R.color.appPrimaryColor,
                    R.string.lb_go_to_artist,
                    action = {
                        val fragment = CommentsWrapper.showProfileFragmentByPermalink?.invoke(permalink)
                        if (fragment != null) {
                            // Nothing is pushed when the profile callback is unset or returns no
                            // fragment for the permalink.
                            mainActivityCallbacks?.pushFragment(fragment)
                        }
                    }
                ), mainActivityCallbacks
            )
        )

        // The user may own either the comment's profile (idV2) or the data the comment belongs to.
        // For example, with a user id of 7, a profile idV2 of 3 and a dataId of 7, the delete
        // option is still shown.
        if (user?.id == c.profile.idV2 || user?.id == dataId) {
            // The dialog gets the reply count and endpoint so it can handle the delete for this
            // comment.
            options.add(OptionSheetHolder(
                Option(
                    R.drawable.ic_delete_trash_01_line_24,
                    R.color.appPrimaryColor,
                    R.string.lb_delete,
                    action = {
                        mainActivityCallbacks?.showFragment(
                                DeleteCommentDialogFragment.newInstance(
                                    repliesSize = c.replies.size,
                                    commentId =  c.id,
                                    endpoint = e
                                )
                        )
                    }
                ),mainActivityCallbacks
            ))

            options.add(SectionSheetHolder())
        }

        return options
    }

}
