/*
 * Filters AddTimer's project list as the search text changes. A non-empty query runs
 * ProjectDao.searchProjects and shows that result with the clear button visible. An empty query
 * restores the full AddTimer.projects list. Only afterTextChanged does any work.
 */
package net.ixroto.timeneye;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import net.ixroto.timeneye.adapter.ProjectAdapter;
import net.ixroto.timeneye.database.ProjectDao;

class AddTimerSearchWatcher implements TextWatcher {

    final AddTimer addTimer;

    AddTimerSearchWatcher(AddTimer addTimer)
    {
        this.addTimer = addTimer;
    }

    public void afterTextChanged(Editable editable)
    {
        String search = this.addTimer.searchField.getText().toString();
        // Every change that leaves text in the field runs a fresh database query and builds a new
        // adapter.
        if (search.length() > 0)
        {
            this.addTimer.clearSearchButton.setVisibility(View.VISIBLE);
            ProjectDao projectDao = new ProjectDao(this.addTimer.context);
            ArrayList projects = projectDao.searchProjects(search);
            ProjectAdapter adapter = new ProjectAdapter(this.addTimer.context, projects);
            this.addTimer.projectList.setAdapter(adapter);            
        }
        else
        {
            // The hidden button still keeps its space in the layout.
            this.addTimer.clearSearchButton.setVisibility(View.INVISIBLE);
            // The full list comes from AddTimer.projects as held in memory, without a new database
            // query.
            ProjectAdapter adapter = new ProjectAdapter(this.addTimer.context, this.addTimer.projects);
            this.addTimer.projectList.setAdapter(adapter);
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence text, int start, int count, int after)
    {
    }
}
