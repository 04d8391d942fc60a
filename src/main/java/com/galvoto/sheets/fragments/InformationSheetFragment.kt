/*
 * Shows a bottom sheet with a title and a description taken from a DataInformationSheet.
 * newInstance stores that object in the fragment arguments under KEY_DATA. onCreate reads it back
 * into data, onCreateView inflates the binding, and onViewCreated writes both texts. Because the
 * data travels in the arguments, a fragment recreated by the framework gets it back the same way.
 */
package com.galvoto.sheets.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvoto.sheets.databinding.FragmentInformationSheetBinding
import com.galvoto.sheets.model.DataInformationSheet

class InformationSheetFragment : SuperBottomSheetDialogFragment() {

    override val tagName = "INFORMATION_SHEET_FRAG"
    override val propertyName = "InformationPopup"
    override val isPrivate: Boolean = false

    private var binding: FragmentInformationSheetBinding? = null

    companion object {
        private const val TAG = "INFORMATION_SHEET_FRAG"
        private const val NAME = "InformationPopup"

        /**
         * Put the data in the arguments, not a constructor, so the fragment can still be built
         * with the no-argument constructor that recreation needs.
         */
        fun newInstance(dataInformationSheet: DataInformationSheet): InformationSheetFragment {
            val fragment = InformationSheetFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, dataInformationSheet)

            fragment.arguments = bundle

            return fragment
        }

        private const val KEY_DATA = "DATA_KEY"

    }

    private var data: DataInformationSheet? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentInformationSheetBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no entry for KEY_DATA, data stays null and both text views
        // are set to null.
        data = arguments?.getParcelable<DataInformationSheet>(KEY_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // This runs after onCreate, so data has already been read when the texts are filled.
            it.informationSheetFragmentTitleTextView.text = data?.getTitle(context)
            it.informationSheetFragmentDescriptionTextView.text = data?.getDescription(context)
        }
    }

}
