/*
 * Reads the orientation value from a TIFF block whose stream is positioned at its header, and maps
 * orientation values to rotation angles. readOrientationFromTIFF chains three steps that each
 * consume bytes and pass on how many remain in the segment. readTiffHeader checks byte order and
 * first-directory offset, moveToTiffEntryWithTag scans 12-byte entries for a tag, and
 * getOrientationFromTiffEntry reads a single 2-byte value. A step that finds too few bytes or
 * unexpected data yields 0, which carries through, so the orientation ends as 0.
 */
package com.facebook.c;

import java.io.IOException;
import java.io.InputStream;

class TiffUtil {
   private static final Class<?> TAG = TiffUtil.class;

   public static int getAutoRotateAngleFromOrientation(int orientation) {
      int rotationAngle = 0;
      // Values 1, 3, 6 and 8 map to 0, 180, 90 and 270; every other value is logged and gives 0.
      switch(orientation) {
         case 1:
            rotationAngle = 0;
            break;
         case 2:
         case 4:
         case 5:
         case 7:
         default:
            com.facebook.common.logging.FLog.i(TAG, "Unsupported orientation");
            break;
         case 3:
            rotationAngle = 180;
            break;
         case 6:
            rotationAngle = 90;
            break;
         case 8:
            rotationAngle = 270;
      }

      return rotationAngle;
   }

   public static int readOrientationFromTIFF(InputStream is, int segmentLengthBytes) throws IOException {
      TiffHeader tiffHeader = new TiffHeader();
      segmentLengthBytes = readTiffHeader(is, segmentLengthBytes, tiffHeader);
      boolean hasTiffHeader = segmentLengthBytes != 0;
      int orientation = 0;
      if(hasTiffHeader) {
         // The offset counts from the start of the header, whose 8 bytes are already consumed; for
         // example, an offset of 8 skips nothing.
         long offsetToDirectory = tiffHeader.firstIfdOffset - 8;
         if(offsetToDirectory <= segmentLengthBytes) {
            is.skip(offsetToDirectory);
            segmentLengthBytes = (int)(segmentLengthBytes - offsetToDirectory);
            // 274 is the orientation tag
            int bytesLeftAfterTag = moveToTiffEntryWithTag(is, segmentLengthBytes, tiffHeader.isLittleEndian, 274);
            orientation = getOrientationFromTiffEntry(is, bytesLeftAfterTag, tiffHeader.isLittleEndian);
         }
      }

      return orientation;
   }

   private static int readTiffHeader(InputStream is, int segmentLengthBytes, TiffHeader tiffHeader) throws IOException {
      // A segment of 8 bytes or fewer cannot hold the header plus any entries, so the result is 0.
      if(segmentLengthBytes <= 8) {
         segmentLengthBytes = 0;
      } else {
         // These 4 bytes are read big-endian; only two values are accepted, and the first one
         // marks the rest of the block as little-endian.
         tiffHeader.byteOrder = StreamProcessor.readPackedInt(is, 4, false);
         segmentLengthBytes -= 4;
         boolean invalidHeader = false;
         if(tiffHeader.byteOrder != 1229531648 && tiffHeader.byteOrder != 1296891946) {
            com.facebook.common.logging.FLog.e(TAG, "Invalid TIFF header");
            invalidHeader = true;
         } else {
            tiffHeader.isLittleEndian = tiffHeader.byteOrder == 1229531648;
         }

         if(!invalidHeader) {
            tiffHeader.firstIfdOffset = StreamProcessor.readPackedInt(is, 4, tiffHeader.isLittleEndian);
            segmentLengthBytes -= 4;
            // An offset below 8 would point back into the header, and one past the remaining bytes
            // would lie outside the segment.
            if(tiffHeader.firstIfdOffset < 8 || tiffHeader.firstIfdOffset - 8 > segmentLengthBytes) {
               com.facebook.common.logging.FLog.e(TAG, "Invalid offset");
               segmentLengthBytes = 0;
            }
         } else {
            segmentLengthBytes = 0;
         }
      }

      return segmentLengthBytes;
   }

   private static int getOrientationFromTiffEntry(InputStream is, int segmentLengthBytes, boolean littleEndian) throws IOException {
      int val = 0;
      // The rest of an entry needs 10 bytes: type (2), count (4), value (2) and padding (2).
      if(segmentLengthBytes >= 10) {
         int valueType = StreamProcessor.readPackedInt(is, 2, littleEndian);
         // Only a single value of type 3 is read; anything else leaves 0.
         if(valueType == 3) {
            int valueTypeAndCount = StreamProcessor.readPackedInt(is, 4, littleEndian);
            if(valueTypeAndCount == 1) {
               int nextCharLong = StreamProcessor.readPackedInt(is, 2, littleEndian);
               // The value field is 4 bytes, and only its first 2 hold the number, so the other 2
               // are consumed and dropped.
               StreamProcessor.readPackedInt(is, 2, littleEndian);
               val = nextCharLong;
            }
         }
      }

      return val;
   }

   private static int moveToTiffEntryWithTag(InputStream is, int segmentLengthBytes, boolean littleEndian, int tagNumber) throws IOException {
      int val = 0;
      // 14 bytes cover the 2-byte entry count plus one 12-byte entry.
      if(segmentLengthBytes >= 14) {
         int entryCount = StreamProcessor.readPackedInt(is, 2, littleEndian);
         segmentLengthBytes -= 2;

         int TAG_ENTRY_SIZE;
         // Each pass reads a 2-byte tag and either stops or skips the other 10 bytes, and the
         // update subtracts those 10, so each entry costs 12 in all. Example: 50 bytes left after
         // the count allow 4 entries (50, 38, 26, 14), then 2 is too few.
         for(TAG_ENTRY_SIZE = 12; entryCount-- > 0 && segmentLengthBytes >= TAG_ENTRY_SIZE; segmentLengthBytes -= TAG_ENTRY_SIZE - 2) {
            int tagNumberValue = StreamProcessor.readPackedInt(is, 2, littleEndian);
            segmentLengthBytes -= 2;
            if(tagNumberValue == tagNumber) {
               // Returns the bytes left after the tag number, which getOrientationFromTiffEntry
               // then checks against its 10-byte minimum.
               val = segmentLengthBytes;
               break;
            }

            is.skip(TAG_ENTRY_SIZE - 2);
         }
      }

      return val;
   }
}
