/*
 * Logs a user in off the main thread. doInBackground signs the email and password, sends them to
 * the authorizeUser endpoint and keeps the returned map. onPostExecute then runs on the UI thread,
 * reads the result code, saves the token and user id to shared preferences on 200, and broadcasts
 * the outcome. The response field is the only state passed between the two phases, so
 * onPostExecute relies on doInBackground having assigned it.
 */
package net.ixroto.timeneye.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizeUserTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private Map response;
	private String email;
	private String password;

	public AuthorizeUserTask(Context context, String email, String password) {
		this.context = context;
		this.email = email;
		this.password = password;			
	}

	@Override
	protected Void doInBackground(Void... params) {

		String signaturePlain = email + password;
		String signature = AppUtils.md5(signaturePlain);
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		response = ApiClient.request(context, "authorizeUser", signature, nameValuePairs,
				AppConstants.networkFirst, true);

		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Unboxes the "result" entry, so a missing entry or a null response throws here.
		int resultCode = (Integer) response.get("result");

		Intent intent = new Intent(AppConstants.loginAction);
		if (resultCode == 200) {
			
			JSONObject payload = (JSONObject) response.get("payload");
			// If either JSON read fails, these defaults are still written below: an empty token,
			// and -1 for userId unless it was read before the failure.
			String atKey = "";
			int userId = -1;
			try {
				atKey = payload.getString("authToken");
				userId = payload.getInt("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			SharedPreferences preferences = AppUtils.getPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("authToken", atKey);
			editor.putInt("userId", userId);
			// commit writes synchronously, so the token is stored before the broadcast below
			// reaches any receiver.
			editor.commit();
			
			intent.putExtra("loginResult", resultCode);
			
		} else if (resultCode == 400) {
			intent.putExtra("loginResult", resultCode);
		} else if (resultCode == 401) {
			intent.putExtra("loginResult", resultCode);
		}

		// Codes other than 200, 400 and 401 still broadcast the login action, but with no
		// loginResult extra.
		context.sendBroadcast(intent);

	}

}
