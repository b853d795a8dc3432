package com.facebook.c;

import com.facebook.common.internal.Preconditions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses images that follow JPEG image spec for the header parts we care about.
 */
public class JfifUtil {
   /** Every JPEG marker starts with this byte; repeated ones are fill bytes. */
   private static final int MARKER_FIRST_BYTE = 0xFF;
   private static final int MARKER_SOI = 0xD8;
   private static final int MARKER_TEM = 0x01;
   private static final int MARKER_EOI = 0xD9;
   private static final int MARKER_SOS = 0xDA;
   private static final int MARKER_SOFn = 0xC0;

   private static final int MARKER_APP1 = 0xE1;

   /** "Exif" read as a big-endian int. */
   private static final int APP1_DATA_PART_EXIF = 1165519206;

   /**
    * Delegates the mapping from orientation value to degrees to TiffUtil.
    */
   static public int getAutoRotateAngleFromOrientation(int orientation) {
      return TiffUtil.getAutoRotateAngleFromOrientation(orientation);
   }

   /**
    * Returns 0 when no Exif APP1 segment is found or reading fails.
    */
   static public int getOrientation(final InputStream is) {
      try {
         final int exifSegmentLength = moveToAPP1EXIF(is);
         return exifSegmentLength == 0 ? 0 : TiffUtil.readOrientationFromTIFF(is, exifSegmentLength);

      } catch (IOException e) {
         return 0;
      }

   }

   /**
    * Iterates through markers until it reaches {@code markerToLookFor}. When it returns true,
    * the inputstream has its pointer just past {@code markerToLookFor}.
    */
   public static boolean moveToMarker(final InputStream is, int markerToLookFor) throws IOException {
      Preconditions.checkNotNull(is);
      // The scan ends with false as soon as the next byte is not the marker byte.
      while (StreamProcessor.readPackedInt(is, 1, false) == MARKER_FIRST_BYTE) {
         // Skip fill bytes until the marker code is reached.
         int byte2 = MARKER_FIRST_BYTE;
         while (byte2 == MARKER_FIRST_BYTE) {
            byte2 = StreamProcessor.readPackedInt(is, 1, false);
         }

         // When MARKER_SOFn is requested, any start-of-frame code accepted by isSOFn matches.
         if (markerToLookFor == MARKER_SOFn && isSOFn(byte2)) {
            return true;
         } else if (byte2 == markerToLookFor) {
            return true;
         } else if (byte2 == MARKER_SOI || byte2 == MARKER_TEM) {
            // Special markers, with no data following length.
            continue;
         } else if (byte2 == MARKER_EOI || byte2 == MARKER_SOS) {
            // Segment-by-segment scanning stops at end of image or start of scan, where the header
            // segments end.
            return false;
         } else {
            int segmentLength = StreamProcessor.readPackedInt(is, 2, false);
            // The length counts its own two bytes, so a length of 18 leaves 16 to skip.
            int segmentLengthMinusLengthBytes = segmentLength - 2;
            is.skip(segmentLengthMinusLengthBytes);
         }
      }
      return false;
   }

   /**
    * Returns the Exif bytes left after the identifier and pad, or 0 if they are absent. For
    * example, a length field of 100 gives 98, then 92.
    */
   private static int moveToAPP1EXIF(final InputStream is) throws IOException {
      if (!moveToMarker(is, MARKER_APP1)) {
         return 0;
      }

      // At this point, the 2 bytes before our InputStream's pointer indicate the marker for APP1
      // Immediately thereafter is the APP1 segment length
      int segmentLength = StreamProcessor.readPackedInt(is, 2, false) - 2;

      // Exif segment starts with the APP1 data part identifying Exif.
      // It also contains a null pad byte following that part. This sums to 6 bytes.
      if (segmentLength <= 6) {
         return 0;
      }

      final int dataPart = StreamProcessor.readPackedInt(is, 4, false);
      segmentLength -= 4;
      final int nullBytePadding = StreamProcessor.readPackedInt(is, 2, false);
      segmentLength -= 2;
      if (dataPart != APP1_DATA_PART_EXIF || nullBytePadding != 0) {
         return 0;
      }

      return segmentLength;
   }

   /**
    * These are the start-of-frame codes. 0xC4, 0xC8 and 0xCC are left out.
    */
   private static boolean isSOFn(final int thirdByte) {
      switch (thirdByte) {
         case 0xC0:
         case 0xC1:
         case 0xC2:
         case 0xC3:
         case 0xC5:
         case 0xC6:
         case 0xC7:
         case 0xC9:
         case 0xCA:
         case 0xCB:
         case 0xCD:
         case 0xCE:
         case 0xCF:
            return true;
         default:
            return false;
      }
   }
}
