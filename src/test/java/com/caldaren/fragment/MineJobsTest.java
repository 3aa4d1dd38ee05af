package com.caldaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.WelcomeActivity;
import com.caldaren.login.LoginUtils;
import com.caldaren.stub.ApiServer;
import com.example.common.SpUtils;
import com.example.common.helper.UserProfileHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Mine tab of MainActivity and the screens it opens, against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private AppDriver d;

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    @Before
    public void setUp() {
        UserProfileHelper.getInstance().cleanConfig();
        SpUtils.putBoolean(WelcomeActivity.PRIVACY_AGREED_KEY, true);
        d = new AppDriver().launch();
        d.settle(3000);
        assertTrue(d.top() instanceof MainActivity);
    }

    private String text(String id) {
        return ((TextView) d.find(id, 0)).getText().toString();
    }

    @Test
    public void profileAndVipCard() throws Exception {
        new LoginUtils(app).login("13800138000", "qh123456", "", "", 1, data -> { });
        d.settle(1500);
        d.tab(4);
        d.settle(1500);
        d.save(new File("/tmp/mine"), "mine");
        assertEquals("千嗨球迷", text("user2login"));
        assertEquals("去开通", text("vip_statue_tv"));
    }
}
