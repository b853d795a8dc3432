/*
 * Computes bitmap memory sizes and reads image dimensions without decoding pixels. A size comes
 * either from width, height and config, or from a live Bitmap using the most precise API the
 * running Android version offers. decodeDimensions reads only the image bounds, borrowing a
 * temp-storage buffer from a shared pool that keeps up to 12 buffers.
 */
package com.facebook.c;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.Pools.SynchronizedPool;
import android.util.Pair;

import com.facebook.common.internal.Preconditions;

import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

public final class BitmapUtil {
    private static final SynchronizedPool<ByteBuffer> DECODE_BUFFERS = new SynchronizedPool<>(12);

    public static int getSizeInByteForBitmap(int width, int height, Bitmap.Config config) {
        // Example: 100 by 50 in RGB_565 is 100 × 50 × 2 = 10,000 bytes; the int product can
        // overflow for very large bitmaps.
        return width * height * getPixelSizeForBitmapConfig(config);
    }

    public static int getPixelSizeForBitmapConfig(Bitmap.Config bitmapConfig) {
        int bytesPerPixel;
        switch (bitmapConfig) {
            case ARGB_8888:
                bytesPerPixel = 4;
                break;
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case ARGB_4444:
            case RGB_565:
                bytesPerPixel = 2;
                break;
            // Any config not listed above throws rather than getting a guessed size.
            default:
                throw new UnsupportedOperationException("The provided Bitmap.Config is not supported");
        }

        return bytesPerPixel;
    }

    @SuppressLint({"NewApi"})
    public static int getSizeInBytes(@Nullable Bitmap bitmap) {
        int byteSize;
        if (bitmap == null) {
            byteSize = 0;
        } else {
            // getAllocationByteCount includes reused memory beyond the current pixels; if it
            // throws NullPointerException, the code falls back to the older calculation below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                try {
                    return bitmap.getAllocationByteCount();
                } catch (NullPointerException e) {
                    // fall back to the older size calculation below
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                byteSize = bitmap.getByteCount();
            } else {
                // Before HONEYCOMB_MR1, height times bytes per row gives the pixel data size.
                byteSize = bitmap.getHeight() * bitmap.getRowBytes();
            }
        }

        return byteSize;
    }

    @Nullable
    public static Pair<Integer, Integer> decodeDimensions(InputStream is) {
        Preconditions.checkNotNull(is);
        // A 16384-byte buffer is allocated when DECODE_BUFFERS.acquire() yields none. Either way, the
        // finally block passes it back to DECODE_BUFFERS.release, including on the early return.
        ByteBuffer decodeBuffer = DECODE_BUFFERS.acquire();
        if (decodeBuffer == null) {
            decodeBuffer = ByteBuffer.allocate(16384);
        }

        Pair<Integer, Integer> result;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Lends the pooled array to the decoder as scratch space, so no temporary buffer is
            // allocated per call.
            options.inTempStorage = decodeBuffer.array();
            BitmapFactory.decodeStream(is, null, options);
            // Bounds decoding leaves a dimension at -1 when the stream could not be read as an
            // image, which gives null.
            if (options.outWidth != -1 && options.outHeight != -1) {
                return new Pair<>(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
            }

            result = null;
        } finally {
            DECODE_BUFFERS.release(decodeBuffer);
        }

        return result;
    }
}
