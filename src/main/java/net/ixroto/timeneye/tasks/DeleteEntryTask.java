/*
 * Deletes one time entry by id on a background thread, signing the stored auth token together with
 * the id. It then broadcasts the server's result code under the delete action on the UI thread.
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

public class DeleteEntryTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private int entryId;
	private Map response;

	public DeleteEntryTask(Context context, int entryId) {
		this.context = context;
		this.entryId = entryId;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		String authToken = AppUtils.getAuthToken(context);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		nameValuePairs.add(new BasicNameValuePair("entryId", Integer.toString(entryId)));
		// Token and id are joined as text, so token "abc" with entry 42 hashes "abc42".
		String signaturePlain = authToken + entryId;
		String signature = AppUtils.md5(signaturePlain);
		response = ApiClient.request(context, "deleteEntry", signature,
						nameValuePairs, AppConstants.networkOnly, true);

		return null;
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		int resultCode = (Integer) response.get("result");
		
		Intent intent = new Intent(AppConstants.deleteAction);
		// Every result code, success or failure, is forwarded unchanged as resultCode, and no
		// payload is read.
		intent.putExtra("resultCode", resultCode);
		context.sendBroadcast(intent);
	}
	
}
