/**
 * Replacement for the TakePhoto library (not served): asked before each TakePhoto call; the call
 * goes on unless it answers WAIT.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
