package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.utils.MyApp

class WebViewActivity : AppCompatActivity() {
    var url = ""
    var myApp: MyApp = MyApp.getInstance()!!

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        var content = ""
        var showAd = false
        if (intent.extras != null) {
            url = intent.extras!!.getString("url", "")
            content = intent.extras!!.getString("content", "")
            showAd = intent.extras!!.getString("showAd", "false").toBoolean()
        }

        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true

            // Enable Javascript
            val webSettings = findViewById<WebView>(R.id.webView).settings
            webSettings.javaScriptEnabled = true

            // Enable local storage
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.setGeolocationEnabled(true)
            webSettings.setGeolocationDatabasePath(filesDir.path)
            webSettings.loadWithOverviewMode = true

            webSettings.allowFileAccess = true
            webSettings.userAgentString = "Android"
            webSettings.setAppCacheEnabled(true)
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            findViewById<WebView>(R.id.webView).webViewClient = PageLoadClient()
            findViewById<WebView>(R.id.webView).loadUrl(
                url,
                myApp.header()
            )
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                if (findViewById<View>(R.id.webView) != null) {
                    findViewById<WebView>(R.id.webView).reload()
                }
            }
        myApp.webEngageScreen(javaClass.simpleName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    internal inner class PageLoadClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            if (uri.scheme == "intent") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            }
            if (uri.scheme == "app" && uri.host == "tabcricket") {
                startActivity(
                    Intent(
                        applicationContext,
                        ProcessDeepLinks::class.java
                    ).setData(uri)
                )
            } else {
                if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                }
                if (findViewById<View>(R.id.webView) != null) {
                    findViewById<WebView>(R.id.webView).loadUrl(
                        url!!,
                        myApp.header()
                    )
                }
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request!!.url
            if (uri.scheme == "intent") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
                return true
            }
            if (uri.scheme == "app" && uri.host == "tabcricket") {
                startActivity(
                    Intent(
                        applicationContext,
                        ProcessDeepLinks::class.java
                    ).setData(uri)
                )
            } else {
                if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                }
                if (findViewById<View>(R.id.webView) != null) {
                    findViewById<WebView>(R.id.webView).loadUrl(
                        uri.toString(),
                        myApp.header()
                    )
                }
            }
            return true
        }
    }
}
