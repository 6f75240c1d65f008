/*
 * Lists saved exam results read from the internal database and opens statistics over them.
 * onCreate loads the exam records without their questions once and wraps them in a ResultAdapter;
 * onCreateView binds that adapter, and onResume toggles an empty-state view by whether any record
 * was loaded. The action bar hides the exam, favourite, search and counter items and shows only
 * statistics, which opens StatisticsFragment when results exist and an explanatory dialog
 * otherwise.
 */
package com.weldanor.lep.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.adapters.ResultAdapter;
import com.weldanor.lep.db.InternalDBHelper;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import java.util.ArrayList;

public class ListOfResultsFragment extends BaseFragment {

    private ResultAdapter adapter;
    /**
     * Loaded once in onCreate and not reloaded on resume, so the list reflects the records present
     * when the fragment was created.
     */
    private ArrayList<ExamHistoryObject> examsResults;
    private View emptyResults;

    public static ListOfResultsFragment newInstace(Bundle args) {
        ListOfResultsFragment f = new ListOfResultsFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Question lists are left out, since only summaries are shown.
        examsResults = InternalDBHelper.getInstance(getActivity()).getAllExamWithoutQuestions(getActivity());

        adapter = new ResultAdapter(getActivity(), examsResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_of_results, container, false);

        ListView list = view.findViewById(R.id.listViewResults);

        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        emptyResults = view.findViewById(R.id.emptyResults);
        // Hidden until onResume checks whether there are results.
        emptyResults.setVisibility(View.GONE);

        if(getActivity() instanceof  LepYearsActivity){
            LepYearsActivity activity = (LepYearsActivity) getActivity();
            if(activity.getMenuView() != null) {
                // Marks the results button as selected in the activity's side menu.
                activity.getMenuView().setResultsMenuButtonChosen();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigateActivity activity = ((NavigateActivity) getActivity());

        if(activity != null) {
            // On phones the navigation arrow is hidden; on tablets it is left unchanged.
            if(!Utils.isTablet(activity)) {
                activity.showNavigationAsArrow(false);
            }
        }

        if(activity instanceof LepYearsActivity) {
            ((LepYearsActivity) activity).setVisibleFragment(this);
        }


        // Empty means the list is null or has no records.
        if (!noExams()) {
            adapter.notifyDataSetChanged();
            emptyResults.setVisibility(View.GONE);
        } else {
            emptyResults.setVisibility(View.VISIBLE);
        }
    }

    private boolean noExams(){
        return examsResults == null || examsResults.isEmpty();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the same action bar resource as the question list, so unrelated items must be
        // hidden below.
        inflater.inflate(R.menu.action_bar_actions, menu);

        MenuItem numItem = menu.findItem(R.id.question_num);
        numItem.setVisible(false);

        prepareMenuItems(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void prepareMenuItems(Menu menu) {

        MenuItem item = menu.findItem(R.id.action_end);
        item.setVisible(false);

        MenuItem checkYourselfItem = menu.findItem(R.id.action_check_yourself);
        checkYourselfItem.setVisible(false);

        MenuItem favItem = menu.findItem(R.id.cbFav);
        favItem.setVisible(false);

        MenuItem statisticsItem = menu.findItem(R.id.action_statistics);

        // Statistics is the only action this screen offers.
        statisticsItem.setVisible(true);

        prepareSearchMenuItemOptions(menu);
    }

    private void prepareSearchMenuItemOptions(Menu menu) {

        MenuItem item = menu.findItem(R.id.searchQuestions);

        item.setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_statistics) {

            // Statistics open only with at least one stored result; otherwise a dialog tells the
            // user to take an exam first.
            if(examsResults != null && !examsResults.isEmpty()) {
                StatisticsFragment statisticsFragment = StatisticsFragment.newInstace(new Bundle());

                if (getActivity() != null) {
                    NavigateActivity activity = ((NavigateActivity) getActivity());
                    activity.navigate(statisticsFragment, NavigationLevel.SECOND);
                }
            }
            else{
                FragmentDialogUtil.TextDialog dialog = new FragmentDialogUtil.TextDialog();
                Bundle args = new Bundle();
                args.putString("TITLE", getString(R.string.no_data));
                args.putString("TEXT", getString(R.string.do_exam));

                dialog.setArguments(args);

                // Without a fragment manager, as when detached, the dialog is skipped.
                if(getFragmentManager() != null) {
                    dialog.show(getFragmentManager(), "info");
                }
            }

            return true;
        }

        // Any other item goes to the base class.
        return super.onOptionsItemSelected(item);
    }

}
