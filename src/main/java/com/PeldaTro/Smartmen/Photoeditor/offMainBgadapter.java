/*
 * An empty class that holds no state and defines no behaviour.
 */
package com.PeldaTro.Smartmen.Photoeditor;

public class offMainBgadapter {
}
