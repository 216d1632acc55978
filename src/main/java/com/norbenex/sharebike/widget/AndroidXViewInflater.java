package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

/**
 * Makes the views of EasyPermissions' settings-dialog screen, which runs on AndroidX AppCompat. The
 * one resource table holds support 28's layouts under the names AndroidX reads (build/android.sh), so
 * a support widget a layout names is made as its AndroidX twin, the class AndroidX casts it to. The
 * screen's theme names this class (viewInflaterClass).
 */
public class AndroidXViewInflater extends AppCompatViewInflater {

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        String twin;
        if (name.startsWith("android.support.v7.")) {
            twin = "androidx.appcompat." + name.substring("android.support.v7.".length());
        } else if (name.equals("android.support.v4.widget.NestedScrollView")) {
            twin = "androidx.core.widget.NestedScrollView";
        } else {
            return null;
        }
        try {
            return (View) Class.forName(twin).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException(name + " as " + twin, e);
        }
    }
}
