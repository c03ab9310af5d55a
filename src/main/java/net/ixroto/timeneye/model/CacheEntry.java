/*
 * Immutable holder of one cached response together with its md5 key and the time it was stored,
 * all kept as strings.
 */
package net.ixroto.timeneye.model;

import android.content.Context;

/**
 * A cached API response, stored in requests.db under the md5 of its request.
 */
public class CacheEntry {
	private String md5;
	/**
	 * Kept as text; the shorter constructor writes System.currentTimeMillis() here in decimal.
	 */
	private String timestamp;
	private String response;
	
	/**
	 * Stamps the response with the current time in milliseconds.
	 */
	public CacheEntry(Context context, String md5, String response) {
		// Delegates so that both constructors set the fields in the same way.
		this(context, md5, Long.toString(System.currentTimeMillis()), response);
	}
	
	public CacheEntry(Context context, String md5, String timestamp, String response) {
		super();
		this.md5 = md5;
		this.timestamp = timestamp;
		this.response = response;
	}
	
	public String getMd5() {
		return md5;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public String getResponse() {
		return response;
	}
}
