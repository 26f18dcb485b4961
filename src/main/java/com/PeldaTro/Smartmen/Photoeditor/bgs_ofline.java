/*
 * An empty class that declares no members of its own.
 */
package com.PeldaTro.Smartmen.Photoeditor;

public class bgs_ofline {
}
