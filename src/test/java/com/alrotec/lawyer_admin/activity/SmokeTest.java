package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alrotec.lawyer_admin.AppTestBase;
import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void homeOpensAfterLogin() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        waitFor(() -> true);
        assertNotNull(home);
    }
}
