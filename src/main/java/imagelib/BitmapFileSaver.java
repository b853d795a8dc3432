package imagelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.example.wls.demo.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to JPEG files.
 */
public class BitmapFileSaver {

    /** Longest side, in pixels, of a compressed picture. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at path scaled down by powers of two to at most MAX_SIDE and writes it
     * as a JPEG into the cache directory. Returns the original file when it cannot be decoded or
     * written.
     */
    public static File compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File file = new File(AppContext.getInstance().getCacheDir(), "IMG_" + Integer.toHexString(path.hashCode()) + ".jpg");
        try {
            write(bitmap, file, 80);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The picture at path as a file ready for upload.
     */
    public static File toFile(String path) {
        return compress(path);
    }

    /**
     * Writes the bitmap as a full-quality JPEG and asks the media scanner to list the file.
     */
    public static void save(Context context, Bitmap bitmap, File file) throws IOException {
        write(bitmap, file, 100);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
