/*
 * Shows a comments header whose text follows the comment count in a Variable<Stats>. Binding sets
 * the text at once from the current value, then rewrites it on the main thread for each later
 * emission.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.models.Stats
import com.galvoto.views.components.basic.GalvoToTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class CommentsTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GalvoToTextView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    fun bindComments(statsObs: Variable<Stats>) {

        updateComments(statsObs.value.comments)

        // Disposing the earlier subscription first means that, after rebinding to another
        // Variable, only one source goes on updating the text.
        disposable?.dispose()

        // skip(1) drops the observable's first emission, because the current value was already
        // applied just above.
        disposable = statsObs
            .observable.skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stats ->
                updateComments(stats.comments)
            }

    }

    private fun updateComments(numOfComments: Int) {
        // Example: 3 comments gives the uppercased label followed by " (3)". A count of 0 or below
        // gives the label followed by a colon.
        text = when {
            numOfComments > 0 -> String.format("%s (%s)", idToString(R.string.lb_comments, context).uppercase(Locale.getDefault()), numOfComments)
            else -> String.format("%s:", idToString(R.string.lb_comments, context).uppercase(Locale.getDefault()))
        }
    }

}
