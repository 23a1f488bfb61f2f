/*
 * Declares an activity that adds nothing to BaseActivity's inherited behaviour.
 */
package com.wt.jwproject.activity;

import com.wt.jwproject.base.BaseActivity;

public class DialogDetailActivity extends BaseActivity {
}
