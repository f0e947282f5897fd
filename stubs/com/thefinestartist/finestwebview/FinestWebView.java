package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for FinestWebView (not served here): show(url) opens the app's Screen, a plain WebView
 * on that url.
 */
public class FinestWebView {
    public static final String URL = "url";

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(String url) {
            activity.startActivity(new Intent(activity, Screen.class).putExtra(URL, url));
        }
    }

    /**
     * Shows a bare WebView, without the toolbar and menu of the library's screen.
     */
    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl(getIntent().getStringExtra(URL));
        }
    }
}
