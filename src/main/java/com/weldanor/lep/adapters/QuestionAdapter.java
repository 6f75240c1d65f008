/*
 * Backs a list view of exam questions, grouping adjacent rows with the same year and term into
 * sections for the section index and, in favourites mode, into collapsible groups. Two lists are
 * kept: questionData is the full set and filteredQuestions is what is shown; getCount, getItem and
 * getView read the shown list, while row numbers come from a question's place in the full set.
 * items and sections mirror the shown rows and are rebuilt by setData, which only appends, so each
 * caller that replaces rows clears them first. The text filter, the favourite-removal button and
 * setQuestionData all replace the shown rows this way, and a row click builds a QuestionFragment
 * from the adapter's mode flags and navigates to it.
 */
package com.weldanor.lep.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.weldanor.lep.R;
import com.weldanor.lep.fragments.QuestionFragment;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamTypes;
import com.weldanor.lep.utils.FavUtils;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter implements SectionIndexer, AdapterView.OnItemSelectedListener, Serializable, Filterable {

    /**
     * Must be a NavigateActivity, since row clicks cast it to one to navigate.
     */
    private final Context context;
    /**
     * Full list in its original order; every filter pass starts from it and row numbers are taken
     * from it.
     */
    private ArrayList<AnsweredQuestion> questionData;
    private AnsweredQuestion clickedQuestion;
    private boolean isExam;
    private ExamTypes examType;
    private boolean randomAnswersOrder;
    private boolean isResult;
    private boolean fromFavourities;
    /**
     * Rows currently shown, held as a separate list that has the same elements as questionData
     * while no filter applies.
     */
    private ArrayList<AnsweredQuestion> filteredQuestions;

    /**
     * One entry per shown row, holding the number of its section; setData keeps it parallel to
     * filteredQuestions.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Sections in row order, each starting at startPosition.
     */
    private List<Section> sections = new ArrayList<>();

    /**
     * Caches the child views of one row layout so a recycled row does not search for them again.
     */
    static class ViewHolder {
        private TextView titleView;
        private TextView textView;
        private TextView numberView;
        private Button answeredQuestionView;
        private TextView sectionView;
        private SwipeLayout detailsQuestionSwipeLayout;
        private RelativeLayout detailsQuestionLayout, titleQLayout;
        private ImageView arrowQImage, removeQuestion;
        private LinearLayout removeQLayout;
    }

    public QuestionAdapter(Context context, ArrayList<AnsweredQuestion> questionData, boolean isExam, ExamTypes examType, boolean randomAnswersOrder,
                           boolean isResult, boolean fromFavourities) {
        super();
        this.context = context;
        this.isExam = isExam;
        this.examType = examType;
        this.randomAnswersOrder = randomAnswersOrder;
        this.isResult = isResult;
        this.fromFavourities = fromFavourities;
        // With null data both lists stay null until getCount creates an empty shown list, and
        // sections stay empty.
        if(questionData != null) {
            this.questionData = questionData;
            filteredQuestions = new ArrayList<>();
            filteredQuestions.addAll(questionData);
            setData(questionData);
        }
    }

    /**
     * childsVisible is the expanded state of a favourites group; it starts false, so groups open
     * collapsed.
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
    private class Item {
        public int sectionNumber;
        public String name;
    }

    /**
     * Groups by the text "year term": a new section starts whenever a row's header differs from
     * the previous row's, so equal headers merge only when adjacent. Rows [2019 A, 2019 A, 2020 B]
     * give sections starting at 0 and 2 and section numbers 0, 0, 1. Since lastHeader starts null,
     * row 0 always opens section 0; a null question gets an empty header.
     */
    public void setData(ArrayList<AnsweredQuestion> questions) {
        if(questions != null) {
            String lastHeader = null;
            int sectionCount = -1;
            for (int i = 0; i < questions.size(); i++) {
                String header = "";
                Item item = new Item();
                if(questions.get(i) != null) {
                    item.name = String.format("%s %s", questions.get(i).getQuestion().getYear(),
                            questions.get(i).getQuestion().getTerm());
                    header = item.name;
                } else {
                    item.name = "";
                }
                if (!header.equals(lastHeader)) {
                    sectionCount++;

                    Section section = new Section();
                    section.header = header;
                    section.startPosition = i;
                    section.sectionNumber = sectionCount;
                    section.childsVisible = false;
                    sections.add(section);

                    lastHeader = header;
                }
                item.sectionNumber = sectionCount;
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Created lazily for an adapter built with null data, so the list sees zero rows.
        if(filteredQuestions == null) {
            filteredQuestions = new ArrayList<>();
            if(questionData != null)
                filteredQuestions.addAll(questionData);
        }
        return filteredQuestions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AnsweredQuestion getItem(int position) {
        return filteredQuestions.get(position);
    }

    private ViewHolder createViewHolder(View rowView) {
        ViewHolder holder = new ViewHolder();
        holder.titleView = rowView.findViewById(R.id.titleOfQuestionField);
        holder.textView = rowView.findViewById(R.id.textOfQuestionField);
        holder.numberView = rowView.findViewById(R.id.numberOfQuestionField);
        holder.answeredQuestionView = rowView.findViewById(R.id.numberOfQuestionAnsweredButton);
        holder.sectionView = rowView.findViewById(R.id.titleOfSection);
        holder.titleQLayout = rowView.findViewById(R.id.titleQLayout);
        holder.detailsQuestionSwipeLayout = rowView.findViewById(R.id.detailsQuestionSwipeLayout);
        holder.detailsQuestionLayout = rowView.findViewById(R.id.detailsQuestionLayout);
        holder.arrowQImage = rowView.findViewById(R.id.arrowQImage);
        holder.removeQuestion = rowView.findViewById(R.id.removeQuestion);
        holder.removeQLayout = rowView.findViewById(R.id.removeQLayout);
        return holder;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        ViewHolder holder;
        if(rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.question_for_list, null);
            holder = createViewHolder(rowView);
            rowView.setTag(holder);
        }
        else {
            holder = (ViewHolder) rowView.getTag();
            // A recycled view without a tag gets a new holder, which is not stored back on the
            // view.
            if(holder == null)
                holder = createViewHolder(rowView);
        }

        // Favourites browsing only: details follow the section's expanded state, and the first row
        // of each section carries the group header whose click flips that state and redraws the
        // list.
        if(fromFavourities && !isExam && !isResult) {
            holder.removeQLayout.setVisibility(View.VISIBLE);
            holder.removeQuestion.setVisibility(View.VISIBLE);
            holder.arrowQImage.setVisibility(View.VISIBLE);
            int section = getSectionForPosition(position);
            if(sections.get(section).childsVisible) {
                holder.detailsQuestionSwipeLayout.setVisibility(View.VISIBLE);
                holder.arrowQImage.setImageResource(R.drawable.strzalka_white);
            } else {
                holder.detailsQuestionSwipeLayout.setVisibility(View.GONE);
                holder.arrowQImage.setImageResource(R.drawable.strzalka_white_dol);

            }
            // Hidden first because the view may be recycled from a row that started a section.
            holder.titleQLayout.setVisibility(View.GONE);
            for(final Section s : sections) {
                if(s.startPosition == position) {
                    holder.titleQLayout.setVisibility(View.VISIBLE);
                    holder.titleView.setText(s.header);
                    holder.titleQLayout.setOnClickListener(v -> {
                        s.childsVisible = !s.childsVisible;
                        notifyDataSetChanged();
                    });
                    break;
                }
            }
        }

        // The number is the 1-based index in the full list, found with equals, falling back to
        // position + 1. For example, when a filter leaves only the fifth question of questionData,
        // it is shown at position 0 but numbered 5.
        final AnsweredQuestion question = filteredQuestions.get(position);
        String numberText = String.valueOf(position + 1);
        for(int i=0; i<questionData.size(); i++) {
            if(questionData.get(i).equals(question)) {
                numberText = String.valueOf(i+1);
                break;
            }
        }
        if(question != null) {

            // Unmarking a favourite removes the question from both lists. Sections are then
            // cleared before rebuilding from the shown rows, because setData appends.
            holder.removeQuestion.setOnClickListener(v -> {
                if(FavUtils.isFavourite(context, question.getQuestion().getId())) {
                    FavUtils.setFavourite(context, question.getQuestion().getId(), false);
                    questionData.remove(question);
                    filteredQuestions.remove(question);
                    items.clear();
                    sections.clear();
                    setData(filteredQuestions);
                    notifyDataSetChanged();
                }
            });
            // Title is year, term, the localized number label and the question number; in learning
            // mode a question whose correct answers include Answer.X is also marked as cancelled.
            StringBuilder text = new StringBuilder();
            text.append(question.getQuestion().getYear());
            text.append(" ");
            text.append(question.getQuestion().getTerm());
            text.append(" ");
            text.append(context.getString(R.string.question_number));
            text.append(" ");
            text.append(question.getQuestion().getNum());
            if(!isExam && !isResult) {
                if(question.getCorrectAnswer().contains(Answer.X)) {
                    text.append(" ");
                    text.append(context.getString(R.string.canceled));
                }
            }
            holder.titleView.setText(text.toString());
            EditTextUtils.setTextFormHtml(holder.textView, question.getQuestion().getQuestion());
            holder.numberView.setText(numberText);
            holder.answeredQuestionView.setText(numberText);
            int wrongAnswerColor = ContextCompat.getColor(context, R.color.wrong_answer);
            int correctAnswerColor = ContextCompat.getColor(context, R.color.correct_answer);
            int noAnswerColor = ContextCompat.getColor(context, R.color.no_answer);
            // Result mode colours the number button: correct when the given answer is among the
            // correct ones, the no-answer style when nothing was chosen, otherwise wrong.
            if(isResult) {
                holder.numberView.setVisibility(View.INVISIBLE);
                holder.answeredQuestionView.setVisibility(View.VISIBLE);
                if(question.getCorrectAnswer().contains(question.getAnswer())) {
                    holder.answeredQuestionView.setBackgroundResource(R.drawable.rectangle_button_correct);
                    holder.answeredQuestionView.setTextColor(correctAnswerColor);
                } else {
                    if(question.getAnswer() == Answer.NONE) {
                        holder.answeredQuestionView.setBackgroundResource(R.drawable.rectangle_button_no_answer);
                        holder.answeredQuestionView.setTextColor(noAnswerColor);
                    } else {
                        holder.answeredQuestionView.setBackgroundResource(R.drawable.rectangle_button_wrong);
                        holder.answeredQuestionView.setTextColor(wrongAnswerColor);
                    }
                }
            }
            else if(!isExam) {
                // Learning mode shows no number at all.
                holder.answeredQuestionView.setVisibility(View.GONE);
                holder.numberView.setVisibility(View.GONE);
            }
            else {
                // Exam mode shows the plain number until the question is answered, then the button
                // with the same number.
                if(question.getAnswer() == Answer.NONE) {
                    holder.answeredQuestionView.setVisibility(View.INVISIBLE);
                    holder.numberView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.numberView.setVisibility(View.INVISIBLE);
                    holder.answeredQuestionView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The lambda needs an effectively final copy; it parses back to an int because it is
        // always built from one.
        final String localNumberText = numberText;
        // Reads the question by position at click time and keeps it in clickedQuestion for
        // getClickedQuestion.
        View.OnClickListener clickListener = v -> {
                clickedQuestion = filteredQuestions.get(position);
                Bundle args = new Bundle();
                args.putBoolean("isExam", isExam);
                args.putSerializable("examType", examType);
                args.putBoolean("randomAnswers", randomAnswersOrder);
                args.putParcelable("question", clickedQuestion);
                args.putInt("questionLocalNumber", Integer.parseInt(localNumberText));
                args.putBoolean("isResult", isResult);
                QuestionFragment fragment = QuestionFragment.newInstace(args);
                NavigateActivity activity = (NavigateActivity)context;
                // Favourites lists are opened at the first level, so their question opens at
                // SECOND; other lists open it at THIRD.
                if(questionFromFavourities()) {
                    activity.navigate(fragment, NavigationLevel.SECOND);
                } else {
                    activity.navigate(fragment, NavigationLevel.THIRD);
                }
        };
        holder.detailsQuestionLayout.setOnClickListener(clickListener);
        // Section titles appear only in learning mode, on the first row of each section; exam and
        // result lists never show them.
        holder.sectionView.setVisibility(View.GONE);
        if(isExam || isResult)
            return rowView;
        for(Section s : sections) {
            if(s.startPosition == position) {
                holder.sectionView.setVisibility(View.VISIBLE);
                holder.sectionView.setText(s.header);
                break;
            }
        }
        return rowView;
    }

    public boolean questionFromFavourities() {
        return fromFavourities && !isResult;
    }

    /**
     * Selection events are accepted and ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * An index past the last section is returned unchanged instead of failing.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if(sections.size() <= sectionIndex)
            return sectionIndex;
        return sections.get(sectionIndex).startPosition;
    }

    /**
     * A position past the last item is returned unchanged instead of failing.
     */
    @Override
    public int getSectionForPosition(int position) {
        if(items.size() <= position)
            return position;
        return items.get(position).sectionNumber;
    }

    /**
     * Created once and reused, so prev persists between filter passes.
     */
    @Override
    public Filter getFilter() {
        if(filter == null)
            filter = new Filter() {
                CharSequence prev = null;
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A constraint equal to the last published one yields null, which
                    // publishResults skips, leaving the current rows in place.
                    if(prev == constraint || (prev != null && prev.equals(constraint)))
                        return null;
                    if(constraint == null)
                        constraint = "";
                    // Filled here, off the main thread, and shown only by publishResults, as
                    // getCount and getView read filteredQuestions on the main thread.
                    ArrayList<AnsweredQuestion> filtered = new ArrayList<>();
                    // An empty constraint restores the full list; otherwise a row matches when its
                    // lowercased text contains the lowercased constraint or its number contains
                    // it, so "12" matches questions 12, 112 and 120.
                    if (constraint.equals("")) {
                        filtered.addAll(questionData);
                    } else {
                        for (AnsweredQuestion question : questionData) {
                            String sConstraint = constraint.toString().toLowerCase();
                            String qQuestion = question.getQuestion().getQuestion().toLowerCase();
                            if (qQuestion.contains(sConstraint) || String.valueOf(question.getQuestion().getNum()).contains(sConstraint))
                                filtered.add(question);
                        }
                    }

                    FilterResults results = new FilterResults();
                    results.values = filtered;
                    results.count = filtered.size();
                    return results;
                }
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // prev changes only here, once the rows are actually replaced, and sections
                    // are rebuilt from the shown rows so their start positions match what the list
                    // displays.
                    if(results != null && results.values != null) {
                        filteredQuestions = (ArrayList<AnsweredQuestion>) results.values;
                        this.prev = constraint;
                        items.clear();
                        sections.clear();
                        setData(filteredQuestions);
                        notifyDataSetChanged();
                    }
                }
            };
        return filter;
    }
    private Filter filter;

    /**
     * Returns Section objects, whose toString gives the header text.
     */
    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    public AnsweredQuestion getClickedQuestion() { return clickedQuestion; }

    public void setClickedQuestion(AnsweredQuestion clickedQuestion) { this.clickedQuestion = clickedQuestion; }

    public ArrayList<AnsweredQuestion> getQuestionData() { return questionData; }

    /**
     * questions must not be null, since addAll rejects null. Sections and items are rebuilt for the
     * new rows; a section that was open stays open.
     */
    public void setQuestionData(ArrayList<AnsweredQuestion> questions) {
        // Lists missing because the adapter was built with null data are created here.
        if(this.questionData == null)
            this.questionData = new ArrayList<>();
        questionData.clear();
        questionData.addAll(questions);
        if(this.filteredQuestions == null)
            this.filteredQuestions = new ArrayList<>();
        filteredQuestions.clear();
        filteredQuestions.addAll(questions);
        // Old sections are kept only to carry their open state over: if "2019 A" was open, the
        // rebuilt "2019 A" section opens again, and a section matching no old header stays closed.
        List<Section> old = new ArrayList<>(sections);
        items.clear();
        sections.clear();
        setData(filteredQuestions);
        for (Section s : sections)
            for (Section o : old)
                s.childsVisible |= o.childsVisible && o.header.equals(s.header);
    }

    /**
     * Only changes the flag; shown rows change on the next redraw, as no notifyDataSetChanged runs
     * here.
     */
    public void setIsResult(boolean isResult) { this.isResult = isResult; }

}
