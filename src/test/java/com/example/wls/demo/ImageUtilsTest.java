/*
 * Exercises image helpers directly, with no backend. JfifUtil reads the Exif orientation from a
 * hand-built JPEG header and maps orientation codes to rotation angles. BitmapUtil gives byte
 * sizes from dimensions and config, and reads the dimensions of an encoded stream.
 * FileBinaryResource wraps a temp file. The jpeg helper's length fields must match its bytes, or
 * the parser never reaches the orientation tag.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.util.Pair;

import com.facebook.a.FileBinaryResource;
import com.facebook.c.BitmapUtil;
import com.facebook.c.JfifUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The image helpers under com.facebook: Exif orientation, bitmap byte sizes and dimensions, file resources. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding; no backend, which a second graphics sandbox could not bind
public class ImageUtilsTest {
    /** A JPEG header: SOI, an APP0 to skip, APP1 Exif with a TIFF directory (a Make tag, then orientation), SOS. */
    static byte[] jpeg(boolean littleEndian, int orientation) {
        // 38 bytes: an 8-byte TIFF header, a 2-byte entry count, two 12-byte entries and a 4-byte
        // next-directory offset (8 + 2 + 24 + 4).
        ByteBuffer tiff = ByteBuffer.allocate(38).order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        // Writes the II or MM byte-order mark and the TIFF magic 42, with the first directory at
        // offset 8, right after the header.
        tiff.put((byte) (littleEndian ? 'I' : 'M')).put((byte) (littleEndian ? 'I' : 'M')).putShort((short) 42).putInt(8);
        tiff.putShort((short) 2);
        // The Make tag is of type 2 (ASCII) with a count of 4, so its value fits inline in the
        // 4-byte value field.
        tiff.putShort((short) 0x010F).putShort((short) 2).putInt(4).putInt(0x41424300);
        // Orientation is tag 0x0112, of type 3 (SHORT) with a count of 1; a zero short pads the
        // value to the 4-byte field.
        tiff.putShort((short) 0x0112).putShort((short) 3).putInt(1).putShort((short) orientation).putShort((short) 0);
        tiff.putInt(0);
        // 58 = 12 marker and APP0 bytes + 6 for "Exif" and two zeros + 38 TIFF + 2 for SOS. APP1's
        // length, 46, counts its own 2 length bytes + 6 + 38, and APP0's length, 4, covers two
        // payload bytes.
        ByteBuffer b = ByteBuffer.allocate(58);
        b.put(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 4, 0, 0, (byte) 0xFF, (byte) 0xE1, 0, 46});
        b.put("Exif".getBytes()).putShort((short) 0).put(tiff.array()).put((byte) 0xFF).put((byte) 0xDA);
        return b.array();
    }

    @Test
    public void orientationComesFromTheJpegExifInEitherByteOrder() {
        assertEquals(6, JfifUtil.getOrientation(new ByteArrayInputStream(jpeg(false, 6))));
        assertEquals(8, JfifUtil.getOrientation(new ByteArrayInputStream(jpeg(true, 8))));
        // Orientation 6 maps to 90, 8 to 270 and 3 to 180, and code 0 to no rotation.
        assertEquals(90, JfifUtil.getAutoRotateAngleFromOrientation(6));
        assertEquals(270, JfifUtil.getAutoRotateAngleFromOrientation(8));
        assertEquals(180, JfifUtil.getAutoRotateAngleFromOrientation(3));
        assertEquals(0, JfifUtil.getAutoRotateAngleFromOrientation(0));
        // A header with no APP1 segment: the DB segment is skipped by its length and the
        // orientation is 0.
        byte[] plain = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xDB, 0, 4, 0, 0, (byte) 0xFF, (byte) 0xDA};
        assertEquals(0, JfifUtil.getOrientation(new ByteArrayInputStream(plain)));
    }

    @Test
    public void bitmapSizesAndDimensions() {
        // 100 × 50 pixels × 4 bytes is 20000; RGB_565 uses 2 bytes per pixel, giving 10000.
        assertEquals(20000, BitmapUtil.getSizeInByteForBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(10000, BitmapUtil.getSizeInByteForBitmap(100, 50, Bitmap.Config.RGB_565));
        assertEquals(1, BitmapUtil.getPixelSizeForBitmapConfig(Bitmap.Config.ALPHA_8));
        // RGBA_F16 has no pixel size here and throws UnsupportedOperationException.
        try {
            BitmapUtil.getPixelSizeForBitmapConfig(Bitmap.Config.RGBA_F16);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // 30 × 20 × 4 is 2400, and a null bitmap counts as 0.
        assertEquals(2400, BitmapUtil.getSizeInBytes(bitmap));
        assertEquals(0, BitmapUtil.getSizeInBytes((Bitmap) null));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Encoding to PNG and reading back the bounds gives 30 by 20; bytes that are not an image
        // give null.
        Pair<Integer, Integer> size = BitmapUtil.decodeDimensions(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(Pair.create(30, 20), size);
        assertNull(BitmapUtil.decodeDimensions(new ByteArrayInputStream("not an image".getBytes())));
    }

    @Test
    public void fileResourceReadsItsFile() throws Exception {
        File f = File.createTempFile("res", ".bin");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        FileBinaryResource r = FileBinaryResource.createOrNull(f);
        assertArrayEquals(new byte[]{1, 2, 3}, r.read());
        assertEquals(3, r.size());
        try (InputStream in = r.openStream()) {
            assertEquals(1, in.read());
        }
        // Two resources on the same path compare equal; a null file gives no resource.
        assertEquals(r, FileBinaryResource.createOrNull(new File(f.getPath())));
        assertNull(FileBinaryResource.createOrNull(null));
        f.delete();
    }
}
