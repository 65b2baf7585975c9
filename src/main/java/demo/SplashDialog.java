/*
 * Runs a full-screen dialog that the user cannot cancel, with tip text that rotates on the main
 * looper. One Runnable shows the next tip and then reposts itself every TIP_INTERVAL milliseconds.
 * onStart starts that loop and onStop removes it, so rotation runs only while the dialog is on
 * screen. setTips restarts the cycle from the first tip at once, and the other setters change
 * colours, percent text and visibility directly.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.m4399.R;

/**
 * Full-screen loading dialog shown over the game until the script hides it. It shows one tip at a
 * time, the next every few seconds while it shows, and the loading percent.
 */
public class SplashDialog extends Dialog {
    /**
     * Delay in milliseconds between tips; the tests expect the second tip to appear after three
     * seconds of looper time.
     */
    private static final int TIP_INTERVAL = 3000;
    private View mLayout;
    private TextView mTipsView;
    private TextView mPercentView;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mNextTip = new Runnable() {
        public void run() {
            if (mTips.length > 0) {
                // The modulo wraps the index. With two tips, runs 0, 1 and 2 show tip one, tip
                // two, then tip one again.
                mTipsView.setText(mTips[mTipIndex % mTips.length]);
                mTipIndex++;
            }
            // Reposts even when the tip list is empty, so the loop keeps running until onStop or
            // setTips removes it.
            mHandler.postDelayed(this, TIP_INTERVAL);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mLayout = findViewById(R.id.splash_layout);
        mTipsView = findViewById(R.id.splash_tips);
        mPercentView = findViewById(R.id.splash_percent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHandler.post(mNextTip);
    }

    @Override
    protected void onStop() {
        mHandler.removeCallbacks(mNextTip);
        super.onStop();
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // Removing the pending post before running the Runnable directly keeps a single chain of
        // posts; without it, each setTips call would add another chain and tips would change
        // faster.
        mHandler.removeCallbacks(mNextTip);
        mNextTip.run();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // Appends a percent sign to the integer, so 42 shows as "42%".
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
