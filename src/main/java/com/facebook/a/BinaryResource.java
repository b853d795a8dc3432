package com.facebook.a;

import java.io.IOException;
import java.io.InputStream;

/**
 * A readable block of bytes, such as a cached file.
 */
public interface BinaryResource {

    InputStream openStream() throws IOException;

    byte[] read() throws IOException;

    long size();
}
