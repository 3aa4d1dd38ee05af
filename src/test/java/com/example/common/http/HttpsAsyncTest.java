/*
 * Posts HttpsAsync requests to ApiServer and checks three things: the answer reaches the listener
 * on the main thread, the request URL names the operation type and root field, and answers are
 * cached as the setters ask. The post helper records every listener call, and the listener's
 * return value says whether the answer was handled; the cache tests depend on that value. Cache
 * entries are read back from RequestLock under the key that cacheKey builds.
 */
package com.example.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.caldaren.stub.ApiServer;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.mutation.MutationGql;
import com.example.common.http.query.QueryGql;
import com.example.common.utils.KeyUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the current form (post) against the API stand-in, the GraphQL URL rule and the cache rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpsAsyncTest {

    /**
     * The host is only used to build URLs in the URL test and is never contacted.
     */
    private static final String HOST = "http://h/graphql/android/";
    /**
     * Port 1 on loopback, where nothing is expected to listen, so any network attempt fails.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1/graphql/android/query/x";

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    /** Answers given to the listener: {success, text, onMainThread}. */
    private static List<Object[]> post(HttpsAsync request, boolean handled, int expected) throws InterruptedException {
        List<Object[]> answers = new ArrayList<>();
        request.post((success, text) -> {
            // The third element records whether the listener ran on the main looper.
            answers.add(new Object[]{success, text, Looper.myLooper() == Looper.getMainLooper()});
            return handled;
        });
        long end = System.currentTimeMillis() + 15000;
        while (answers.size() < expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) { // a further answer would come now
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    /**
     * The key is built from NATIVE_API_HOST + body even when a request is sent to a different URL;
     * the fresh and stale cases below read the same entry after url(UNREACHABLE).
     */
    private static String cacheKey(String body) {
        return KeyUtils.encode(Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + body);
    }

    @Test
    public void postReachesServerAndAnswersOnMainThread() throws Exception {
        List<Object[]> answers = post(new HttpsAsync(Latte.getApplicationContext(), QueryGql.infoConfig()), false, 1);
        assertEquals(1, answers.size());
        assertEquals(true, answers.get(0)[0]);
        assertTrue(JSON.parseObject((String) answers.get(0)[1]).getJSONObject("data").containsKey("info_config"));
        assertEquals(true, answers.get(0)[2]);
    }

    @Test
    public void urlNamesQueryOrMutationAndTheRootField() {
        // The URL is host + "query/" or "mutation/" + the root field. The ydn_login case passes a
        // password containing a quote, and the root field must still be found.
        assertEquals(HOST + "query/info_config", HttpConnectionUtils.addRequestApi(HOST, QueryGql.infoConfig()));
        assertEquals(HOST + "query/get_experts_home_prediction", HttpConnectionUtils.addRequestApi(HOST, MatchGql.get_experts_home_prediction(72, "人气")));
        assertEquals(HOST + "query/info_get_session", HttpConnectionUtils.addRequestApi(HOST, QueryGql.getSession()));
        assertEquals(HOST + "mutation/ydn_login", HttpConnectionUtils.addRequestApi(HOST, MatchGql.ydn_login("13800000000", "a\"b")));
        assertEquals(HOST + "mutation/ydn_logout", HttpConnectionUtils.addRequestApi(HOST, MatchGql.ydn_logout()));
        assertEquals(HOST + "mutation/info_update_user", HttpConnectionUtils.addRequestApi(HOST, MutationGql.logout("")));
    }

    @Test
    public void localAnswerStandsInWhileFreshThenNetworkFollows() throws Exception {
        String body = MatchGql.get_experts_home_hot();
        // Returning true marks the answer handled, so it is saved and becomes the cached text
        // compared below.
        List<Object[]> first = post(new HttpsAsync(Latte.getApplicationContext(), body).setUseLocal(true), true, 1);
        assertEquals(1, first.size());
        String saved = (String) first.get(0)[1];
        assertEquals(saved, RequestLock.getInstance().getCacheString(cacheKey(body)));

        // fresh: only the local answer, the (unreachable) network is not asked
        List<Object[]> fresh = post(new HttpsAsync(Latte.getApplicationContext(), body).setUseLocal(true)
                .setUpdateTime(3600 * 1000).url(UNREACHABLE), true, 1);
        assertEquals(1, fresh.size());
        assertEquals(true, fresh.get(0)[0]);
        assertEquals(saved, fresh.get(0)[1]);

        // no update time: the local answer first, then the network's (here a failure)
        List<Object[]> stale = post(new HttpsAsync(Latte.getApplicationContext(), body).setUseLocal(true)
                .url(UNREACHABLE), true, 2);
        assertEquals(2, stale.size());
        assertEquals(saved, stale.get(0)[1]);
        assertEquals(false, stale.get(1)[0]);
        assertEquals(saved, RequestLock.getInstance().getCacheString(cacheKey(body)));
    }

    @Test
    public void onlyHandledAnswersAreKeptAndOnlyWithUpdateLocal() throws Exception {
        String body = MatchGql.getAi();
        // An answer the listener reports as not handled must not be cached at all.
        post(new HttpsAsync(Latte.getApplicationContext(), body), false, 1);
        assertNull(RequestLock.getInstance().getCache(cacheKey(body)));
        // With updateLocal(false) the entry must not be reusable. The default setting makes it
        // reusable and gives it a cache time above zero.
        post(new HttpsAsync(Latte.getApplicationContext(), body).updateLocal(false), true, 1);
        assertFalse(RequestLock.getInstance().isCacheReusable(cacheKey(body)));
        post(new HttpsAsync(Latte.getApplicationContext(), body), true, 1);
        assertTrue(RequestLock.getInstance().isCacheReusable(cacheKey(body)));
        assertTrue(RequestLock.getInstance().getCacheTime(cacheKey(body)) > 0);
    }
}
