/*
 * Searches members through a SearchStore, lists every match except the main user, and returns the
 * tapped member by emitting it on SearchPickerFragment.onItemSelect and then popping the fragment.
 * When a search finds nobody and the keyword is a valid email, the list is replaced by an info
 * header and a send-invite row. Tapping that row asks the CollaboratorStore to invite the email,
 * and the member it returns is published the same way. A loader row and the isSendingInvite flag
 * cover the invite request, and taps on the invite row are ignored while the flag is set.
 */
package com.galvoto.collaborations

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.collaborations.holders.SendInviteHolder
import com.galvoto.collaborations.store.CollaboratorStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.holders.InfoHeaderHolder
import com.galvoto.forms.models.DataInfoHeaderForm
import com.galvoto.fragments.SearchPickerFragment
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.isEmailWithAliasValid
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.models.forms.LabelDataSpan
import com.galvoto.models.musician.Member
import com.galvoto.search.MemberPickerFragment
import com.galvoto.search.holders.MemberHolder
import com.galvoto.search.store.SearchStore
import com.galvoto.views.holders.LoaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class CollaboratorsMemberPickerFragment : MemberPickerFragment() {

    companion object {

        private const val TAG = "COLLAB_MEM_PICKER_FRAG"

        /**
         * Puts the id and a true custom flag into the fragment arguments, so both survive when the
         * system recreates the fragment.
         */
        fun newInstance(id: Int): CollaboratorsMemberPickerFragment {
            val fragment = CollaboratorsMemberPickerFragment()
            fragment.arguments = Bundle().apply {
                putInt("SOURCE_ID_KEY", id)
                putBoolean("IS_CUSTOM_KEY", true)
            }
            return fragment
        }
    }

    /**
     * Built lazily, so superParams is read on first use in onCreate rather than when the fragment
     * is constructed.
     */
    private val searchStore by lazy { SearchStore<Member>(superParams) }
    private var collaboratorStore = CollaboratorStore()

    /**
     * Set when the invite row is tapped and cleared in both invite callbacks, so repeated taps
     * start at most one request at a time.
     */
    private var isSendingInvite = false

    override var dataStore: SearchStore<Member>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes the lazily built member store through the overridden dataStore property.
        dataStore = searchStore
        adapter?.apply {
            // Member rows emit titleRes paired with the member and pop the fragment. The invite
            // row starts an invite unless one is already pending. Other rows, such as the header
            // or the loader, do nothing. Every click is reported as handled.
            mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->

                val clickedItem = getItem(position)

                if (clickedItem is MemberHolder) {
                    SearchPickerFragment.onItemSelect.onNext(titleRes to clickedItem.model)
                    navigationCallbacks?.popFragment()
                } else {
                    if (clickedItem is SendInviteHolder) {
                        if (!isSendingInvite) {
                            isSendingInvite = true
                            inviteCollaborator()
                        }
                    }
                }
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves the colour resource against the current context before applying it as the
        // container background.
        fragmentContainer?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
    }

    override fun getData() {

        onCreateCompositeDisposable?.add(
            searchStore.fetchDataAsyncSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { membersList ->
                    /*When the search result returns nothing and the keyword is a valid email,
                    show Email Not registered message with Invite Collaborator Button*/

                    val currentSearchKeyword = superParams.searchKeyword
                    val isMemberListEmpty = membersList.isEmpty()

                    logD(TAG, "Result: " + membersList.map {
                        it.profile.displayName
                    }.joinToString(", "))

                    if (isMemberListEmpty && adapter?.getItemCountOfTypes(InfoHeaderHolder.LAYOUT_ID) == 0 &&
                        currentSearchKeyword != null && currentSearchKeyword.isEmailWithAliasValid()
                    ) {
                        // Clears the earlier rows so only the header and the invite row remain.
                        adapter?.clear()
                        adapter?.addItem(
                            InfoHeaderHolder(
                                DataInfoHeaderForm(
                                    LabelDataSpan(R.string.txt_email_registered),
                                    DataInfoHeaderForm.Style.WHITE
                                )
                            )
                        )
                        adapter?.addItem(
                            SendInviteHolder(
                                currentSearchKeyword
                            )
                        )
                    } else {
                        // Drops the main user so they cannot pick themselves. For example, the
                        // results [A, main user] show only A.
                        val items = membersList.filter { member ->
                            member.profile.idV2 != CollaborationsWrapper.mainUser.userIdV2
                        }
                        handleSuccess(items) { it.map { member -> MemberHolder(member) } }
                    }

                }, Consumer {
                    // On failure the list is left unchanged and the localized error is shown as a
                    // toast.
                    logE(TAG, "Error: " + it.message)
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                })
        )
    }

    private fun inviteCollaborator() {

        // Appends a loader row that both subscription callbacks remove.
        adapter?.addItem(LoaderHolder(R.color.appFill01BackgroundColor))
        // Trims the keyword so surrounding spaces are not sent with the invite.
        val inputValue = superParams.searchKeyword?.trim() ?: return

        logD(TAG, "Email to Invite: $inputValue")
        onCreateCompositeDisposable?.add(
            collaboratorStore.inviteCollaborator(inputValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ member ->
                    logD(TAG, "inviteCollaborator::success::$member")
                    // On success the loader is removed, the flag is reset, and the invited member
                    // is returned exactly as a tapped member row would be.
                    adapter?.removeItemsOfType(LoaderHolder.LAYOUT_ID)
                    isSendingInvite = false
                    SearchPickerFragment.onItemSelect.onNext(titleRes to member)
                    navigationCallbacks?.popFragment()
                }, {
                    logD(TAG, "inviteCollaborator::error")
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                    // Resetting the flag on error lets the user tap the invite row again to retry.
                    isSendingInvite = false
                    adapter?.removeItemsOfType(LoaderHolder.LAYOUT_ID)
                })
        )
    }
}
