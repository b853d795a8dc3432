package com.facebook.c;

/**
 * The fields of a TIFF header that TiffUtil reads.
 */
class TiffHeader {
    /** True for "II" (little-endian) byte order. */
    boolean isLittleEndian;
    /** The first four header bytes read big-endian: byte order mark and magic number. */
    int byteOrder;
    /** Offset of the first image file directory from the header start. */
    int firstIfdOffset;
}
