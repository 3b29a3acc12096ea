/*
 * Runs the jdtw activity under Robolectric and checks two things. First, that it shows the game
 * surface with a 16 depth and 8 stencil config. Second, its purchase flow: jdtw.atvdj and
 * jdtw.atvfin start DangBeiPayActivity for result with request code 0, and each test feeds a
 * result back to see what is granted or toasted. ShadowNTJniHelper replaces
 * NTJniHelper.goShopdaoju, and start() clears what it records so each test begins with nothing
 * granted.
 */
package com.bravoro.jdtw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = jdtwTest.ShadowNTJniHelper.class)
public class jdtwTest {
    /**
     * Intercepts the native grant call and stores its arguments as "pid:key"; a null value means
     * the game granted nothing.
     */
    @Implements(NTJniHelper.class)
    public static class ShadowNTJniHelper {
        static String granted;

        @Implementation
        protected static void goShopdaoju(int pid, String key) {
            granted = pid + ":" + key;
        }
    }

    private jdtw game;

    /**
     * Resolving the launch intent first also checks that the package's launcher entry points at
     * jdtw; setup() then drives the activity through create, start and resume.
     */
    private void start() {
        ShadowNTJniHelper.granted = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravoro.jdtw");
        assertEquals(jdtw.class.getName(), launch.getComponent().getClassName());
        game = Robolectric.buildActivity(jdtw.class, launch).setup().get();
    }

    private Intent order() {
        // Idles the main looper so that work posted by an atvdj or atvfin call runs before the
        // started-for-result intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(DangBeiPayActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void startShowsGameView() {
        start();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The chooser and its sizes are private GLSurfaceView state, so they are read by
        // reflection.
        Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
        assertEquals(16, (int) ReflectionHelpers.getField(chooser, "mDepthSize"));
        assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
    }

    @Test
    public void weaponUnpaidToastsItsName() {
        start();
        jdtw.atvfin(5);
        Intent order = order();
        assertEquals("jdtwdj003", order.getStringExtra("PID"));
        assertEquals("M16A1突击步枪", order.getStringExtra("Pname"));
        assertEquals("8", order.getStringExtra("Pprice"));
        assertEquals("购买：M16A1突击步枪", order.getStringExtra("Pdesc"));
        assertEquals("DB_znds_pay", order.getStringExtra("Pchannel"));
        assertTrue(order.getStringExtra("order").startsWith("M16A1突击步枪M16A1突击步枪"));
        // The pay activity built here finishes at once with RESULT_OK but "back" set to 0, which
        // the game must treat as unpaid.
        Activity pay = Robolectric.buildActivity(DangBeiPayActivity.class, order).create().get();
        shadowOf(game).receiveResult(order, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("购买M16A1突击步枪失败!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowNTJniHelper.granted);
    }

    @Test
    public void paidItemAndWeaponAreGranted() {
        start();
        jdtw.atvdj(4);
        Intent order = order();
        assertEquals("jdtwdj016", order.getStringExtra("PID"));
        // RESULT_OK with "back" 1 counts as paid. Here atvdj(4) grants pid 4, and later atvfin(15)
        // grants pid 1.
        shadowOf(game).receiveResult(order, Activity.RESULT_OK, new Intent().putExtra("back", 1));
        assertEquals("4:", ShadowNTJniHelper.granted);
        jdtw.atvfin(15);
        order = order();
        assertEquals("jdtwdj013", order.getStringExtra("PID"));
        shadowOf(game).receiveResult(order, Activity.RESULT_OK, new Intent().putExtra("back", 1));
        assertEquals("1:", ShadowNTJniHelper.granted);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutChangesNothing() {
        start();
        jdtw.atvdj(2);
        // A cancel with no data intent must neither grant nor toast.
        shadowOf(game).receiveResult(order(), Activity.RESULT_CANCELED, null);
        assertNull(ShadowNTJniHelper.granted);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
