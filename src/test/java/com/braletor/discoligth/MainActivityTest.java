/*
 * Checks MainActivity under Robolectric by launching it through the package's launch intent and
 * inspecting what results. Each test calls launch(), which stores the activity in a field and
 * returns the first child of the content frame. The tests then read the window flags, draw that
 * view onto an off-screen canvas, find the banner among the window manager's views, or long-press
 * the view and inspect the intent it started.
 */
package com.braletor.discoligth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    // Starts MainActivity as the home screen does, and gives its content
    private View launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.braletor.discoligth");
        // setup() runs the activity through its start-up lifecycle, so the view is attached and
        // laid out before any test touches it.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void screenShowsTheHintFullScreenWithTheBannerAtTheBottom() {
        MainActivity.RenderView renderView = (MainActivity.RenderView) launch();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & LayoutParams.FLAG_FULLSCREEN) != 0);

        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        renderView.draw(canvas);
        // Index 0 is the first text the view drew, which the test expects to be the hint.
        ShadowCanvas.TextHistoryEvent hint = ((ShadowCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0);
        assertEquals(activity.getString(R.string.compartir), hint.text);
        assertEquals(Color.WHITE, hint.paint.getColor());
        assertEquals(renderView.font, hint.paint.getTypeface());

        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // The banner is added to the window manager rather than to the content view, so it is
        // searched for there, and get() throws if no view is an AdView.
        View banner = windows.getViews().stream().filter(v -> v instanceof AdView).findFirst().get();
        assertEquals(Gravity.BOTTOM, ((LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void longPressSharesTheStoreLinkThroughTheChooser() {
        launch().performLongClick();
        // The chooser is the started intent, and the send intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.tit_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Disco Light", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.braletor.discoligth",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
