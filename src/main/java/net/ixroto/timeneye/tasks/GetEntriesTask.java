/*
 * Fetches a page of time entries starting at the given offset and delivers it by broadcast.
 * doInBackground builds a signed request from the stored auth token, the offset and, when one is
 * stored, the user id. onPostExecute always broadcasts the result code. On 200 it also adds the
 * list that parseEntries builds by passing each JSON object through parseEntry. The response map
 * carries the state from the background phase to the UI phase.
 */
package net.ixroto.timeneye.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.model.TimeEntry;
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEntriesTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private int offset;
	private Map response;

	public GetEntriesTask(Context context, int offset) {
		this.context = context;
		this.offset = offset;
	}

	@Override
	protected Void doInBackground(Void... params) {

		String authToken = AppUtils.getAuthToken(context);
		SharedPreferences preferences = AppUtils.getPreferences(context);
		// 0 is the default when no userId was saved, and the code below treats it as no user.
		int userId = preferences.getInt("userId", 0);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		String offsetStr = Integer.toString(offset);
		nameValuePairs.add(new BasicNameValuePair("offset", offsetStr));
		// Without a user, the signature is the token then the offset: "abc" and 20 give "abc20".
		String signaturePlain = authToken + offset;
		String signature = AppUtils.md5(signaturePlain);
		String userIdStr = Integer.toString(userId);
		// With a user id, the field is added and the signature is rebuilt as token, user id,
		// offset: "abc" + "7" + "20" gives "abc720". The earlier signature is discarded.
		if (userId != 0) {
			nameValuePairs.add(new BasicNameValuePair("userId", userIdStr));
			signaturePlain = authToken + userIdStr + offsetStr;
			signature = AppUtils.md5(signaturePlain);
		}
		
		response = ApiClient.request(context, "getEntries", signature, 
				nameValuePairs, AppConstants.networkFirst, true);

		return null;
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		int resultCode = (Integer) response.get("result");
		
		Intent intent = new Intent(AppConstants.entriesAction);
		intent.putExtra("resultCode", resultCode);
		
		if (resultCode == 200) {
			ArrayList<TimeEntry> myEntries = parseEntries();
			// If parsing fails, parseEntries returns null and this extra is then null.
			intent.putExtra("myEntryList", myEntries);	
		}
		
		context.sendBroadcast(intent);

	}

	/**
	 * Returns every entry in server order, or null if any field of any entry cannot be read. One
	 * bad entry discards the whole page rather than being skipped.
	 */
	private ArrayList<TimeEntry> parseEntries() {
		ArrayList<TimeEntry> entryList = null;
		JSONObject payload = (JSONObject) response.get("payload");
		JSONArray entries = new JSONArray();
		entryList = new ArrayList<TimeEntry>();
		try {
			entries = payload.getJSONArray("entries");
			for (int x = 0; x < entries.length(); x++) {
				JSONObject entryObject = entries.getJSONObject(x);

				entryList.add(parseEntry(entryObject));
			}
		} catch (JSONException e) {
			Log.e("TIMENEYE_THRDS", "Error while getting entries.");
			e.printStackTrace();
			entryList = null;
		}

		return entryList;
	}

	private TimeEntry parseEntry(JSONObject entry) throws JSONException {
		int entryId = entry.getInt("entryId");
		String entryDate = entry.getString("entryDate");
		int projectId = entry.getInt("projectId");
		String projectName = entry.getString("projectName");
		int userId = entry.getInt("userId");
		String userName = entry.getString("userName");
		int taskId = entry.getInt("taskId");
		String taskName = entry.getString("taskName");
		int minutes = entry.getInt("minutes");
		double amountD = entry.getDouble("amount");
		// amount arrives as a JSON double and is narrowed to float, so precision beyond a float is
		// lost.
		float amount = (float) amountD;
		String notes = entry.getString("notes");
		int billed = entry.getInt("billed");
		int dailyMinutes = entry.getInt("dailyMinutes");

		// Every field is required. A missing key throws JSONException, which parseEntries turns
		// into a null list.
		TimeEntry e = new TimeEntry(entryId, entryDate, projectId, projectName,
				userId, userName, taskId, taskName, minutes, amount, notes,
				billed, dailyMinutes);
		return e;
	}

}
