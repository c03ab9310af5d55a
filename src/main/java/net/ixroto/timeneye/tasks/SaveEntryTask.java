/*
 * Sends one time entry's fields to the saveEntry endpoint. The constructor captures the fields,
 * doInBackground sends them with a signature over the same values, and onPostExecute broadcasts
 * the returned result code under the save action.
 */
package net.ixroto.timeneye.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveEntryTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private int entryId;
	private String entryDate;
	private int taskId;
	private int minutes;
	private float amount;
	private String notes;
	private Map response;

	public SaveEntryTask(Context context, int entryId, String entryDate, int taskId,
					int minutes, float amount, String notes) {
		this.context = context;
		this.entryId = entryId;
		this.entryDate = entryDate;
		this.taskId = taskId;
		this.minutes = minutes;
		this.amount = amount;
		this.notes = notes;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		String authToken = AppUtils.getAuthToken(context);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		nameValuePairs.add(new BasicNameValuePair("entryId", Integer.toString(entryId)));
		nameValuePairs.add(new BasicNameValuePair("entryDate", entryDate));
		nameValuePairs.add(new BasicNameValuePair("taskId", Integer.toString(taskId)));
		nameValuePairs.add(new BasicNameValuePair("minutes", Integer.toString(minutes)));
		// Float.toString turns 12.5f into "12.5". The same string goes into the signature, so the
		// sent value and the signed value match.
		nameValuePairs.add(new BasicNameValuePair("amount", Float.toString(amount)));
		nameValuePairs.add(new BasicNameValuePair("notes", notes));
		
		// The signed fields follow the order in which they are sent, joined without separators.
		// Token "abc", entry 3, date "d", task 5, 60 minutes, 12.5 and notes "n" give
		// "abc3d56012.5n". A null notes value would appear as "null" in this string.
		String signaturePlain = authToken + Integer.toString(entryId) + entryDate
				+ Integer.toString(taskId) + Integer.toString(minutes) + Float.toString(amount)
				+ notes;
		String signature = AppUtils.md5(signaturePlain);
		response = ApiClient.request(context, "saveEntry", signature,
						nameValuePairs, AppConstants.networkOnly, true);

		return null;
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		int resultCode = (Integer) response.get("result");
		
		Intent intent = new Intent(AppConstants.saveAction);
		intent.putExtra("resultCode", resultCode);
		// Every result code is passed on as it is, and no payload is read.
		context.sendBroadcast(intent);

	}
	
}
