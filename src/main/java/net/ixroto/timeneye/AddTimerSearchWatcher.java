package net.ixroto.timeneye;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import net.ixroto.timeneye.adapter.ProjectAdapter;
import net.ixroto.timeneye.database.ProjectDao;

class AddTimerSearchWatcher implements TextWatcher {

    final AddTimer timer;

    AddTimerSearchWatcher(AddTimer paramAddTimer)
    {
        this.timer = paramAddTimer;
    }

    public void afterTextChanged(Editable paramEditable)
    {
        String str = this.timer.searchField.getText().toString();
        // Non-empty text shows the clear button and lists the ProjectDao search results. An empty
        // field restores the full timer.projects list.
        if (str.length() > 0)
        {
            // 0 is View.VISIBLE.
            this.timer.clearSearchButton.setVisibility(0);
            ProjectDao projectDao = new ProjectDao(this.timer.context);
            ArrayList localArrayList = projectDao.searchProjects(str);
            ProjectAdapter paramEditable2 = new ProjectAdapter(this.timer.context, localArrayList);
            this.timer.projectList.setAdapter(paramEditable2);            
        }
        else
        {
            // 4 is View.INVISIBLE, so the hidden button still keeps its space in the layout.
            this.timer.clearSearchButton.setVisibility(4);
            ProjectAdapter paramEditable1 = new ProjectAdapter(this.timer.context, this.timer.projects);
            this.timer.projectList.setAdapter(paramEditable1);
        }
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
