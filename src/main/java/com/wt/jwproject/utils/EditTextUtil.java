/*
 * Sets an EditText's cursor colour in one of two ways by API level and swallows any exception,
 * leaving the cursor as it was. From Android 10 it installs a new solid drawable; before that it
 * loads the view's cursor resource, tints it and writes it into the hidden editor by reflection.
 */
package com.wt.jwproject.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Colours an EditText's text cursor.
 */
public class EditTextUtil {

    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable cursor = new GradientDrawable();
                cursor.setColor(color);
                // 2 dp wide; a height of 0 leaves the height to the line the cursor is drawn on.
                cursor.setSize(DensityUtil.dp2px(editText.getContext(), 2), 0);
                editText.setTextCursorDrawable(cursor);
                return;
            }
            // Before Android 10 the cursor drawable is only reachable by reflection.
            Field resField = TextView.class.getDeclaredField("mCursorDrawableRes");
            resField.setAccessible(true);
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), resField.getInt(editText));
            // SRC_IN keeps the drawable's shape and replaces its colour with the given one.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorField.setAccessible(true);
            // Both slots of the editor's cursor array get the same tinted drawable.
            cursorField.set(editor, new Drawable[]{drawable, drawable});
        } catch (Exception e) {
            // The platform hides the field: leave the default cursor.
        }
    }
}
