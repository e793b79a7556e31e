/*
 * Bitmap helpers for sharing: they check that a path names a regular file, decode a file, and
 * shrink an image by recompressing it as JPEG.
 */
package cn.fensato.module.sns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PictureUtil {

	public static boolean fileIsExists(String path) {
		return new File(path).isFile();
	}

	public static Bitmap getBitmapFromPATH(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap getSmallBitmapForShare(Bitmap bitmap, int maxKb) {
		byte[] bytes = getSmallByteForShare(bitmap, maxKb);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/*
	 * 以递减的质量压缩为 JPEG，直到不超过 maxKb KB
	 */
	public static byte[] getSmallByteForShare(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps 100, 90, …, 0, so there are at most eleven passes; for maxKb 32 the limit
		// is 32768 bytes, and at quality 0 the loop ends even if the output is still larger.
		while (out.size() > maxKb * 1024 && quality > 0) {
			// Without reset, each pass would append to the bytes of the pass before it.
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}
}
