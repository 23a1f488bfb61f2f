/*
 * Non-cancelable loading dialog that shows an animated image and a message in a window sized from
 * the display. Views are built in onCreate, which runs when the dialog is first shown, so the
 * message passed to setMsg is read once then. Calls made after that point leave the text on screen
 * unchanged.
 */
package com.wt.jwproject.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.jwproject.R;

public class CustomProgressDialog extends Dialog {
    private Context context = null;
    private View view = null;
    private LayoutInflater inflater = null;
    private ImageView ivProgress = null;
    private TextView tvProgressMsg = null;
    private String msg = null;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Uses the loading_dialog style; the second constructor lets the caller choose the theme.
     */
    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Order matters: findViews must inflate the layout before initData touches its image and text
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        setListener();
        initData();
    }

    protected void findViews() {
        view = inflater.inflate(R.layout.layout_progress_dialog, null);
        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        tvProgressMsg = (TextView) view.findViewById(R.id.tvProgressMsg);
    }

    protected void initData() {
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        ivProgress.startAnimation(loadAnimation);
        tvProgressMsg.setText(getMsg());
        setContentView(view);
        // Back presses and outside touches cannot close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        dialogStyle();
    }

    protected void setListener() {

    }

    /**
     * The window takes 15% of display height and 85% of width, so 1920×1080 gives 288 by 918.
     * context must be an Activity for the cast.
     */
    protected void dialogStyle() {
        Window dialogWindow = getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.15);
        lp.width = (int) (display.getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }

}
