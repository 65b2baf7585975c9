package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.game.mytown.fdcyxg02.m4399.R;

/**
 * Dialog that shows a given ad view in the ex_dialog layout, sized to full screen width and half
 * its height.
 */
public class ExpressAd extends Dialog {
    LinearLayout adlayout;
    View ad;
    Display display;
    public ExpressAd(Context context,View element,Display display) {
        super(context);
        this.ad = element;
        this.display =display;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ex_dialog);
        this.adlayout = findViewById(R.id.adlayout);
        // The ad view must not already have a parent, since addView throws IllegalStateException
        // for a view that is attached elsewhere.
        adlayout.addView(ad);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Half the display height, e.g. 1920 px gives 960 px.
        lp.height = (int) (display.getHeight() * 0.5); //设置高度
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
    }
}
