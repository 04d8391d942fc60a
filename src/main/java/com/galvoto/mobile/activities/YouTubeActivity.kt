/*
 * Shows the YouTube embed page for one video in a WebView. Callers build the launching Intent with
 * newIntent, which stores the video id under VIDEO_KEY. onCreate reads the id back, turns on
 * JavaScript and loads the embed URL, and onDestroy blanks the WebView and tears it down.
 */
package com.galvoto.mobile.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ActivityYoutubeBinding

class YouTubeActivity : AppCompatActivity() {
    companion object {
        const val TAG = "YOUTUBE_ACTIVITY"

        const val VIDEO_KEY = "KEY_VIDEO"

        fun newIntent(activity: Activity?, videoId: String): Intent {
            val intent = Intent(activity, YouTubeActivity::class.java)
            intent.putExtra(VIDEO_KEY, videoId)
            return intent
        }
    }

    private var binding: ActivityYoutubeBinding? = null
    private var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logD(TAG, "On Create")

        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // If the extra is missing, videoId stays null and the string template puts the text null
        // at the end of the URL.
        videoId = intent.extras?.getString(VIDEO_KEY)

        binding!!.youtubeWebView.apply {
            setBackgroundColor(R.color.transparent.idToColor(context))
            settings.javaScriptEnabled = true
            loadUrl("https://www.youtube.com/embed/$videoId")
            // With a plain WebViewClient set, link navigation stays inside this WebView rather
            // than being handed to another app.
            webViewClient = WebViewClient()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.let {
            it.youtubeWebView.apply {
                // The WebView loads about:blank and clears its history, cache (disk files
                // included) and form data before destroy, so no page state is left behind.
                loadUrl("about:blank")
                clearHistory()
                clearCache(true)
                clearFormData()
                destroy()
            }
        }
    }
}
