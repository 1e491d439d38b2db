/*
 * Downloads an image with HttpURLConnection and decodes it into a Bitmap, which is also kept in
 * the bitmap field. When the URL is malformed or the connection cannot be opened, it returns
 * whatever bitmap already holds, which is null on a new instance. A read failure sets success to
 * false and still returns bitmap.
 */
package com.lanlalin.goldengirl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class picShow{
	
	public Bitmap bitmap = null;
	private InputStream stream;
	
	Boolean success = true;
	
	public final Bitmap fetchBitmap(String url){
		URL imgUrl = null;
		try {
			imgUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return bitmap;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) imgUrl.openConnection();
			// The connection times out after 5 seconds and the read after 10 seconds.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setUseCaches(false);
		} catch (IOException e1) {
			e1.printStackTrace();
			return bitmap;
		}
		try {
			conn.connect();
			// The response code is only logged; non-200 responses still reach getInputStream,
			// which throws IOException for HTTP error codes.
			if(conn.getResponseCode() ==200)
				Log.i("CONN", conn.getResponseCode()+"");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			stream = conn.getInputStream();
			// decodeStream returns null when the data cannot be decoded as an image.
			bitmap = BitmapFactory.decodeStream(new BufferedInputStream(stream));
			stream.close();
			conn.disconnect();
		} catch (IOException e) {
			success = false;
			conn.disconnect();
			Log.i("fetch", "conn.getInputStream() fail");
			e.printStackTrace();
		}
		return bitmap;
	}
	
}
