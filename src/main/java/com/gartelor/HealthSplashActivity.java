/*
 * Full-screen notice screen that builds its layout in code: a black frame holding splash.png from
 * assets, scaled to fit. Five seconds after creation it opens UnityPlayerActivity and finishes
 * itself, and back presses are ignored in the meantime.
 */
package com.gartelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;

/**
 * 健康忠告
 */
public class HealthSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams rootLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ImageView iv_splash = new ImageView(this);

        // If the asset cannot be read, getDrawable returns null and the image view stays empty
        // over the black background.
        iv_splash.setImageDrawable(getDrawable(this, "splash.png"));
        iv_splash.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams splashLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(iv_splash, splashLP);
        setContentView(root, rootLP);
        // Posted on the decor view, so it fires 5000 ms later even if the user does nothing; an
        // instance destroyed meanwhile (e.g. recreated) does not jump.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    jumpMainActivity();
                }
            }
        }, 5 * 1000);

    }

    public void jumpMainActivity() {
        try {
            Intent intent = new Intent(HealthSplashActivity.this, UnityPlayerActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finish runs in finally, so this screen closes even when starting the Unity activity
            // throws.
            finish();
        }
    }

    /**
     * The empty body swallows back presses, so back does not close this screen before the timed
     * jump.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The stream is closed after decoding. Any exception while opening, decoding or closing is
     * printed and makes the method return null.
     */
    public static Drawable getDrawable(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        InputStream is;
        try {
            is = assets.open(fileName);
            // Returns null on a missing or unreadable asset.
            Drawable drawable = BitmapDrawable.createFromStream(is, null);
            is.close();
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
