/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.caldaren.dialog;

public class ShareDialog {
}
