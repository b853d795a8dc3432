package com.facebook.c;

/**
 * The fields of a TIFF header that e_2 reads.
 */
class g {
    /** True for "II" (little-endian) byte order. */
    boolean a;
    /** The first four header bytes read big-endian: byte order mark and magic number. */
    int b;
    /** Offset of the first image file directory from the header start. */
    int c;
}
