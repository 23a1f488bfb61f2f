/*
 * Builds a full-width, content-height popup from a layout and shows it at the bottom of the
 * anchor's window as soon as it is constructed. Tapping the invite text sends that text as plain
 * text through the system share chooser, then closes the popup; the cancel view only closes it.
 * Because showing happens in the constructor, the anchor must already be attached to a window.
 */
package com.wt.jwproject.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;

/**
 * Invite/share sheet at the bottom of the screen; it shows itself when built. Tapping the invite
 * text hands it to the system share chooser; "取消" dismisses. filePath and extra are not used.
 */
public class popubwindow_share extends PopupWindow {

    public popubwindow_share(final Activity activity, View anchor, String filePath, String extra) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touches and a non-null background together let the back key and taps
        // outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow without a background drawable does not dismiss
        // on outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView tvInvite = (TextView) view.findViewById(R.id.tv_share_invite);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text is read at tap time, so whatever tv_share_invite shows then is what
                // gets shared.
                intent.putExtra(Intent.EXTRA_TEXT, tvInvite.getText().toString());
                // createChooser makes the user pick the receiving app each time instead of using a
                // default.
                activity.startActivity(Intent.createChooser(intent, "邀请好友"));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gravity.BOTTOM with zero offsets puts the popup on the bottom edge of the anchor's
        // window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
