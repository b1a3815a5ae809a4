/*
 * Saves a user's name and password as one "name##password" line in a file under the app's private
 * "xinyi" folder, chosen by user type, and reads it back into a map. Saving then deletes any copy
 * of the same type in the external-storage "xinyi" folder. Loading falls back to that external
 * copy only when the private file is missing. Any exception makes saving return false and loading
 * return null.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class UserUtils {
	public static boolean saveUserInfo(Context context, String name,
									   String password,String UserType) {
		FileOutputStream outStream = null;
		try {
			String result = name + "##"+password;
			File f = new File(context.getFilesDir(), "xinyi");
			XLog.d("dataPath:", f.getPath());
			if (!f.exists()) {
				f.mkdirs();
			}
			// Types other than "1" and "2" give null here, so outStream stays null, the write
			// below throws and the method returns false.
			File file = userInfoFile(f, UserType);
			if (file != null) {
				outStream = new FileOutputStream(file);
			}
			outStream.write(result.getBytes());
			outStream.close();
			// The external copy is deleted only after the private write has succeeded, so a failed
			// save leaves it in place.
			File legacy = userInfoFile(externalUserInfoDir(), UserType);
			if (legacy != null && legacy.exists()) {
				legacy.delete();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Map<String, String> getUserInfo(Context context,String UserType) {
		BufferedReader bufferedReader = null;
		FileInputStream inStream = null;
		Map<String,String> map = new HashMap<>();
		try {
			File f = new File(context.getFilesDir(), "xinyi");
			File file = userInfoFile(f, UserType);
			if (file != null && !file.exists()) {
				File legacy = userInfoFile(externalUserInfoDir(), UserType);
				if (legacy != null && legacy.exists()) {
					file = legacy;
				}
			}
			if (file != null) {
				inStream = new FileInputStream(file);
			}
			bufferedReader = new BufferedReader(new InputStreamReader(
					inStream));
			// An empty file (readLine gives null) or a line without "##" throws here, so the
			// method returns null; "amy##pw" yields username "amy" and password "pw".
			String[] str = bufferedReader.readLine().split("##");
			map.put("username",str[0]);
			map.put("password", str[1]);
			bufferedReader.close();
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static File externalUserInfoDir() {
		return new File(Environment.getExternalStorageDirectory().getPath() + "/xinyi");
	}

	private static File userInfoFile(File dir, String UserType) {
		if (UserType.equals("2")) {
			return new File(dir, "doctoruserinfo.txt");
		} else if (UserType.equals("1")) {
			return new File(dir, "userinfo.txt");
		}
		return null;
	}
}
