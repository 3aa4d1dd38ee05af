/*
 * Robolectric tests for the web view library: pages opened through ARouter and through the
 * "Android" JS interface, a fragment that loads its URL with extra headers, the agreement page
 * with its title, and image requests answered from the Glide cache. Before each test, setUp starts
 * the stub API server, points ARouter at this test's Application and reads the host that every
 * test URL is built from.
 */
package com.britenex.webviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldaren.AppDriver;
import com.caldaren.activity.WebPagesTest;
import com.caldaren.stub.ApiServer;
import com.example.common.ARouterPath;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class WebViewLibTest {

    private AppDriver driver;
    private String host;

    @Before
    public void setUp() {
        ApiServer.startIfNeeded();
        // ARouter must hold this test's Application before any navigation, since the page test
        // below navigates before the driver does anything else.
        AppDriver.bindARouter();
        driver = new AppDriver();
        host = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);
    }

    /**
     * The Tencent WebView wraps a platform android.webkit.WebView returned by getView(); the
     * shadow of that inner view is what records loaded URLs, extra headers and JS interfaces.
     */
    private static ShadowWebView web(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /**
     * The shared WebView is expected to be the container's first child; any other view at index 0
     * fails the cast.
     */
    private WebView sharedWebViewOf(WebViewActivity activity) {
        FrameLayout container = activity.findViewById(R.id.web_view_container);
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void jsLoadUrlInNewPageOpensWebViewActivityEachTime() throws Exception {
        // Opens the list page with no title bar, passing its URL under "url_key".
        ARouter.getInstance().build(ARouterPath.H5NoTitleHtml_Path).withString("url_key", host + "jczq/list").navigation();
        driver.settle(300);
        // Two rounds check that each loadUrl call opens its own WebViewActivity; finishing the
        // page at the end of a round lets the driver pop it, so the next round starts from the
        // list page again.
        for (int i = 1; i <= 2; i++) {
            String url = host + "jczq/scheme-" + i;
            // The true and the URL fill a two-parameter loadUrl of the interface; on the second
            // round the URL is host + "jczq/scheme-2".
            driver.js("Android", "loadUrl", true, url);
            driver.settle(300);
            WebViewActivity page = (WebViewActivity) driver.top();
            WebView shared = sharedWebViewOf(page);
            assertEquals(url, web(shared).getLastLoadedUrl());
            // the shared WebView still holds its page view when it is shown again
            assertSame(shared.getView(), shared.getChildAt(0));
            page.finish();
            driver.settle(200);
        }
    }

    @Test
    public void webViewFragmentLoadsItsUrlWithHeaders() {
        // A bare AppCompatActivity hosts the fragment, so only the fragment's own code loads the
        // page.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putBoolean("isRefresh", false);
        args.putBoolean("isShowLoading", false);
        args.putString("url_key", this.host + "independent/page/model?internal_page=1");
        fragment.setArguments(args);
        // commitNow creates the fragment's view at once, so the WebView can be inspected on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = web(fragment.getView().findViewById(R.id.web_view));
        assertEquals(this.host + "independent/page/model?internal_page=1", web.getLastLoadedUrl());
        // The page load carries an "os" header with value "Android".
        assertEquals("Android", web.getLastAdditionalHttpHeaders().get("os"));
        assertTrue(web.getJavascriptInterface("Android") instanceof AndroidJs);
    }

    @Test
    public void agreementPageShowsTitleAndUrl() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrimitiveWebViewActivity.class)
                .putExtra(PrimitiveWebViewActivity.URL_KEY, host + "zhengce/detail/1")
                .putExtra(PrimitiveWebViewActivity.TITLE_KEY, "用户协议");
        // setup() runs the activity through to resumed, by which point it has loaded the URL from
        // its extras.
        PrimitiveWebViewActivity page = Robolectric.buildActivity(PrimitiveWebViewActivity.class, intent).setup().get();
        android.webkit.WebView webView = page.findViewById(R.id.web_view);
        assertEquals(host + "zhengce/detail/1", shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(com.britenex.common.R.id.title_name_tv)).getText().toString());
    }

    @Test
    public void imagesAreServedFromGlideCacheOnceFetched() throws Exception {
        // interceptRequest is called off the main thread, on one worker thread, for every request
        // in this test.
        ExecutorService webViewThread = Executors.newSingleThreadExecutor();
        String image = host + "img/match/1.png";
        Callable<WebResourceResponse> intercept = () -> GlideImgCacheManager.getInstance().interceptRequest(null, image);
        // A script URL is not an image, so no cached response is given.
        assertNull(webViewThread.submit(() -> GlideImgCacheManager.getInstance().interceptRequest(null, host + "live2/app.js")).get());
        // the first request misses and fetches the image into the cache in the background
        assertNull(webViewThread.submit(intercept).get());
        WebResourceResponse response = null;
        // Polls up to 100 times, about five seconds of sleep in all; idling the main looper each
        // round lets work posted there for the fetch finish.
        for (int i = 0; i < 100 && response == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            response = webViewThread.submit(intercept).get();
        }
        assertNotNull(response);
        assertEquals("image/png", response.getMimeType());
        // A non-negative read shows the cached stream holds at least one byte.
        assertTrue(response.getData().read() >= 0);
        webViewThread.shutdown();
    }
}
