/*
 * Applies color resources to views and drawables through a lazily created singleton. Each color id
 * is resolved against the application context from BaseApplication. Icon tinting goes through
 * setColorState, which tints the ImageView's current drawable with DrawableCompat. When no color
 * id is given, the toolbar icon color is used. A null ImageView or drawable, or a null application
 * context, makes the tint calls do nothing.
 */
package org.soldalio.dictionary.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.soldalio.dictionary.BaseApplication;

import webster.dictionary.R;

public class ColorUtil {

    private ColorUtil() {
    }

    public static ColorUtil getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public void setIconColorState(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        setIconColorState(imageView, R.color.toolbar_icon_color);
    }

    public void setIconColorState(ImageView imageView, int colorId) {
        if (imageView == null) {
            return;
        }

        Drawable drawable = imageView.getDrawable();
        setColorState(drawable, colorId);
    }

    public void setIconColorStateBg(View view) {
        if (view == null) {
            return;
        }

        // The background resource is set directly, so unlike the tint methods this needs no
        // application context.
        view.setBackgroundResource(R.color.toolbar_icon_color);
    }

    public void setColorState(Drawable drawable, int colorId) {
        if (drawable == null || BaseApplication.getContext() == null) {
            return;
        }
        DrawableCompat.setTint(drawable, ContextCompat.getColor(
                BaseApplication.getContext(), colorId));
    }

    /**
     * textView is not checked for null here, so callers must pass a view.
     */
    public void setTextColor(TextView textView, int colorId) {
        if (BaseApplication.getContext() == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),
                colorId));
    }

    /**
     * The JVM creates INSTANCE once, the first time getInstance reads it.
     */
    private static class SingletonHelper {
        private static final ColorUtil INSTANCE = new ColorUtil();
    }
}
