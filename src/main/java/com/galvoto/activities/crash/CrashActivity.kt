/*
 * Shows a crash screen opened with a CustomActivityOnCrash intent. onCreate inflates the layout,
 * then setup reads the crash configuration and error details from that intent and wires two
 * buttons: one shares the details through an ACTION_SEND intent and the other restarts the app. If
 * the intent carries no configuration, the activity closes itself.
 */
package com.galvoto.activities.crash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.galvoto.activities.R
import com.galvoto.activities.databinding.ActivityCrashBinding
import com.galvoto.global.extensions.idToString

class CrashActivity : Activity() {

    /**
     * Nullable only because it is assigned in onCreate; every later access goes through ?. so the
     * wiring is skipped if it is still null.
     */
    private var binding: ActivityCrashBinding? = null

    companion object {
        const val TAG = "CRASH_ACTIVITY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrashBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        Log.d(TAG, "onCreate::executed")

        if (!setup()) {
            finish()
        }
    }

    private fun setup(): Boolean {
        // Captured before binding?.run, because inside that block this refers to the binding
        // rather than the activity.
        val activity: Activity = this
        // Returns false with no views wired when the intent holds no crash configuration, and
        // onCreate then calls finish.
        val configuration = CustomActivityOnCrash.getConfigFromIntent(intent) ?: return false

        binding?.run {

            // The restart button is shown only when the configuration allows it and also names a
            // class to relaunch; without that class there would be nothing for it to start.
            crashRestartButtonView.visibility = if (configuration.isShowRestartButton && configuration.restartActivityClass != null)
                View.VISIBLE else View.GONE

            crashErrorButton.visibility = if (configuration.isShowErrorDetails)
                View.VISIBLE else View.GONE

            // Error
            val allErrorDetailsFromIntent = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, intent)
            Log.d(TAG, "Error: $allErrorDetailsFromIntent")

            // Report Error
            crashErrorButton.setOnClickListener {
                val intent = Intent().apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    action = Intent.ACTION_SEND
                    type = "plain/text"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        R.string.lb_report_crash.idToString(activity)
                    )
                    putExtra(Intent.EXTRA_TEXT, allErrorDetailsFromIntent)
                }

                activity.startActivity(intent)
            }

            // Restart app
            crashRestartButtonView.setOnClickListener {
                CustomActivityOnCrash.restartApplication(activity, configuration)
            }
        }

        return true
    }
}
