package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start as Android runs it: the Application, then the launcher's splash to its end.
 * Run alone (README) it prints where it lands and saves the screen as target/screens/start.png.
 */
public class StartTest extends AppTest {

    /** Runs the splash of a started WelcomeActivity to its end and starts the screen it leads to. */
    static Activity runSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(componentOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> componentOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void freshInstallLandsOnLogin() throws Exception {
        Activity landed = runSplash();
        assertEquals(LoginActivity.class, landed.getClass());
        assertTrue(shows(landed, "登录"));
        System.out.println("Landed on " + landed.getClass().getSimpleName() + ": " + texts(landed));
        System.out.println("Screen saved as " + savePng(landed, "start").getAbsolutePath());
    }
}
