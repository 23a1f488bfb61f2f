/*
 * Shows a two-button notice dialog whose title, message and button labels are plain string fields
 * with defaults. These are applied only in onCreate, in the order findView, setListener, initData,
 * so setters must be called before the first show. Each button runs its optional listener, then
 * cancels the dialog. The window is 90% of the screen width and takes its height from
 * linearNotice's layout params.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.jwproject.R;

public class BaseAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * 服务器返回信息展示dialog类
     * dialog可以共用，需要自己设置title，msg，btnOkMsg，btnCancelMsg
     * 需要重写onOKClicked和onCancelClicked中的函数用来触发click事件
     */

    View view = null;

    LayoutInflater inflater = null;
    Context context = null;

    LinearLayout linearNotice = null;
    TextView tvDialogTitle = null;

    TextView tvDialogMsg = null;

    Button btnOK = null;
    /**
     * Public so callers can reach the cancel button, but it is null until onCreate has run.
     */
    public Button btnCancel = null;

    private OnOKClicked onOKClicked = null;
    private OnCancelClicked onCancelClicked = null;

    String title = "系统提示";
    String msg = "";
    String btnOkMsg = "确定";
    String btnCancelMsg = "取消";

    public BaseAlertDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseAlertDialog(Context context, OnOKClicked onOKClicked) {
        super(context, R.style.loading_dialog);
        this.context = context;
        this.onOKClicked = onOKClicked;
        inflater = LayoutInflater.from(context);
    }

    public void setOnOKClicked(OnOKClicked onOKClicked) {
        this.onOKClicked = onOKClicked;
    }

    public void setOnCancelClicked(OnCancelClicked onCancelClicked) {
        this.onCancelClicked = onCancelClicked;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only stores the text, which reaches tvDialogTitle in initData, so a change after the first
     * show is not displayed.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBtnOkMsg() {
        return btnOkMsg;
    }

    public void setBtnOkMsg(String btnOkMsg) {
        this.btnOkMsg = btnOkMsg;
    }

    public String getBtnCancelMsg() {
        return btnCancelMsg;
    }

    public void setBtnCancelMsg(String btnCancelMsg) {
        this.btnCancelMsg = btnCancelMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before listeners attach and text is applied.
        findView();
        setListener();
        initData();
    }

    void findView() {
        view = inflater.inflate(R.layout.layout_base_aleart_dialog, null);
        linearNotice = (LinearLayout) view.findViewById(R.id.linearNotice);
        tvDialogTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
        tvDialogMsg = (TextView) view.findViewById(R.id.tvDialogMsg);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
    }

    void setListener() {
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    void initData() {
        tvDialogTitle.setText(getTitle());
        tvDialogMsg.setText(getMsg());
        btnOK.setText(getBtnOkMsg());
        btnCancel.setText(getBtnCancelMsg());
        // dialogStyle needs the window content set and linearNotice's params, which must be
        // LinearLayout.LayoutParams or the cast throws.
        setContentView(view);
        dialogStyle();
    }

    void dialogStyle() {

        LinearLayout.LayoutParams paramListLayout = (LinearLayout.LayoutParams) linearNotice.getLayoutParams();

        Window dialogWindow = getWindow();
        // context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();    //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Copies linearNotice's height param as is, whether a pixel size or a MATCH_PARENT or
        // WRAP_CONTENT constant; width on a 1080 px display becomes 972.
        p.height = paramListLayout.height;
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);

    }

    @Override
    public void onClick(View view) {
        // The listener runs while the dialog is still showing, and cancel() follows for both
        // buttons even with no listener set.
        switch (view.getId()) {
            case R.id.btnOK:
                if (onOKClicked != null) {
                    onOKClicked.onOkClick();
                }
                cancel();
                break;
            case R.id.btnCancel:
                if (onCancelClicked != null) {
                    onCancelClicked.onCancelClick();
                }
                cancel();
                break;
        }
    }

    public interface OnOKClicked {
        void onOkClick();
    }

    public interface OnCancelClicked {
        void onCancelClick();
    }
}
