/*
 * A menu bar built from the menu layout that marks one of four selectable buttons as chosen by
 * disabling it and re-enabling the others. Every button in the id list sends its clicks to
 * onClick, which updates the choice and then passes the clicked id to the registered
 * OnMenuItemClick. The public setters, and the constructor taking an id, choose an item without
 * calling the listener. previousView carries the last chosen button from one call to the next.
 */
package com.weldanor.lep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldanor.lep.MenuListener;
import com.weldanor.lep.R;

public class MenuView extends LinearLayout implements View.OnClickListener {
    private int selectedMenuColor= R.color.selected_menu;
    private View previousView;
    private Button bExam, bQuestions, bResults, bFavourities;
    private OnMenuItemClick onMenuItemClickListener =null ;
    private Context context;
    public MenuView(Context context) {
        super(context);
        inflate(context);
        this.context = context;
    }

    public MenuView(Context context, int choosenId) {
        super(context);
        inflate(context, choosenId);
        this.context = context;
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
        this.context = context;
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
        this.context = context;
    }
    private void inflate(Context context, int choosenId){
        View rootView = inflate(context, R.layout.menu, this);
        // Passing the close button's id as choosenId chooses the default item instead of the close
        // button.
        int closeId= rootView.findViewById(R.id.bClose).getId();
        // all menu buttons get this view as click listener; the four selectable ones are also kept
        int[] ids= new int[]{R.id.examsMenu, R.id.questionsMenu, R.id.resultsMenu, R.id.favouritiesMenu,
                R.id.bSettings, R.id.bInfo, R.id.bClose};
        for (int id : ids) {
            Button button = findViewById(id);
            button.setOnClickListener(this);
            if(id==R.id.examsMenu)this.bExam =button;
            else if(id==R.id.questionsMenu)this.bQuestions =button;
            else if(id==R.id.resultsMenu)this.bResults =button;
            else if(id==R.id.favouritiesMenu)this.bFavourities =button;
        }
        // An id of -1 means nothing is chosen. During construction previousView is still null, so
        // the last branch does nothing. For example, passing R.id.resultsMenu disables bResults
        // and stores it in previousView.
        if(choosenId!=-1&&choosenId!=closeId){
            View choosenView= findViewById(choosenId);
            setItemChoosen(choosenView);
        }else if(choosenId==closeId){
            // The fallback is looked up as a view id taken from MenuListener.CHOOSEN_DEFAULT.
            setItemChoosen( findViewById(MenuListener.CHOOSEN_DEFAULT));
        }else{
            if(previousView!=null)
            previousView.setEnabled(true);
        }
    }

    private void inflate(Context context){
        inflate(context, -1);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click neither changes the choice nor is reported.
        if(onMenuItemClickListener!=null) {
            setItemChoosen(v);
            onMenuItemClickListener.onMenuItemClick(v.getId());
        }
    }

    /**
     * Only the four selectable buttons can become chosen. Any other view, or null, just re-enables
     * the last choice and leaves previousView as it is. On the first choice, previousView is null
     * and this class has disabled nothing yet, so re-enabling is skipped.
     */
    private void setItemChoosen(View v){
        if(v!=null&&(v.equals(bExam)||v.equals(bQuestions)||v.equals(bResults)||v.equals(bFavourities))){
            if(previousView!=null) {
                previousView.setEnabled(true);
                bExam.setEnabled(true);
                bQuestions.setEnabled(true);
                bResults.setEnabled(true);
                bFavourities.setEnabled(true);
            }
            v.setEnabled(false);
            previousView= v;
        }else if(previousView!=null) {
            previousView.setEnabled(true);
        }
    }
    public void setOnMenuItemClickListener(OnMenuItemClick onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }
    /**
     * These setters change the choice without calling the listener.
     */
    public void setExamMenuButtonChosen(){
        setItemChoosen(bExam);
    }
    public void setQuestionsMenuButtonChosen(){
        setItemChoosen(bQuestions);
    }
    public void setResultsMenuButtonChosen(){
        setItemChoosen(bResults);
    }
    public void setFavouritiesMenuButtonChosen(){
        setItemChoosen(bFavourities);
    }

    public interface OnMenuItemClick{
        void onMenuItemClick(int idItemCaller);
    }
}
