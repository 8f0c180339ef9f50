/*
 * Checks the privacy-policy screen, whose WebView loads a bundled HTML asset. The WebViewClient it
 * installs sends store links out as an ACTION_VIEW intent and keeps the other URLs tried here
 * inside the WebView. setUp builds the activity and takes that client from the WebView's shadow,
 * so each test can call shouldOverrideUrlLoading directly.
 */
package garlarel.photoeditor.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class Policy_ploicTest {
    private Policy_ploic activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Policy_ploic.class).setup().get();
        webView = (WebView) activity.findViewById(R.id.webView3);
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void pageLoadsThePolicyAndItsStoreLinksOpenOutside() throws Exception {
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(webView).getLastLoadedUrl());
        InputStream in = activity.getAssets().open("PrivacyPolicy.html");
        // The \A delimiter matches only the start of input, so next() returns the whole file as
        // one token.
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Every href value in the page is checked, and there must be exactly two, each a store
        // link.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        int links = 0;
        while (m.find()) {
            String url = m.group(1);
            assertTrue(url.startsWith("market://") || url.startsWith("https://play.google.com"));
            // A true result means the WebView does not load the link itself, and the intent
            // started instead carries the same URL.
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
            links++;
        }
        assertEquals(2, links);
    }

    @Test
    public void otherAndNullUrlsStayInTheWebView() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/terms"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "file:///android_asset/PrivacyPolicy.html"));
        // A null URL returns false and starts nothing, like the other non-store URLs.
        assertFalse(client.shouldOverrideUrlLoading(webView, (String) null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
