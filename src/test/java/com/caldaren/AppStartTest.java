/*
 * Each test launches the app through AppDriver against the stub API server, started once for the
 * class, and gives consent by clicking the "agree" view and settling so the next activity is
 * followed.
 */
package com.caldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.stub.ApiServer;
import com.example.common.ARouterPath;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: the launcher asks for consent, then opens MainActivity with its five tabs,
 * which the "android.Main" broadcast switches; ARouter paths reach their activities.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        ApiServer.startIfNeeded();
    }

    @Test
    public void linkedResourcesKeepTheGivenIds() {
        // Each resource id from the app and its library modules must resolve back to its own name
        // in the merged resources.
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("activity_main", res.getResourceEntryName(R.layout.activity_main));
        assertEquals("fragment_score", res.getResourceEntryName(com.britenex.score.R.layout.fragment_score));
        assertEquals("loading_dialog", res.getResourceEntryName(com.britenex.common.R.layout.loading_dialog));
        assertEquals("fragment_web_view", res.getResourceEntryName(com.britenex.webviewlib.R.layout.fragment_web_view));
        assertEquals("Theme.EasyBall", res.getResourceEntryName(R.style.Theme_EasyBall));
    }

    @Test
    public void consentLeadsToMainActivityWithFiveTabs() {
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.top() instanceof WelcomeActivity);
        // Clicking "agree" starts the next activity, which the 1000 ms settle picks up and puts on
        // top.
        driver.click(driver.find("agree", 0));
        driver.settle(1000);
        Activity main = driver.top();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertEquals(5, nav.getMenu().size());
        // The pager holds one page per bottom-navigation item, five of each.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter().getCount());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        AppDriver driver = new AppDriver().launch();
        Activity welcome = driver.top();
        driver.click(driver.find("un_agree", 0));
        driver.settle(300);
        // If the welcome screen finished with nothing started, the driver popped it and top() is
        // null, which also fails the instanceof check.
        assertTrue(welcome.isFinishing());
        assertFalse(driver.top() instanceof MainActivity);
    }

    @Test
    public void broadcastSwitchesToMatchesAndToolsTabs() {
        AppDriver driver = new AppDriver().launch();
        driver.click(driver.find("agree", 0));
        driver.settle(1000);
        Activity main = driver.top();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The broadcast's index picks the page by position: 2 shows the third page and selects the
        // third navigation item, navigation_home_three.
        main.sendBroadcast(new Intent(MainActivity.ACTION_MAIN).putExtra(MainActivity.INDEX_TYPE, 2));
        driver.settle(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.navigation_home_three, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        main.sendBroadcast(new Intent(MainActivity.ACTION_MAIN).putExtra(MainActivity.INDEX_TYPE, 1));
        driver.settle(300);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void arouterPathOpensItsActivity() {
        AppDriver driver = new AppDriver().launch();
        // No settle follows, so the start is still in the application's record; peek reads it
        // without consuming it.
        ARouter.getInstance().build(ARouterPath.NewLoginActivity_Path).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
