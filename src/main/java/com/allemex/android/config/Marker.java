/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.allemex.android.config;

public class Marker {

}
