/*
 * Wraps one File as a BinaryResource. Opening a stream, reading all bytes and reporting the size
 * each go to the file on disk at call time, so the results follow later changes to the file.
 * Equality and hash code come from the File, so wrappers of equal paths behave alike as map keys.
 */
package com.facebook.a;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.common.internal.Files;
import com.facebook.common.internal.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileBinaryResource implements BinaryResource {
    private final File file;

    private FileBinaryResource(File file) {
        this.file = Preconditions.checkNotNull(file);
    }

    /**
     * Returns null for a null file, where the constructor's null check would throw.
     */
    public static FileBinaryResource createOrNull(File file) {
        FileBinaryResource resource;
        if (file != null) {
            resource = new FileBinaryResource(file);
        } else {
            resource = null;
        }

        return resource;
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        return new FileInputStream(this.file);
    }

    @Override
    public byte[] read() throws IOException {
        return Files.toByteArray(this.file);
    }

    @Override
    public long size() {
        // File.length() returns 0 for a missing file rather than throwing.
        return this.file.length();
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public boolean equals(Object other) {
        boolean res;

        if (other != null && other instanceof FileBinaryResource) {
            FileBinaryResource otherResource = (FileBinaryResource) other;
            res = this.file.equals(otherResource.file);
        } else {
            res = false;
        }

        return res;
    }

    @Override
    public int hashCode() {
        return this.file.hashCode();
    }
}
