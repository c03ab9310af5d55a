/*
 * Static helpers used across the app. They convert between yyyy-MM-dd dates and the device
 * locale's default date format, classify HTTP status codes, check for an active network, open the
 * private preferences file and read the auth token from it, and hash strings to hex MD5.
 */
package net.ixroto.timeneye.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

	/**
	 * Get locale date string from ISO date string (YYYY-MM-dd)
	 * 
	 * @param isoDate
	 *            ISO date string.
	 * @return Locale date string.
	 */
	public static String toLocalDate(String isoDate) {

		// If parsing fails this value is returned unchanged, so bad input gives an empty string
		// rather than an exception.
		String res = new String();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat mdyFormat = (SimpleDateFormat) DateFormat
				.getDateInstance(); // locale dependent
		Date date = new Date();

		try {
			date = sdf.parse(isoDate);
			res = mdyFormat.format(date);
		} catch (Exception pe) {
			Log.e("TIMENEYE_DATE", "Error while converting date.");
			pe.printStackTrace();
		}

		return res;
	}

	public static boolean isSuccessStatus(int result) {
		// Counts 200 through 399 as success, so 304 passes while 199 and 400 do not.
		return result < 400 && result >= 200;
	}

	public static boolean isNetworkAvailable(Context ctx) {

		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Any active network counts; the only check is that getActiveNetworkInfo returns an
		// object.
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	public static SharedPreferences getPreferences(Context context) {
		// Mode 0 is Context.MODE_PRIVATE; getAuthToken opens the same file by the same name.
		return context.getSharedPreferences("preferences", 0);
	}
	
	/**
	 * The reverse of toLocalDate: parses the locale's default date format and returns yyyy-MM-dd,
	 * or an empty string when parsing fails.
	 */
	public static String toIsoDate(String localDate) {

		String res = new String();

		SimpleDateFormat mdyFormat = (SimpleDateFormat) DateFormat
				.getDateInstance(); // locale dependent
		SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();

		try {
			date = mdyFormat.parse(localDate);
			res = isoFormat.format(date);
		} catch (Exception pe) {
			Log.e("TIMENEYE", "Error while converting date.");
			pe.printStackTrace();
		}

		return res;
	}
	
	/**
	 * Get the authentication token from SharedPreferences.<br>
	 * 
	 * @param ctx
	 *            Calling context.
	 * @return Authentication token.
	 */
	public static String getAuthToken(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				"preferences", 0);
		// When no authToken has been saved, the fixed fallback string is returned.
		return prefs.getString("authToken", "dummy");
	}

	public static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes("UTF-8"));
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns the signed byte into a value from 0 to 255, so byte -1
				// becomes 255 and prints as ff.
				int h = aMessageDigest & 0xFF;
				// toHexString drops leading zeros, so values below 16 get a padding zero (10
				// becomes 0a), which keeps the result at 32 hex characters for the 16-byte digest.
				if (h < 0x10) {
					hexString.append('0');
				}
				hexString.append(Integer.toHexString(h));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}
}
