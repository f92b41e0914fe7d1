/*
 * Declares a package-private class that has no fields or methods.
 */
package com.allemex.android.util;

class EmptyBase {}
