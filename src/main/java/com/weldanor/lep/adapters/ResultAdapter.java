/*
 * Feeds a sectioned ListView of past exam results. setData turns the result list into Item entries
 * that run parallel to it and Section runs, and builds per-name score series keyed by date that it
 * passes to Globals. getView then reads those lists by position to do four things: show a header
 * on each section's first row, show or hide that section's rows, delete a result and reload from
 * the database, or open the stored exam's questions in a ResultFragment. items and sections must
 * stay index-aligned with examHistoryObjects, and setData only appends to them, so any reload has
 * to clear them before calling it.
 */
package com.weldanor.lep.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.weldanor.lep.R;
import com.weldanor.lep.db.InternalDBHelper;
import com.weldanor.lep.fragments.ResultFragment;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.lep.objects.ExamRange;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ResultAdapter extends BaseAdapter implements SectionIndexer, AdapterView.OnItemSelectedListener, Serializable {
    /**
     * Rows shown by the list; getCount and getItem read it directly, and setData replaces this
     * reference with the list it is given.
     */
    private ArrayList<ExamHistoryObject> examHistoryObjects = new ArrayList<ExamHistoryObject>();
    /**
     * One Item per position in examHistoryObjects, holding the section number that
     * getSectionForPosition returns for that row.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Runs of consecutive results sharing a display name, in list order; getSections also returns
     * them for the scroll index.
     */
    private List<Section> sections = new ArrayList<>();
    private final Context context;

    /**
     * Display name to a map from result date to score percentage; the inner TreeMap keeps each
     * name's dates in ascending order. Entries build up across setData calls unless the map is
     * cleared.
     */
    private TreeMap<String, TreeMap<Long, Float>> percentages = new TreeMap<String, TreeMap<Long, Float>>();

    private Globals globals;

    /**
     * The application object must be a Globals or the cast throws. With a null list,
     * examHistoryObjects stays the empty list and setData is never run, so Globals gets no
     * percentages from this adapter.
     */
    public ResultAdapter(final Context context, ArrayList<ExamHistoryObject> examHistoryObjects) {
        super();
        this.context = context;

        globals = (Globals) context.getApplicationContext();

        if (examHistoryObjects != null) {
            this.examHistoryObjects = examHistoryObjects;
            setData(examHistoryObjects);
        }
    }

    /**
     * Opens a new Section whenever the display name differs from the row before it, so sections
     * are consecutive runs, not groups. Example: names A, A, B, A give sections starting at
     * positions 0, 2 and 3, numbered 0, 1, 2, while percentages gets only the keys A and B. A null
     * entry gets an empty name and adds no percentage. Two results with the same name and date
     * share one key, and the later one wins.
     */
    public void setData(ArrayList<ExamHistoryObject> results) {
        this.examHistoryObjects = results;

        if (results != null) {
            int sectionNumber = -1;
            // Starts as null, which no name equals, so the first row always opens section 0.
            String previousSection = null;
            for (int i = 0; i < results.size(); i++) {
                Item item = new Item();
                ExamHistoryObject examHistoryObject = results.get(i);
                String sectionName = "";
                if (examHistoryObject != null) {
                    if (examHistoryObject.getExamRange() == ExamRange.FAVOURITIES_EXAM) {
                        item.name = context.getString(R.string.favourities);
                    } else if (examHistoryObject.getExamRange() == ExamRange.FULL_EXAM) {
                        item.name = context.getString(R.string.all);
                    } else {
                        item.name = String.format("%s %s", examHistoryObject.getYear(), examHistoryObject.getTerm());
                    }
                    sectionName = item.name;
                } else {
                    item.name = "";
                }
                // Example: 45 correct out of 60 gives 75.0. A result with no questions gives 0, as
                // on its result screen.
                double percentage = examHistoryObject == null || examHistoryObject.getQuestionCount() == 0 ? 0 : (double)examHistoryObject.getCorrectAnswers() / examHistoryObject.getQuestionCount() * 100;
                // Reuses the name's existing map, so rows from every run with that name end up in
                // one date-ordered series.
                TreeMap<Long, Float> percentagesForSection = percentages.get(item.name);

                if (percentagesForSection == null) {
                    percentagesForSection = new TreeMap<Long, Float>();
                }

                if (examHistoryObject != null) {
                    percentagesForSection.put(examHistoryObject.getDate(), (float)percentage);
                }
                item.visible = false;

                percentages.put(item.name, percentagesForSection);

                if (!sectionName.equals(previousSection)) {
                    ++sectionNumber;
                    Section section = new Section();
                    section.header = sectionName;
                    section.startPosition = i;
                    section.sectionNumber = sectionNumber;
                    section.childsVisible = false;
                    sections.add(section);
                    previousSection = sectionName;
                }
                item.sectionNumber = sectionNumber;
                items.add(item);
            }
        }
        // Runs even when results is null, passing whatever percentages already holds.
        globals.setPercentages(percentages);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return examHistoryObjects.size();
    }

    @Override
    public ExamHistoryObject getItem(int position) {
        return examHistoryObjects.get(position);
    }

    private ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.titleView = convertView.findViewById(R.id.titleOfResult);
        viewHolder.titleLayout = convertView.findViewById(R.id.titleLayout);
        viewHolder.resultView = convertView.findViewById(R.id.resultField);
        viewHolder.dataView = convertView.findViewById(R.id.dataField);
        viewHolder.detailsResultLayout = convertView.findViewById(R.id.detailsResultLayout);
        viewHolder.arrowImage = convertView.findViewById(R.id.arrowImage);
        viewHolder.removeResult = convertView.findViewById(R.id.removeResult);

        return viewHolder;
    }

    /**
     * Every row shows its date and score. Only the first row of a section shows the header, and
     * each row's detail area follows its section's expanded flag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the parent applies none of the row root's layout params.
            convertView = inflater.inflate(R.layout.result_for_list, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
            if (viewHolder == null) {
                viewHolder = createViewHolder(convertView);
            }
        }

        final ExamHistoryObject examHistoryObject = examHistoryObjects.get(position);
        // getDate is read as epoch milliseconds and shown in the device's time zone, day first.
        String dateText = DateFormat.format("dd-MM-yyyy HH:mm", new Date( examHistoryObject.getDate() ) ).toString();
        viewHolder.dataView.setText(dateText);

        // The text shows e.g. "45/60".
        viewHolder.resultView.setText(String.format(Utils.PL, "%d/%d", examHistoryObject.getCorrectAnswers(), examHistoryObject.getQuestionCount()));
        // Deletes the entry, then reloads every exam from the database. All four collections are
        // cleared first because setData appends; the list is refilled in place, as the results
        // screen holds the same list to tell whether any result is left for statistics.
        viewHolder.removeResult.setOnClickListener(view -> {
            InternalDBHelper.getInstance(context).removeExam(examHistoryObject.getDbId());
            examHistoryObjects.clear();
            items.clear();
            sections.clear();
            percentages.clear();
            examHistoryObjects.addAll(InternalDBHelper.getInstance(context).getAllExamWithoutQuestions(context));
            setData(examHistoryObjects);
        });

        // The expanded flag lives on the Section, so every row of a run shows or hides together.
        int sectionNumber = getSectionForPosition( position );
        Section section = sections.get(sectionNumber);

        if ( section.childsVisible ){
            viewHolder.detailsResultLayout.setVisibility(View.VISIBLE);
            viewHolder.arrowImage.setImageResource(R.drawable.strzalka_white);

        } else {
            viewHolder.detailsResultLayout.setVisibility(View.GONE);
            viewHolder.arrowImage.setImageResource(R.drawable.strzalka_white_dol);
        }

        // Reset first because a recycled view may still show another row's header; it is shown
        // again only when this row starts a section.
        viewHolder.titleLayout.setVisibility(View.GONE);
        for (Section s : sections) {
            if (s.startPosition == position) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(s.header);
                // Flips the flag for the whole run and redraws, which expands or collapses the
                // detail areas of all its rows.
                viewHolder.titleLayout.setOnClickListener(view -> {
                    s.childsVisible = !s.childsVisible;
                    notifyDataSetChanged();
                });
                break;
            }
        }
        // Loads the exam with its questions by date and puts the questions into Globals for the
        // next screen. It then opens the result screen in history mode, and the context must be a
        // NavigateActivity or the cast throws. If no exam matches the date, nothing happens.
        View.OnClickListener onClickListener = (view) -> {
            InternalDBHelper dbHelper = InternalDBHelper.getInstance(context);
            ExamHistoryObject examWithQuestions = dbHelper.getExam(
                    context,
                    examHistoryObjects.get(position).getDate(),
                    true
            );

            if (examWithQuestions != null) {
                ExamRange examRange = examWithQuestions.getExamRange();
                boolean fromFavourities = examRange == ExamRange.FAVOURITIES_EXAM;
                globals.setQuestionsFromHistory(examWithQuestions.getQuestionData());
                Bundle bundle = new Bundle();
                bundle.putString("year", examWithQuestions.getYear());
                bundle.putString("term", examWithQuestions.getTerm());
                bundle.putLong("time", examWithQuestions.getTime());
                bundle.putBoolean("from_favourities", fromFavourities);
                bundle.putBoolean("history", true);
                ResultFragment newFragment = ResultFragment.newInstace(bundle);
                ((NavigateActivity) context).navigate(newFragment, NavigationLevel.FIRST);
            }
        };
        viewHolder.detailsResultLayout.setOnClickListener(onClickListener);

        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionNumber) {
        if (sections.size() <= sectionNumber) {
            return sectionNumber;
        }
        return sections.get(sectionNumber).startPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (items.size() <= position) {
            return position;
        }
        return items.get(position).sectionNumber;
    }

    @Override
    public Object[] getSections() {
        // The scroll overlay shows each entry's toString, which for a Section is its header.
        return sections.toArray();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        private TextView titleView;
        private TextView dataView;
        private TextView resultView;
        private SwipeLayout detailsResultLayout;
        private ImageView arrowImage;
        private ImageView removeResult;
        private RelativeLayout titleLayout;
    }

    /**
     * A run of consecutive rows under one header. childsVisible is the expanded flag: the header
     * click toggles it, and getView reads it for every row in the run.
     */
    private class Section {
        public String header;
        public int startPosition;
        public int sectionNumber;
        public boolean childsVisible;

        @Override
        public String toString() {
            return header;
        }
    }

    /**
     * Per-row data parallel to examHistoryObjects; of its fields, only sectionNumber is read, by
     * getSectionForPosition.
     */
    private class Item {
        public String name;
        public int sectionNumber;
        public boolean visible;
    }
}
