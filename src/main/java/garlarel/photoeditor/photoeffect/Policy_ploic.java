package garlarel.photoeditor.photoeffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Policy_ploic extends Activity {
    WebView webView;

    class PolicyWebViewClient extends WebViewClient {
        PolicyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("market://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Policy_ploic.this.startActivity(intent);
                return true;
            } else if (url == null || !url.startsWith("https://play.google.com")) {
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Policy_ploic.this.startActivity(intent);
                return true;
            }
        }
    }

    class PolicyChromeClient extends WebChromeClient {
        PolicyChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only defers to the default behavior.
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zone_privacy_policy);
        this.webView = findViewById(R.id.webView3);
        assert this.webView != null;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PolicyWebViewClient());
        // The policy page is a local asset file, so it loads without network access.
        this.webView.loadUrl("file:///android_asset/PrivacyPolicy.html");
        this.webView.setWebChromeClient(new PolicyChromeClient());
    }
}
