package com.facebook.c;

import com.facebook.common.internal.Preconditions;

import java.io.IOException;
import java.io.InputStream;

class StreamProcessor {

    /**
     * Reads numBytes bytes as one unsigned int in the given byte order. For example, bytes 01 02
     * give 0x0102 big-endian and 0x0201 little-endian. Throws at the end of the stream.
     */
    public static int readPackedInt(InputStream is, int numBytes, boolean isLittleEndian) throws IOException {
        Preconditions.checkNotNull(is);
        int value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = is.read();
            if (b == -1) {
                throw new IOException("no more bytes");
            }
            if (isLittleEndian) {
                value |= (b & 0xFF) << (i * 8);
            } else {
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }
}
