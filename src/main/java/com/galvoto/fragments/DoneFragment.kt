/*
 * Shows the closing step of a flow: newInstance puts a DoneFragmentData into the arguments, and
 * onViewCreated reads it back to fill the title and description from their string resources. The
 * Done button asks the navigation host to dismiss the dialog, then emits on onDoneButtonPressed.
 * That subject lives in the companion object, so every DoneFragment shares it.
 */
package com.galvoto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.models.done.DoneFragmentData
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The last step of a flow in a navigation dialog: its title and description, and a Done button
 * that closes the dialog and tells the screens behind it (onDoneButtonPressed) to refresh.
 */
class DoneFragment : SuperFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        R.layout.fragment_done.idToLayout(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without newInstance, the arguments or the data are null, and both texts are set to null,
        // which leaves the views empty.
        val data = arguments?.getParcelable<DoneFragmentData>(KEY_DATA)
        view.findViewById<TextView>(R.id.doneTitleTextView)?.text = data?.titleRes?.idToString(context)
        view.findViewById<TextView>(R.id.doneDescriptionTextView)?.text = data?.descriptionRes?.idToString(context)
        view.findViewById<View>(R.id.doneButton)?.setOnClickListener {
            // The dismissal is asked for before the event goes out. When navigationCallbacks is
            // null nothing closes, but the event is still sent.
            navigationCallbacks?.dismissNavFragment()
            onDoneButtonPressed.onNext(Unit)
        }
    }

    companion object {
        const val TAG = "DONE_FRAG"
        private const val NAME = "DoneScreen"
        private const val KEY_DATA = "DONE_DATA_KEY"

        /**
         * A PublishSubject passes on only the presses made after a subscriber joins, so a screen
         * must subscribe before the button can be pressed.
         */
        val onDoneButtonPressed: PublishSubject<Unit> = PublishSubject.create()

        fun newInstance(data: DoneFragmentData) = DoneFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
        }
    }
}
