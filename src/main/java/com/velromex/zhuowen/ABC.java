package com.velromex.zhuowen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** HTTP GET */
public class ABC {

	/** 返回内容; 失败时返回"" */
	public static String GetCDE(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream in = conn.getInputStream();
			String str = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
