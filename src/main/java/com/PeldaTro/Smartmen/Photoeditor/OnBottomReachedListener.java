/*
 * A marker interface with no methods, so implementing it requires nothing.
 */
package com.PeldaTro.Smartmen.Photoeditor;

public interface OnBottomReachedListener {
}
