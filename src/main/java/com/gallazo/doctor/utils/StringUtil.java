/*
 * Returns the start index of each non-overlapping match of str in strings, scanning left to right.
 * A null or empty str gives an empty list.
 */
package com.gallazo.doctor.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索字符串的下标集合
 */
public class StringUtil {

	public static List<Integer> getIndex(String strings,String str)
	{	
		List<Integer> list = new ArrayList<Integer>();
		if (str != null && str.length() > 0) {
			int flag = 0;
			while (strings.indexOf(str) != -1){
				String aa = strings.substring(0,strings.indexOf(str)+str.length());
				flag = flag+aa.length();
				Log.e("aaa", aa);
				// Example: with strings "abab" and str "ab", the first cut gives flag 2 and adds
				// 0, and the second gives flag 4 and adds 2.
				list.add(flag-str.length());
				strings = strings.substring(strings.indexOf(str)+str.length());
			}
		}
		return list;
	}
}
