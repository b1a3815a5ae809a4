/*
 * Builds timestamped image paths under external storage, starts the system camera to write a photo
 * there, decodes image files at a reduced sample size, and re-encodes bitmaps as PNG to disk or to
 * a byte array. The static field mTempFileName is shared state: callCamera and both save methods
 * overwrite it with the path they just chose, so a caller reads it after the call to find the
 * file. getBitmapFromUrl relies on calculateInSampleSize, and BitmapToByteArray relies on
 * getBitmapFromUrl. The permission check opens the image picker only once every required
 * permission is granted.
 */
package com.gallazo.doctor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.gallazo.doctor.module.imageselector.view.ImageSelectorActivity;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 调用公共吧方法-拍照,传url,传callcamara返回码
 */
public class CameraUtils {
	/*拍照返回的文件*/
	public static String mTempFileName;
	public static String getPhotopath(String path) {
		// The path argument is appended straight after the storage root with no separator, so it
		// should begin and end with one.
		String sdcard = Environment.getExternalStorageDirectory() + path;// 获取根目录
		String photoFile = DateUtils.getCurrentData("yyyy-MM-dd"+"HH-mm-ss") + ".png";
		File file = new File(sdcard);
		// Only the directory is created here; the photo file itself is left for the camera to
		// write.
		file.mkdirs();
		String photopath = sdcard + photoFile;// 照片全路径
		return photopath;
	}

	/*按指定宽高缩放读取图片*/
	public static Bitmap getBitmapFromUrl(String url, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		//1.将inJustDecodeBounds的值设置true，这样BitmapFactory.decodeFile(String path, Options opt)并不会真的返回一个Bitmap给你，它仅仅会把它的宽，高取回来给你，这样就不会占用太多的内存，也就不会那么频繁的发生OOM了。
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills opts.outWidth and opts.outHeight; the
		// returned bitmap is discarded.
		Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
		//2.根据传入的宽高计算缩放比例
		opts.inSampleSize = calculateInSampleSize(opts, width, height);
		//3.把inJustDecodeBounds设回false
		opts.inJustDecodeBounds = false;
		// Returns null if the file is missing or cannot be decoded.
		bitmap = BitmapFactory.decodeFile(url, opts);//不为空，返回一个压缩的图片
		return bitmap;
	}

	/*压缩图片并保存*/
	public static void saveScalePhoto(Bitmap bitmap, String img_path,String path) {
		String bm_path = Environment.getExternalStorageDirectory().getPath() + path;
		String names = "compress"
				+ DateUtils.getCurrentData("yyyy-MM-dd HH-mm-ss") + ".png";
		FileOutputStream fos = null;
		File file = new File(bm_path);
		file.mkdirs();
		String bm_names = bm_path + names;
		// Set before the stream is opened, so it holds the new path even if writing fails;
		// img_path is not used.
		mTempFileName = bm_names;
		try {
			fos = new FileOutputStream(bm_names);
			// PNG is lossless, so the quality value 70 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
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
	/*医疗门户压缩图片并保存*/
	public static void saveScalePhotoMedical(Bitmap bitmap,String path, int type) {
		String bm_path = Environment.getExternalStorageDirectory().getPath() + path;
		String names = "compress"
				+ DateUtils.getCurrentData("yyyy-MM-dd HH-mm-ss") + "-"+type+ ".png";
		FileOutputStream fos = null;
		File file = new File(bm_path);
		file.mkdirs();
		mTempFileName = bm_path + names;
		try {
			fos = new FileOutputStream(mTempFileName);
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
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

	//计算缩放比例
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int width = options.outWidth;
		int height = options.outHeight;

		// Ratios are rounded and the smaller one is taken. For a 2000x3000 image and a 320x480
		// request, both ratios round to 6, giving 6; for 1000x600, the width ratio is 3 and the
		// height ratio is 1, giving 1.
		if (width > reqWidth || height > reqHeight) {
			int widthRatio = Math.round((float) width / (float) reqWidth);
			int heightRatio = Math.round((float) height / (float) reqHeight);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	
	/*拍照*/
	public static void callCamera(Activity context, String path, int requestcode) {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
			String mPhotopath = getPhotopath(path);// 照片全路径
			// The camera writes to the EXTRA_OUTPUT file, so this field is how the result handler
			// later locates the photo.
			mTempFileName = mPhotopath;
			File file = new File(mPhotopath);// 照片存入的文件
			Uri photoUri = Uri.fromFile(file);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// Uri.fromFile路径转换为uri
		context.startActivityForResult(cameraIntent, requestcode);
	}
	/*图片转行二进制*/
	public static byte[] BitmapToByteArray(String mFileName){
		//图片转二进制
		Bitmap bmp = CameraUtils.getBitmapFromUrl(mFileName, 320, 480);
		// A file that cannot be decoded yields null rather than an empty array.
		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream  mIoutPutStream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG,100, mIoutPutStream);
		// Recycling is done only after compress, once the bytes are already in the stream.
		bmp.recycle();
		byte[] byteArray = mIoutPutStream.toByteArray();
		try {
			mIoutPutStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteArray;
	}

	/**
     * 检查权限是否给予，全部给予后打开图片选择
     * 用法：在activity中的initData中添加
     * CameraUtils.checkPermissionCamera(this);
     */
	public static void checkPermissionCamera(Activity context) {
		// Below API 23, permissions are granted at install, so the picker opens straight away.
		if(Build.VERSION.SDK_INT>=23) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
			int sdPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readPhoneStare = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
			// Each permission is checked in turn, and only the first missing one is requested,
			// with request code 5, before returning. The picker opens only on a call in which all
			// three are already granted.
			if(checkCallPhonePermission!= PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.CAMERA},5);
				return;
			}else{
				if (sdPermission != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},5);
					return;
				}else{
					if (readPhoneStare != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.READ_PHONE_STATE},5);
						return;
					}else{
						ImageSelectorActivity.start(context, 1, 2, true, true, false);
					}
				}
			}
		}else{
			ImageSelectorActivity.start(context, 1, 2, true, true, false);
		}
	}
}
