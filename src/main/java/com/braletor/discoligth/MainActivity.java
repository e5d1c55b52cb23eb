/*
 * Shows a full-screen view that repaints itself with a random background colour on every frame and
 * draws one centred line of text near the bottom. A banner ad floats above it in a separate
 * overlay window. A long press on the view opens a system chooser that shares the app's store page
 * as plain text. The activity passes its pause, resume and destroy callbacks on to the banner it
 * creates in onCreate.
 */
package com.braletor.discoligth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MainActivity extends Activity implements OnLongClickListener {
    private AdView adView;

    static String ID_BANNER = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, which runs at the end of
        // this method, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RenderView renderView = new RenderView(this);
        renderView.setOnLongClickListener(this);
        adView = new AdView(this);
        adView.setAdUnitId(ID_BANNER);
        adView.setAdSize(AdSize.BANNER);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The banner floats over the content in its own window at the bottom of the screen
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCH_MODAL and NOT_FOCUSABLE let touches outside the banner and key events reach
        // the activity window, so the render view still gets its long presses.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = 0;
        WindowManager wm = getWindowManager();
        wm.addView(adView, params);

        this.setContentView(renderView);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    /** Called when leaving the activity */
    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    class RenderView extends View {
        Random rand = new Random();
        /**
         * This field initialiser reads the outer activity's string resources once, when the view
         * is constructed.
         */
        String presToShare = getString(R.string.compartir);
        Paint paint = new Paint();
        Typeface font;

        public RenderView(Context context) {
            super(context);
            font = Typeface.createFromAsset(context.getAssets(), "SourceSansPro-Regular.otf");
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(Color.WHITE);
            paint.setTypeface(font);
            paint.setTextSize(getResources().getDimension(R.dimen.text_share));
            paint.setTextAlign(Paint.Align.CENTER);
            // nextInt(256) returns 0 to 255 inclusive, which is the full range of each colour
            // channel.
            canvas.drawRGB(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
            // With CENTER alignment, x is the middle of the text. The y value is the text
            // baseline, 200 pixels above the bottom edge; on a 1920-pixel-high canvas that is y =
            // 1720.
            canvas.drawText(presToShare, canvas.getWidth() / 2, canvas.getHeight() - 200, paint);
            // Calling invalidate from inside onDraw schedules the next draw, so the view redraws
            // continuously and picks a new colour on each pass.
            invalidate();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Social social = new Social();

        String subject = "Disco Light";
        String text = "https://play.google.com/store/apps/details?id=com.braletor.discoligth";
        social.share(this, subject, text);
        // Returning false reports the long click as not consumed.
        return false;
    }

    public class Social {
        public void share(Context ctx, String subject, String text) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // subject
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            // text to share
            i.putExtra(Intent.EXTRA_TEXT, text);
            // Wrapping the intent in a chooser makes Android show the app picker every time, with
            // a title taken from a string resource.
            ctx.startActivity(Intent.createChooser(i, ctx.getString(R.string.tit_share)));
        }
    }
}
