package com.example.wls.demo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * AppCompat 23's TintResources hands drawable inflation the JVM's system class loader, which under Robolectric is not the
 * Android one (so a ProgressDialog's spinner fails to inflate); this makes inflation use the Android classes, as on a device.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @RealObject DrawableInflater real;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader loader) {
        Shadow.invokeConstructor(DrawableInflater.class, real, ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, Drawable.class.getClassLoader()));
    }
}
