package com.wt.jwproject.utils;

/**
 * Runtime-permission helper; only its type is used (a field of MineFragment). BaseActivity does the checks.
 */
public class RuntimePermissionsUtils {
}
