/*
 * Saves streams and bitmaps to files, picks subsampling factors so large images decode at a
 * smaller size, and tells an image type from its leading bytes. saveStream copies through
 * FullySkipInputStream. The stream-based type checks read up to eight header bytes and close the
 * stream they read. compressToTempJpeg chains decodeScaledBitmap, compressUnderSize and
 * createTempImageFile to produce a recompressed JPEG on external storage. The decodeBitmap
 * overloads return null unless FileUtils reports external storage mounted.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    /**
     * Saves the image in a file.
     *
     * @param input    the input stream of image
     * @param fileName the path of saved image
     */
    public static boolean saveStream(InputStream input, String fileName) {
        // ret becomes true only after the whole stream is copied and flushed. Any exception on the
        // way leaves it false, including the one raised for a bare file name with no parent
        // directory.
        boolean ret = false;
        FileOutputStream output = null;
        FullySkipInputStream skipInput = null;
        try {
            skipInput = new FullySkipInputStream(input);
            File saveFile = new File(fileName);
            File parentFile = new File(saveFile.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();

            }
            // Deleting and recreating the file means old content is replaced, never appended to.
            if (saveFile.exists()) {
                saveFile.delete();

            }
            saveFile.createNewFile();
            output = new FileOutputStream(saveFile);
            byte[] buffer = new byte[4096];
            // Writes only the count just read, so the last partial buffer adds no stale bytes; a
            // result of -1 ends the copy.
            for (int read = 0; (read = skipInput.read(buffer)) != -1; ) {
                output.write(buffer, 0, read);

            }
            output.flush();
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closes the caller's stream as well, on success or failure, so callers must not reuse
            // input after this call.
            try {
                if (skipInput != null) {
                    skipInput.close();

                }

                if (input != null) {
                    input.close();

                }

                if (output != null) {
                    output.close();

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return ret;

    }

    /**
     * Saves the bitmap as  file.
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        FileOutputStream output = null;
        try {
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();

            }

            if (file.exists()) {
                file.delete();

            }
            file.createNewFile();
            output = new FileOutputStream(file);
            // Writes JPEG data at quality 100 whatever extension filePath carries. Only
            // IOException is caught below, so other exceptions from setup or compress reach the
            // caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if (output != null) {
                    output.close();

                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return false;

    }

    /**
     * Calculates a sample size from the rounded ratios of height and width to the requested height and width,
     * taking the smaller of the two.
     */
    public static int calculateInSampleSizeRound(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 3000x2000 image against 1000x1000 rounds to ratios 2 and 3 and takes 2, so
        // one side stays above its target, and a ratio of 1.4 rounds down to 1. When one side is
        // far below its request, the ratio can round to 0, as with width 100 against 1000;
        // BitmapFactory treats values below 1 as 1.
        int scaleRatio = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            scaleRatio = Math.min(heightRatio, widthRatio);

        }
        return scaleRatio;

    }

    /**
     * Calculates a sample size from the ratio of the longer side to the requested size, rounded up.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Uses the width ratio only when width is strictly greater, so square images use height.
        // Rounding up means width 4000 against 1000 gives 4, while 4100 gives 5, because a ratio
        // of 4 would leave 1025.
        int scaleRatio = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            if (width > height) {
                scaleRatio = (int) Math.ceil((float) width / (float) reqWidth);

            } else {
                scaleRatio = (int) Math.ceil((float) height / (float) reqHeight);

            }
        }
        return scaleRatio;

    }

    /**
     * Decode and sample a large image file into a smaller bitmap to avoid the OOM.
     *
     * @param reqSize The maximum size of Bitmap.
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int reqSize) {
        return decodeSampledBitmap(new File(imagePath), reqSize);

    }

    /**
     * Decode and sample a large image file into a smaller bitmap to avoid the OOM.
     *
     * @param reqSize The maximum size of Bitmap.
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(File imageFile, int reqSize) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqSize, reqSize);

        // Decode bitmap with inSampleSize set
        StringBuilder builder = new StringBuilder("Subsample original image (");
        builder.append(options.outWidth).append("x").append(options.outHeight).append(") to ");
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
        // The options now hold the dimensions of the sampled decode, so the log line shows the
        // size before and after.
        builder.append(options.outWidth).append("x").append(options.outHeight);
        builder.append(" (scale = ").append(options.inSampleSize).append(")");
        Logger.logInfo(builder.toString());
        return bitmap;

    }

    public static Bitmap decodeBitmap(String filePath) {
        // Returns null whenever FileUtils reports external storage unmounted, even if filePath
        // points elsewhere.
        if (FileUtils.isExternalStorageMounted()) {
            File bitmapFile = new File(filePath);
            try {
                if (bitmapFile.exists()) {
                    return BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    public static Bitmap decodeBitmap(File bitmapFile) {
        if (FileUtils.isExternalStorageMounted()) {
            try {
                if (bitmapFile.exists()) {
                    return BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;

    }

    /**
     * Wraps a stream so that skip keeps going until n bytes are skipped or the stream ends,
     * instead of stopping when the wrapped stream skips fewer.
     */
    public static class FullySkipInputStream extends FilterInputStream {
        /**
         * Constructs a new <code>FilterInputStream</code> with the specified input stream as source.
         * <p/>
         * <p><strong>Warning:</strong> passing a null source creates an invalid <code>FilterInputStream</code>, that
         * raises <code>NullPointerException</code> upon access to the stream's read methods.
         *
         * @param in the input stream to filter reads on.
         */
        public FullySkipInputStream(InputStream in) {
            super(in);

        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = 0;
            while (skipped < n) {
                long skippedLength = in.skip(n - skipped);
                // A zero result does not tell end of stream from a stream that cannot skip right
                // now, so one byte is read to make progress or to detect the end. For n = 10, if
                // the wrapped skip returns 4 and then 0, one byte is read and the loop goes on
                // until 10 or the end.
                if (skippedLength == 0) {
                    int b = read();
                    if (b < 0) {
                        break;

                    }

                    skippedLength = 1;

                }

                skipped += skippedLength;

            }

            // Less than n only when the stream ends; for n of zero or less the loop never runs and
            // 0 is returned without touching the stream.
            return skipped;

        }

    }

    /**
     * Closes the stream in every case, so it cannot be read again afterwards. Returns null for a
     * null stream, an IOException or an unrecognized header.
     */
    public static String getExtension(InputStream inputStream) {
        String fileExtension = null;
        if (inputStream != null) {
            try {
                byte[] bytes = new byte[8];
                // One read may fill fewer than 8 bytes, and the slots it leaves stay zero, so a
                // short read can fail signature checks that need the later bytes.
                inputStream.read(bytes);
                fileExtension = getExtension(bytes);

            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                }

            }

        }

        return fileExtension;

    }

    public static String getExtension(String filePath) {
        return getExtension(new File(filePath));

    }

    public static String getExtension(File file) {
        String fileExtension = null;
        if ((file != null) && file.exists()) {
            try {
                // The stream is closed by getExtension(InputStream). A file that cannot be opened
                // throws FileNotFoundException, which is an IOException, so the result is null.
                InputStream inputStream = new FileInputStream(file);
                fileExtension = getExtension(inputStream);

            } catch (IOException e) {
                return null;

            }
        }
        return fileExtension;

    }

    /**
     * The four signatures differ in their first byte, so at most one check can match and their
     * order does not change the result.
     */
    public static String getExtension(byte[] bytes) {
        if (isJpeg(bytes)) {
            return "jpg";

        }

        if (isGif(bytes)) {
            return "gif";

        }

        if (isPng(bytes)) {
            return "png";

        }

        if (isBmp(bytes)) {
            return "bmp";

        }

        return null;

    }

    public static String getMimeType(File file) {
        String mime = null;
        if ((file != null) && file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                mime = getMimeType(inputStream);

            } catch (IOException e) {
                return mime;

            }

        }

        return mime;

    }

    public static String getMimeType(InputStream inputStream) {
        String mime = null;
        if (inputStream != null) {
            try {
                byte[] bytes = new byte[8];
                inputStream.read(bytes);
                mime = getMimeType(bytes);

            } catch (IOException e) {
                return mime;

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        return mime;

    }

    public static String getMimeType(byte[] bytes) {
        if (isJpeg(bytes)) {
            return "image/jpeg";

        }

        if (isGif(bytes)) {
            return "image/gif";

        }

        if (isPng(bytes)) {
            return "image/png";

        }

        if (isBmp(bytes)) {
            return "application/x-bmp";

        }

        return null;

    }

    /**
     * Decides by the file's header bytes, while isGifFileName looks only at the name.
     */
    public static boolean isGif(File f) {
        String mimeType = getMimeType(f);
        return "image/gif".equals(mimeType);

    }

    public static boolean isGifFileName(String fileName) {
        boolean isGifName = false;
        if ((fileName != null) && (fileName.trim().length() > 0)) {
            isGifName = fileName.toLowerCase(Locale.US).endsWith(".gif");

        }

        return isGifName;

    }

    /**
     * Each check tests the length first, so short arrays return false rather than throwing. Values
     * above 127 need the (byte) cast: (byte) 0xff is -1, while the int 255 would never equal a
     * byte.
     */
    private static boolean isJpeg(byte[] bytes) {
        return (bytes.length >= 2) && (bytes[0] == (byte) 0xff) && (bytes[1] == (byte) 0xd8);

    }

    private static boolean isGif(byte[] bytes) {
        // Compares six header bytes and accepts either of two values at index 4.
        return (bytes.length >= 6)
                && (bytes[0] == (byte) 0x47) && (bytes[1] == (byte) 0x49) && (bytes[2] == (byte) 0x46) && (bytes[3] == (byte) 0x38)
                && ((bytes[4] == (byte) 0x37) || (bytes[4] == (byte) 0x39)) && (bytes[5] == (byte) 0x61);

    }

    private static boolean isPng(byte[] bytes) {
        return (bytes.length >= 8)
                && (bytes[0] == (byte) 137) && (bytes[1] == (byte) 80) && (bytes[2] == (byte) 78) && (bytes[3] == (byte) 71)
                && (bytes[4] == (byte) 13) && (bytes[5] == (byte) 10) && (bytes[6] == (byte) 26) && (bytes[7] == (byte) 10);

    }

    private static boolean isBmp(byte[] bytes) {
        return (bytes.length >= 2) && (bytes[0] == 0x42) && (bytes[1] == 0x4D);

    }

    /**
     * Downsamples and recompresses the image, then writes it as a JPEG temp file. Returns the
     * file's absolute path, or null when the image cannot be decoded or no temp file could be
     * created or written.
     */
    public static String compressToTempJpeg(String srcPath) {
        Bitmap tempScaledBitmap = decodeScaledBitmap(srcPath);
        if (tempScaledBitmap == null) {
            return null;
        }
        File temp = createTempImageFile();
        if (temp != null) {
            try (BufferedOutputStream bufferedOutStream = new BufferedOutputStream(new FileOutputStream(temp))) {
                tempScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutStream);
                bufferedOutStream.flush();
                return temp.getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
                return null;

            }
        }
        return null;

    }

    /**
     * Sampling truncates the ratio against a fixed 720x1280 bound. A landscape 3000x2000 image
     * gives 3000/720 = 4.16, so 4, and a portrait 2000x3000 image gives 3000/1280 = 2.34, so 2. A
     * square image such as 2000x2000, or one within bounds, matches neither strict comparison and
     * is decoded at full size.
     */
    public static Bitmap decodeScaledBitmap(String srcPath) {
        int maxRatio;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int screenWidth = 720;
        int screenHeight = 1280;
        if ((options.outWidth > options.outHeight) && (options.outWidth > screenWidth)) {
            maxRatio = (int) (options.outWidth / ((float) screenWidth));

        } else if ((options.outWidth < options.outHeight) && (options.outHeight > screenHeight)) {
            maxRatio = (int) (options.outHeight / ((float) screenHeight));
        } else {
            maxRatio = 1;
        }

        options.inSampleSize = maxRatio > 0 ? maxRatio : 1;
        return compressUnderSize(BitmapFactory.decodeFile(srcPath, options));

    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass until the encoded size in whole
     * kilobytes is at most 150, then decodes those bytes back. The returned bitmap therefore
     * carries the compression loss, and the limit applies to encoded bytes, not to bitmap memory.
     * Example: 153,700 bytes gives 153,700 / 1024 = 150, which ends the loop.
     */
    private static Bitmap compressUnderSize(Bitmap tempScaledBitmap) {
        if (tempScaledBitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        tempScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        int limitedMinSize = 150;
        while (bytes.toByteArray().length / 1024 > limitedMinSize) {
            // 重置输出流清空数据
            bytes.reset();
            // 逐步降低质量以满足存储条件
            quality -= 10;
            tempScaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);

        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);

    }

    private static File createTempImageFile() {
        // Images go under a fixed folder in the external storage root; if the folder is missing
        // and cannot be created, null is returned.
        File imageRoot = new File(Environment.getExternalStorageDirectory(), "laorenbang");
        if (!imageRoot.exists()) {
            if (!imageRoot.mkdirs()) {
                Log.d("laorenbang", "failed to create directory");
                return null;

            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        File image = null;
        try {
            // The timestamp is only a prefix: createTempFile adds a generated part, so two calls
            // in the same second get different files.
            image = File.createTempFile(imageFileName, ".jpg", imageRoot);

        } catch (IOException e) {
            return null;

        }

        return image;

    }

}
