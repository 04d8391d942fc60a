/*
 * Displays a bottom sheet about the user's business badge whose only behaviour is closing when its
 * action button is tapped. The fragment inflates its own binding in onCreateView and registers
 * itself as the click listener in onViewCreated. onClick then routes each click by view id.
 */
package com.galvoto.profile.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvoto.profile.R
import com.galvoto.profile.databinding.FragmentBusinessBadgeBinding
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment

class UserBusinessBadgeSheetFragment :SuperBottomSheetDialogFragment(),View.OnClickListener {
    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var binding: FragmentBusinessBadgeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusinessBadgeBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            businessBadgeActionButton?.setOnClickListener(this@UserBusinessBadgeSheetFragment)
        }
    }

    override fun onClick(view: View?) {
        // A null view, or any id other than the action button, matches no branch and does nothing.
        when (view?.id) {
            R.id.businessBadgeActionButton -> {
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "BUSINESS_BADGE_SHEET_FRAGMENT"
        private const val NAME = "UserBusinessBadgeSheet"

        fun newInstance(): UserBusinessBadgeSheetFragment {
            return UserBusinessBadgeSheetFragment()
        }

    }


}
