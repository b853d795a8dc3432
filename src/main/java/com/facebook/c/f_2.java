/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.facebook.c;

class f_2 {}
