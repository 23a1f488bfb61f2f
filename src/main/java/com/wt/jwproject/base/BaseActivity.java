package com.wt.jwproject.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.wt.jwproject.AllView;
import com.wt.jwproject.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities. Subclasses call findViews() and initData() themselves after
 * setContentView. Once onCreate has run, the permissions from getPermissions() are checked and
 * getAllGrantedPermission() is called once when all of them are granted.
 */
public class BaseActivity extends AppCompatActivity implements AllView {

    private static final int REQUEST_PERMISSIONS = 100;

    private CustomProgressDialog progressDialog;
    private boolean allGrantedCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CRMActivityManager.INSTANCE.addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once per instance, after the subclass's onCreate has set up its views.
        List<String> missing = missingPermissions();
        if (missing.isEmpty()) {
            onAllGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial does nothing; the hook runs once everything asked for is granted.
        if (missingPermissions().isEmpty()) {
            onAllGranted();
        }
    }

    /** The permissions from getPermissions() not granted yet. */
    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void onAllGranted() {
        if (!allGrantedCalled) {
            allGrantedCalled = true;
            getAllGrantedPermission();
        }
    }

    /**
     * Permissions this screen needs; none by default.
     */
    public String[] getPermissions() {
        return new String[0];
    }

    /**
     * Called once when every permission from getPermissions() is granted.
     */
    public void getAllGrantedPermission() {
    }

    protected void findViews() {
    }

    protected void initData() {
    }

    @Override
    public void returnData(int requestCode, Object data) {
    }

    @Override
    public void showShortToast(String msg) {
        // Server replies may carry no Msg; a toast without text would throw.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Colours the status bar with a colour resource; darkIcons asks for dark status-bar icons
     * (for white or transparent bars).
     */
    public void setStatusBarColor(int colorRes, boolean darkIcons) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
            progressDialog.setMsg("加载中...");
        }
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        CRMActivityManager.INSTANCE.removeActivity(this);
        super.onDestroy();
    }
}
