package com.PeldaTro.Smartmen.Photoeditor;

import android.graphics.Bitmap;

/**
 * The editor's state shared between its screens.
 */
public class Const {
    public static int ownbackground = 0;
    public static Bitmap erasebmp;
    public static Bitmap old_bitmap;
    public static Bitmap bmp_view;
    public static Bitmap background_view;
    public static Bitmap stickerbmp;
}
