/*
 * Opens a URL in a full-screen web view. Callers use launchWebView, which passes the URL as an
 * intent extra; onCreate inflates the view binding, reads that extra and loads it with JavaScript
 * and automatic image loading turned on. The binding is held only between onCreate and onDestroy,
 * and the other lifecycle callbacks only log.
 */
package com.galvoto.oauth.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.galvoto.oauth.databinding.ActivityGalvotoWebBinding

class GalvoToWebActivity : AppCompatActivity() {
    private var binding: ActivityGalvotoWebBinding? = null

    companion object {
        private const val KEY_URL = "URL_KEY"
        private const val TAG = "GALVOTO_WEB_ACTIVITY"

        fun launchWebView(activity: Activity?, url: String) {
            // A null activity makes the launch a silent no-op.
            activity ?: return
            val intent = Intent(activity, GalvoToWebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        val viewBinding = ActivityGalvotoWebBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        // Without the extra, onCreate returns here and the inflated web view stays blank. The
        // binding is already set at this point, so onDestroy still clears it.
        val urlToLoad: String = intent.getStringExtra(KEY_URL) ?: return
        binding?.webView?.apply {
            settings?.apply {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
            }
            loadUrl(urlToLoad)
        }
        Log.d(TAG, "onCreate::executed")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume::executed")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause::executed")
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy::executed")
        // Cleared before super.onDestroy so the activity stops referencing its views once it is
        // destroyed.
        binding = null
        super.onDestroy()
    }

}
