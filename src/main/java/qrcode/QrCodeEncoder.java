/*
 * Renders text as a QR code bitmap of the requested size, optionally with a logo in the centre.
 * The content is encoded with ZXing at high error correction and zero margin, then an ARGB pixel
 * array is filled: black for set modules and white otherwise. Inside the logo box the logo's pixel
 * is used instead, unless that pixel is 0, in which case the code shows through. Empty content or
 * an encoding failure returns null.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeEncoder {

    /**
     * 生成二维码图
     *
     * @param codeContent              二维码内容
     * @return 二维码图，内容为空或编码失败时为 null
     *
     */
    public static Bitmap encodeQrBitmap(String codeContent, int reqWidth, int reqHeight, Bitmap logoBmp) {
        if (TextUtils.isEmpty(codeContent)) {
            return null;
        }
        Bitmap scaleLogoBmp = null;
        // Zero defaults leave the logo box empty, so without a logo the in-logo branch never runs
        // and scaleLogoBmp is never read.
        int logoLeft = 0;
        int logoTop = 0;
        int logoWidth = 0;
        int logoHeight = 0;
        // 压缩logo图
        if (logoBmp != null) {
            Matrix matrix = new Matrix();
            // The logo is scaled to at most a fifth of each side, keeping its aspect ratio; for a
            // 500x500 output and a 200x100 logo, sx is 0.5 and sy is 1.0, so the scale is 0.5 and
            // the logo becomes 100x50.
            float sx = (float) 1.0 * reqWidth / 5 / logoBmp.getWidth();
            float sy = (float) 1.0 * reqHeight / 5 / logoBmp.getHeight();
            float scale = Math.min(sx, sy);
            matrix.postScale(scale, scale);
            scaleLogoBmp = Bitmap.createBitmap(logoBmp, 0, 0, logoBmp.getWidth(), logoBmp.getHeight(), matrix, true);
            logoWidth = scaleLogoBmp.getWidth();
            logoHeight = scaleLogoBmp.getHeight();
            // Centres the logo; in the example above, left is (500-100)/2 = 200 and top is
            // (500-50)/2 = 225.
            logoLeft = (reqWidth - logoWidth) / 2;
            logoTop = (reqHeight - logoHeight) / 2;
        }

        Hashtable<EncodeHintType, Object> hashTable = new Hashtable<>();
        hashTable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code still be read with part of its centre covered by the logo.
        hashTable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置边缘空白边距
        hashTable.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(codeContent,
                    BarcodeFormat.QR_CODE, reqWidth, reqHeight, hashTable);

            // Row-major layout: with a width of 500, pixel (3, 2) lands at index 2*500+3 = 1003.
            int[] pixels = new int[reqWidth * reqHeight];

            // 填充图片内容
            for (int y = 0; y < reqHeight; y++) {
                for (int x = 0; x < reqWidth; x++) {
                    if (x >= logoLeft && x < logoLeft + logoWidth && y >= logoTop && y < logoTop + logoHeight) {
                        int pixColor = scaleLogoBmp.getPixel(x - logoLeft, y - logoTop);
                        // Only a pixel whose value is exactly 0 counts as a hole; other
                        // transparent pixels are copied as they are.
                        if (pixColor == 0) {
                            boolean color = bitMatrix.get(x, y);
                            if (color) {
                                pixels[y * reqWidth + x] = 0xff000000;
                            } else {
                                pixels[y * reqWidth + x] = 0xffffffff;
                            }
                        } else {
                            pixels[y * reqWidth + x] = pixColor;
                        }
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * reqWidth + x] = 0xff000000;
                        } else {
                            pixels[y * reqWidth + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(reqWidth, reqHeight,
                    Bitmap.Config.ARGB_8888);

            // The stride equals reqWidth, matching the row-major indexing used to fill the array.
            bitmap.setPixels(pixels, 0, reqWidth, 0, 0, reqWidth, reqHeight);
            return bitmap;
        } catch (WriterException e) {
            // The error is only printed, and the method falls through to return null.
            System.out.print(e);
        }
        return null;
    }
}
