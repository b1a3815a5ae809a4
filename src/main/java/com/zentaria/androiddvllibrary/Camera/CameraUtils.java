/*
 * Loads bitmaps scaled down near a requested size, saves bitmaps as PNG files under external
 * storage, and starts the camera app with a timestamped output path. Both loaders decode twice. A
 * bounds-only pass fills outWidth and outHeight, calculateInSampleSize turns them into a sample
 * factor, and a second pass decodes the pixels. Both save methods overwrite the static
 * mTempFileName with their target path, so callers read it right after saving.
 */
package com.zentaria.androiddvllibrary.Camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraUtils {
	public static Bitmap getBitmapFromUrl(String url, int width, int height) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		// 解析数据而不分配内存
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, option);
		option.inSampleSize = calculateInSampleSize(option, width, height);
		option.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(url, option);
		return bitmap;
	}

	/**
	 * The caller keeps ownership of the stream, which is wrapped but never closed here; a failed
	 * reset returns null.
	 */
	public static Bitmap getBitmapFromSteam(InputStream is, Rect rect,
			int widthPixels, int heightPixels) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		// The bounds pass consumes the stream, so it is marked here and reset before the second
		// decode reads it again from the start.
		is = new BufferedInputStream(is);
		is.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(is, rect, option);
		option.inSampleSize = calculateInSampleSize(option, widthPixels,
				heightPixels);
		option.inJustDecodeBounds = false;
		try {
			is.reset();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is, rect, option);
		return bitmap;
	}
	
	/**
	 * mTempFileName is set before the file is opened, so it holds the path even when opening fails
	 * and nothing is written.
	 */
	public static void saveScalePhoto(Bitmap photo, String photoPath,
			String child) {
		String filePath = Environment.getExternalStorageDirectory().getPath()
				+ child;
		// The name holds a space from the timestamp, and saves made in the same second overwrite
		// each other. filePath and child are joined without a separator, so child must end with
		// one.
		String photoname = "compress" + DateUtils.getCurrentData("yyyy-MM-dd HH-mm-ss") + ".png";
		File dir = new File(filePath);
		dir.mkdirs();
		mTempFileName = filePath + photoname;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mTempFileName);
			photo.compress(Bitmap.CompressFormat.PNG, 70, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Last path picked by either save method; two saves in a row leave only the second.
	 */
	public static String mTempFileName;
	public static void saveScalePhotoMedical(Bitmap photo, String child, int menuType) {

		String filePath = Environment.getExternalStorageDirectory().getPath()
				+ child;
		// Appending menuType separates saves from the same second when their menuType differs,
		// e.g. compress<timestamp>-2.png.
		String photoname = "compress" + DateUtils.getCurrentData("yyyy-MM-dd HH-mm-ss") + "-"
				+ menuType + ".png";
		File dir = new File(filePath);
		dir.mkdirs();
		mTempFileName = filePath + photoname;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mTempFileName);
			photo.compress(Bitmap.CompressFormat.PNG, 70, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Returns 1 when the source fits both targets, else the smaller rounded ratio. A 3000x4000
	 * source for 320x480 gives round(9.375) = 9 and round(8.33) = 8, so 8, about 375x500.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * The camera app writes the full image to the file Uri in EXTRA_OUTPUT, and the outcome comes
	 * back to onActivityResult with requestcode.
	 */
	public static void callCamera(Activity context, String child, int requestcode) {
		// 调用相机对象 管理相机
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String mPhotopath = getPhotopath(child);

		File out = new File(mPhotopath);
		Uri uri = Uri.fromFile(out);

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		// 开启
		context.startActivityForResult(cameraIntent, requestcode);
		
	}

	/**
	 * Only the directory is created; the camera app creates the file itself.
	 */
	public static String getPhotopath(String child) {
		String pathUrl = "";
		pathUrl = Environment.getExternalStorageDirectory() + child;
		String imageName = "";
		imageName = DateUtils.getCurrentData("yyyy-MM-ddHH-mm-ss")
				+ ".png";
		File file = new File(pathUrl);
		file.mkdirs();// 创建文件夹
		String fileName = pathUrl + imageName;

		return fileName;
	}

	/**
	 * The bitmap is recycled right after encoding, because only the bytes leave the method; PNG is
	 * lossless, so the quality value of 100 has no effect.
	 */
	public static byte[] BitmapToByteArray(String imagePath) {
		int width = 320;// 设置压缩的宽度
		int height = 480;// 设置压缩的高度
		// Returns null when the path cannot be decoded.
		Bitmap bmp = getBitmapFromUrl(imagePath, width, height);
		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		bmp.recycle();
		byte[] data = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
}
