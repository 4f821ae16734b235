package com.velromex.zhuowen;

import android.util.Base64;

/** Base64解码 */
public class ABCD {

	public static String decode(String str) {
		return new String(Base64.decode(str, Base64.DEFAULT));
	}
}
