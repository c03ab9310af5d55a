/*
 * Sends form-encoded POST requests to the app's server and keeps successful JSON replies in
 * RequestCache under a routine name. request uses the state flag to choose between cache and
 * network; post builds the URL, runs the call with a new client from createHttpClient and puts the
 * status, payload or error into a map. cacheResponse saves the payload text when the status counts
 * as success, and updateCache overwrites it. Every map that comes back holds an Integer under
 * result, a JSONObject under payload when one was read, and errorCode plus errorDescription after
 * a network failure.
 */
package net.ixroto.timeneye.preferences;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.database.RequestCache;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.CacheEntry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiClient {

	/**
	 * Returns a map object containing the status of the request ("result") and,
	 * if the request was successful, the json payload associated ("payload").
	 * If the request failed on the network level, the map also holds the
	 * "errorCode" and "errorDescription" entries.<br>
	 * Depending on the state, the cached payload or the network is tried first,
	 * or only the network is used. Returns null if nothing could be requested.
	 */
	public static Map request(Context ctx, String scriptName, String cacheRoutine,
			List postParams, final int state, boolean getPayload) {
		
		// Either map may be set; when both are, the network map is the one returned.
		Map apiResult = null, cacheResult = null;
		
		// Cache first, network if nothing is cached
		if (state == AppConstants.cacheFirst) {
			
			// The status is set to 200 before the cache is checked, so when nothing is cached and
			// the network is down, this map is returned with 200 and no payload.
			cacheResult = new HashMap();
			cacheResult.put("result", 200);
			JSONObject payload = getCachedPayload(ctx, cacheRoutine);
			if(payload != null){
				cacheResult.put("payload", payload);
			} else {
				if (AppUtils.isNetworkAvailable(ctx)) {
					apiResult = post(ctx, scriptName, cacheRoutine, postParams, getPayload);
					// cacheResponse writes to the cache only for success statuses, so error maps
					// are not stored.
					cacheResponse(ctx, cacheRoutine, apiResult);
				}
			}
		// Network first, cache if the network is unavailable
		} else if (state == AppConstants.networkFirst) {
			
			if (AppUtils.isNetworkAvailable(ctx)) {
				apiResult = post(ctx, scriptName, cacheRoutine, postParams, getPayload);
				cacheResponse(ctx, cacheRoutine, apiResult);
			} else {
				// network unavailable
				cacheResult = new HashMap();
				cacheResult.put("result", 200);
				JSONObject payload = getCachedPayload(ctx, cacheRoutine);
				if(payload != null){
					cacheResult.put("payload", payload);
				}
			}
		// Network only
		} else if (state == AppConstants.networkOnly) {

			// This mode neither reads nor writes the cache, and with no network the method returns
			// null.
			if (AppUtils.isNetworkAvailable(ctx)) {
				apiResult = post(ctx, scriptName, cacheRoutine, postParams, getPayload);
			}
		} 
		
		//choose which result to return
		if(apiResult == null && cacheResult == null){
			return null;
		} else {
			// In cacheFirst mode, with nothing cached and a network present, both maps exist and
			// the network map is returned.
			return apiResult != null ? apiResult : cacheResult;
		}
	}
	
	private static Map post(Context ctx, String scriptName, String cacheRoutine,
			List postData, boolean getPayload) {

		BufferedReader reader = null;
		HttpClient httpClient = null;
		Map result = new HashMap();
		// The script name is appended to the end_point string resource; when syncPending is set,
		// the php string resource is appended after it.
		String assembledUrl = ctx.getString(R.string.end_point) + scriptName;
		if (AppConstants.syncPending) {
			assembledUrl += ctx.getString(R.string.php);
		}
		HttpPost request = new HttpPost(assembledUrl);
		try {
			// set httpclient timeout
			BasicHttpParams httpParameters = new BasicHttpParams();
			// The connect and read timeouts are both 20000 ms; a read that stalls that long raises
			// SocketTimeoutException, which is caught below.
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					20000);
			HttpConnectionParams.setSoTimeout(httpParameters,
					20000);
			
			httpClient = createHttpClient(httpParameters);

			request.setEntity(new UrlEncodedFormEntity(postData, "UTF-8"));
			HttpResponse response = httpClient.execute(request);
			// The whole body is read, line by line with newline separators, before the status is
			// checked, so the JSON parse below gets the full text.
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent(), "UTF-8"));
			
			StringBuilder sb = new StringBuilder();
			String line;
			
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			int responseResult = response.getStatusLine().getStatusCode();
			
			// The body is parsed only for a status from 200 to 399 and only when the caller asked
			// for a payload; otherwise the map holds just the status.
			if (AppUtils.isSuccessStatus(responseResult) && getPayload) {
				JSONTokener tokener = new JSONTokener(sb.toString().trim());
				JSONObject payload = new JSONObject(tokener);
				result.put("payload", payload);
			}
			result.put("result", responseResult);

		} catch (ClientProtocolException e) {
			result.put("result", AppConstants.unavailableError);
			result.put("errorCode", AppConstants.unavailableError);
			result.put("errorDescription", "Unavailable");
		} catch (SocketTimeoutException e) {
			// This catch must stay above the IOException one, because SocketTimeoutException is a
			// subclass of IOException and Java rejects a catch that can never be reached.
			result.put("result", AppConstants.timeoutError);
			result.put("errorCode", AppConstants.timeoutError);
			result.put("errorDescription", "Timeout");
		} catch (IOException e) {
			e.printStackTrace();
			result.put("result", AppConstants.unavailableError);
			result.put("errorCode", AppConstants.unavailableError);
			result.put("errorDescription", "Unavailable");
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that does not parse as a JSON object ends here with invalidResponseError as
			// the result and no errorCode or errorDescription.
			result.put("result", AppConstants.invalidResponseError);
		} finally {
			if (httpClient != null) {
				// Also closes the connection that the response was read from.
				httpClient.getConnectionManager().shutdown();
			}
		}

		return result;
	}

	/**
	 * Registers plain sockets for http on port 80 and the default SSL factory for https on port
	 * 443 behind a thread-safe connection manager, and sets HTTP/1.1 and UTF-8 on the given
	 * params; if any step throws, a DefaultHttpClient on the same params is returned instead.
	 */
	private static HttpClient createHttpClient(BasicHttpParams params) {
		DefaultHttpClient client;
		try {
			// default factory: verifies server certificates and host names
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register((new Scheme("https", sf, 443)));

			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			client = new DefaultHttpClient(ccm, params);
		} catch (Exception ex) {
			client = new DefaultHttpClient(params);

		}
		return client;
	}

	/**
	 * Returns the stored response for cacheRoutine parsed as a JSON object, or null when nothing
	 * is stored or the stored text does not parse.
	 */
	public static JSONObject getCachedPayload(Context ctx, String cacheRoutine) {

		// check if this request was saved
		RequestCache reqCache = new RequestCache(ctx);
		CacheEntry cache = reqCache.loadRequest(cacheRoutine);

		if (cache != null) {
			try {
				JSONObject cachedPayload = new JSONObject(cache.getResponse());
				return cachedPayload;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static void cacheResponse(Context ctx, String cacheRoutine,
			Map postResult) {
		// Unboxes the Integer stored under result; only maps with a status from 200 to 399 reach
		// the cache.
		if (AppUtils.isSuccessStatus((Integer) postResult.get("result"))) {
			CacheEntry request = new CacheEntry(ctx, cacheRoutine, ((JSONObject) postResult
					.get("payload")).toString());
			RequestCache reqCache = new RequestCache(ctx);
			// When saveRequest returns false, the same payload is written through updateCache
			// instead.
			if (!reqCache.saveRequest(request)) {
				updateCache(ctx, cacheRoutine, postResult);
			}
		}
	}
	
	/**
	 * Replaces the cached entry for cacheRoutine with the text of the payload in postResult.
	 */
	public static void updateCache(Context ctx, String cacheRoutine,
			Map postResult) {
		RequestCache reqCache = new RequestCache(ctx);
		reqCache.updateRequest(new CacheEntry(ctx, cacheRoutine, ((JSONObject) postResult
				.get("payload")).toString()));
	}
}
