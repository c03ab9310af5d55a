/*
 * Downloads the user's projects and their tasks and writes them to the local database through
 * ProjectDao and TaskDao, all inside doInBackground. It then broadcasts a load result on the UI
 * thread. The caller passes the token in rather than it being read from preferences, and the
 * signature is the MD5 of the token alone.
 */
package net.ixroto.timeneye.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.model.AppConstants;
import net.ixroto.timeneye.preferences.ApiClient;
import net.ixroto.timeneye.preferences.AppUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProjectsTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private String authToken;
	private Map response;

	public GetProjectsTask(Context context, String authToken) {
		this.context = context;
		this.authToken = authToken;
	}

	@Override
	protected Void doInBackground(Void... params) {

		String signaturePlain = authToken;
		String signature = AppUtils.md5(signaturePlain);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", authToken));
		response = ApiClient.request(context, "getProjects", signature,
				nameValuePairs, AppConstants.networkFirst, true);

		int resultCode = (Integer) response.get("result");
		if (resultCode == 200) {
			ProjectDao pd = new ProjectDao(context);
			TaskDao td = new TaskDao(context);

			JSONObject payload = (JSONObject) response.get("payload");
			// Starting with an empty array means a missing "projects" key just leads to no
			// inserts, rather than a null dereference.
			JSONArray projects = new JSONArray();
			try {
				projects = payload.getJSONArray("projects");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (projects.length() != 0) {
				for (int x = 0; x < projects.length(); x++) {
					// The try covers one project at a time. A malformed project is skipped while
					// the projects around it are still stored. A failure partway through its task
					// list keeps the tasks already added.
					try {
						JSONObject project = projects.getJSONObject(x);
						int projectId = project.getInt("projectId");
						String projectName = project.getString("projectName");
						pd.addProject(Integer.toString(projectId), projectName);

						JSONArray tasks = project.getJSONArray("tasks");
						if (tasks.length() != 0) {
							for (int y = 0; y < tasks.length(); y++) {
								JSONObject task = tasks.getJSONObject(y);
								int taskId = task.getInt("taskId");
								String taskName = task.getString("taskName");
								td.addTask(Integer.toString(projectId), Integer.toString(taskId), taskName);
							}
						}
						// After its real tasks, each project gets one extra row with task id "-1"
						// and an empty name. It is added only when the project and all its tasks
						// parsed.
						td.addTask(Integer.toString(projectId), "-1", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
		
		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The code is read again from the same response map that doInBackground already checked.
		int resultCode = (Integer) response.get("result");
		
		Intent intent = new Intent(AppConstants.loadAction);
		if (resultCode == 200) {
			intent.putExtra("loadResult", resultCode);
		} else if (resultCode == 400) {
			intent.putExtra("loadResult", resultCode);
		} else if (resultCode == 401) {
			intent.putExtra("loadResult", resultCode);
		}

		// Codes other than 200, 400 and 401 broadcast the load action without a loadResult extra.
		context.sendBroadcast(intent);
		
	}

}
