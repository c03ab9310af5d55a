/*
 * Fetches account details and, on success, copies the user's country code and the account currency
 * symbol into shared preferences before broadcasting the result code. doInBackground only stores
 * the response. saveUserSettings runs on the UI thread from onPostExecute and reads the payload
 * that the background phase left in the response field.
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
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserDetailsTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private Map response;

	public GetUserDetailsTask(Context context) {
		this.context = context;
	}
	
	/**
	 * Both values are read before either is put, so if either key is missing nothing is written
	 * and only an error is logged.
	 */
	private void saveUserSettings() {
		try {
			JSONObject payload = (JSONObject) response.get("payload");
			
			SharedPreferences preferences = AppUtils.getPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			String userCountryCode = payload.getJSONObject("userSettings").getString("countryCode");
			String accountCurrencySymbol = payload.getJSONObject("accountSettings").getString("currencySymbol");
			
			editor.putString("countryCode", userCountryCode);
			editor.putString("currencySymbol", accountCurrencySymbol);
			// commit completes before onPostExecute sends the broadcast, so receivers already see
			// the new values.
			editor.commit();
			
		} catch (JSONException e) {
			Log.e("TIMENEYE_GETUSR", "Error while getting user details.");
			e.printStackTrace();
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		String authToken = AppUtils.getAuthToken(context);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		// The script name keeps this cached answer apart from getProjects, which signs the same token.
		String signaturePlain = "getUserDetails" + authToken;
		String signature = AppUtils.md5(signaturePlain);
		response = ApiClient.request(context, "getUserDetails", signature,
						nameValuePairs, AppConstants.networkFirst, true);

		return null;
	}
	
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		int resultCode = (Integer) response.get("result");
		
		Intent intent = new Intent(AppConstants.userDetailsAction);
		// The result code is broadcast for any status, but settings are saved only on 200.
		intent.putExtra("resultCode", resultCode);
		if (resultCode == 200) {
			saveUserSettings();
		}
		context.sendBroadcast(intent);
	}
	
}
