/**
 * Replacement for the TakePhoto library (not served): checks the permissions a TakePhoto method
 * needs (picking reads storage) and requests the missing ones.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int RC_PERMISSIONS = 2000;

    public enum TPermissionType {
        GRANTED,
        WAIT
    }

    /** GRANTED when the method needs nothing missing; otherwise requests the missing ones and answers WAIT. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = "onPickMultiple".equals(method.getName())
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} : new String[0];
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] request = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(request, RC_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(activity, request, RC_PERMISSIONS);
        }
        return TPermissionType.WAIT;
    }
}
