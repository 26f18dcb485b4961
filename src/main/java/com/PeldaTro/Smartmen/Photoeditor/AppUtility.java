/*
 * A class whose only constructor takes a Context and keeps nothing.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import android.content.Context;

public class AppUtility {

    public AppUtility(Context context) {
    }
}
