package com.galbevel.opo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galbevel.opo.ui.SplashActivity;
import com.galbevel.opo.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsTheAgreementThenLogin() {
        AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppHost.screen(), AppHost.screen().contains("《服务协议》"));
        AppHost.tap("同意");
        assertTrue(String.valueOf(AppHost.top()), AppHost.top() instanceof LoginActivity);
    }
}
