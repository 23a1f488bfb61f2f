/*
 * Full-screen image viewer whose static show overloads build the dialog, load the image URLs into
 * a paging view, size the window to the whole display and show it. A single URL is wrapped in a
 * one-item list, and the list-only form starts at page 0.
 */
package com.wt.jwproject.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.wt.jwproject.R;
import com.wt.jwproject.adapter.ImgPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImgDialog extends Dialog {
    public ImgDialog(@NonNull Context context) {
        super(context, R.style.dialog_no_anim);
    }

    public static ImgDialog show(Context context, String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        return show(context, list);
    }

    public static ImgDialog show(Context context, List<String> list) {
        return show(context, list, 0);
    }

    /**
     * The pager adapter receives the dialog itself, and position picks the first page shown.
     * Window attributes are applied after setContentView, then show is called and the visible
     * dialog is returned.
     */
    public static ImgDialog show(Context context, List<String> list, int position) {
        ImgDialog customDialog = new ImgDialog(context);
        View view = View.inflate(context, R.layout.img_dialog, null);
        ViewPagerFix viewpager = (ViewPagerFix) view.findViewById(R.id.viewpager);
        viewpager.setAdapter(new ImgPagerAdapter(context, list, customDialog));
        viewpager.setCurrentItem(position);
        customDialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = customDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        p.height = display.getHeight();
        p.gravity = Gravity.CENTER;
        customDialog.getWindow().setAttributes(p);
        customDialog.show();
        return customDialog;
    }

}
