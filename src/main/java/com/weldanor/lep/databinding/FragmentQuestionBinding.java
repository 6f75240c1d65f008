/*
 * Binds the fragment_question layout, whose root is a ScrollView, to typed fields for twenty-three
 * views: text views, plain views, two buttons, a RelativeLayout, a SubsamplingScaleImageView and
 * the root itself. The inflate overloads create the view tree and pass it to bind, which resolves
 * twenty-two children by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The remaining field reuses the root rather than a child. All
 * fields are final and set once in the private constructor, so a binding exists only when every
 * view was found.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.weldanor.lep.R;

public final class FragmentQuestionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Each group a to e has a letter and an answer TextView plus an underline typed only as View,
     * so callers can use no subclass methods on the underline.
     */
    @NonNull
    public final TextView aAnswer;

    @NonNull
    public final TextView aLetter;

    @NonNull
    public final View aUnderline;

    @NonNull
    public final TextView bAnswer;

    @NonNull
    public final TextView bLetter;

    @NonNull
    public final View bUnderline;

    @NonNull
    public final TextView cAnswer;

    @NonNull
    public final TextView cLetter;

    @NonNull
    public final View cUnderline;

    @NonNull
    public final TextView canceledDescription;

    @NonNull
    public final TextView dAnswer;

    @NonNull
    public final TextView dLetter;

    @NonNull
    public final View dUnderline;

    @NonNull
    public final TextView eAnswer;

    @NonNull
    public final TextView eLetter;

    @NonNull
    public final View eUnderline;

    @NonNull
    public final Button nextQuestionButton;

    @NonNull
    public final Button previousQuestionButton;

    @NonNull
    public final RelativeLayout questionBackground;

    /**
     * Same object as the rootView returned by getRoot, not a separate child; changing one field's
     * reference is impossible since both are final.
     */
    @NonNull
    public final ScrollView questionBackgroundScroll;

    /**
     * Declared with a library class; the layout must place this exact type at questionPicture, or
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SubsamplingScaleImageView questionPicture;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView questionTitle;

    /**
     * Private, so bind is the only caller and every argument reaching it has already been
     * null-checked.
     */
    private FragmentQuestionBinding(@NonNull ScrollView rootView, @NonNull TextView aAnswer,
            @NonNull TextView aLetter, @NonNull View aUnderline, @NonNull TextView bAnswer,
            @NonNull TextView bLetter, @NonNull View bUnderline, @NonNull TextView cAnswer,
            @NonNull TextView cLetter, @NonNull View cUnderline,
            @NonNull TextView canceledDescription, @NonNull TextView dAnswer,
            @NonNull TextView dLetter, @NonNull View dUnderline, @NonNull TextView eAnswer,
            @NonNull TextView eLetter, @NonNull View eUnderline,
            @NonNull Button nextQuestionButton, @NonNull Button previousQuestionButton,
            @NonNull RelativeLayout questionBackground,
            @NonNull ScrollView questionBackgroundScroll,
            @NonNull SubsamplingScaleImageView questionPicture, @NonNull TextView questionText,
            @NonNull TextView questionTitle) {
        this.rootView = rootView;
        this.aAnswer = aAnswer;
        this.aLetter = aLetter;
        this.aUnderline = aUnderline;
        this.bAnswer = bAnswer;
        this.bLetter = bLetter;
        this.bUnderline = bUnderline;
        this.cAnswer = cAnswer;
        this.cLetter = cLetter;
        this.cUnderline = cUnderline;
        this.canceledDescription = canceledDescription;
        this.dAnswer = dAnswer;
        this.dLetter = dLetter;
        this.dUnderline = dUnderline;
        this.eAnswer = eAnswer;
        this.eLetter = eLetter;
        this.eUnderline = eUnderline;
        this.nextQuestionButton = nextQuestionButton;
        this.previousQuestionButton = previousQuestionButton;
        this.questionBackground = questionBackground;
        this.questionBackgroundScroll = questionBackgroundScroll;
        this.questionPicture = questionPicture;
        this.questionText = questionText;
        this.questionTitle = questionTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers get scrolling methods
     * without a cast.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the XML root's layout_ attributes have no container to resolve
        // against when the view is created.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater uses the parent only for layout parameters;
        // attaching is done explicitly below, which fails if attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Every break in this block skips the return and falls through to the throw below, with id
        // still set to the lookup that failed.
        missingId: {
            // Lookups run in this fixed order: if aLetter and questionTitle were both missing,
            // only aLetter is reported because the first failure ends the block.
            id = R.id.aAnswer;
            TextView aAnswer = ViewBindings.findChildViewById(rootView, id);
            if (aAnswer == null) {
                break missingId;
            }

            id = R.id.aLetter;
            TextView aLetter = ViewBindings.findChildViewById(rootView, id);
            if (aLetter == null) {
                break missingId;
            }

            id = R.id.aUnderline;
            View aUnderline = ViewBindings.findChildViewById(rootView, id);
            if (aUnderline == null) {
                break missingId;
            }

            id = R.id.bAnswer;
            TextView bAnswer = ViewBindings.findChildViewById(rootView, id);
            if (bAnswer == null) {
                break missingId;
            }

            id = R.id.bLetter;
            TextView bLetter = ViewBindings.findChildViewById(rootView, id);
            if (bLetter == null) {
                break missingId;
            }

            id = R.id.bUnderline;
            View bUnderline = ViewBindings.findChildViewById(rootView, id);
            if (bUnderline == null) {
                break missingId;
            }

            id = R.id.cAnswer;
            TextView cAnswer = ViewBindings.findChildViewById(rootView, id);
            if (cAnswer == null) {
                break missingId;
            }

            id = R.id.cLetter;
            TextView cLetter = ViewBindings.findChildViewById(rootView, id);
            if (cLetter == null) {
                break missingId;
            }

            id = R.id.cUnderline;
            View cUnderline = ViewBindings.findChildViewById(rootView, id);
            if (cUnderline == null) {
                break missingId;
            }

            id = R.id.canceledDescription;
            TextView canceledDescription = ViewBindings.findChildViewById(rootView, id);
            if (canceledDescription == null) {
                break missingId;
            }

            id = R.id.dAnswer;
            TextView dAnswer = ViewBindings.findChildViewById(rootView, id);
            if (dAnswer == null) {
                break missingId;
            }

            id = R.id.dLetter;
            TextView dLetter = ViewBindings.findChildViewById(rootView, id);
            if (dLetter == null) {
                break missingId;
            }

            id = R.id.dUnderline;
            View dUnderline = ViewBindings.findChildViewById(rootView, id);
            if (dUnderline == null) {
                break missingId;
            }

            id = R.id.eAnswer;
            TextView eAnswer = ViewBindings.findChildViewById(rootView, id);
            if (eAnswer == null) {
                break missingId;
            }

            id = R.id.eLetter;
            TextView eLetter = ViewBindings.findChildViewById(rootView, id);
            if (eLetter == null) {
                break missingId;
            }

            id = R.id.eUnderline;
            View eUnderline = ViewBindings.findChildViewById(rootView, id);
            if (eUnderline == null) {
                break missingId;
            }

            id = R.id.nextQuestionButton;
            Button nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
            if (nextQuestionButton == null) {
                break missingId;
            }

            id = R.id.previousQuestionButton;
            Button previousQuestionButton = ViewBindings.findChildViewById(rootView, id);
            if (previousQuestionButton == null) {
                break missingId;
            }

            id = R.id.questionBackground;
            RelativeLayout questionBackground = ViewBindings.findChildViewById(rootView, id);
            if (questionBackground == null) {
                break missingId;
            }

            // No lookup here: the scroll container is the root itself, so it is taken by cast and
            // passed to the constructor alongside rootView.
            ScrollView questionBackgroundScroll = (ScrollView) rootView;

            id = R.id.questionPicture;
            SubsamplingScaleImageView questionPicture = ViewBindings.findChildViewById(rootView, id);
            if (questionPicture == null) {
                break missingId;
            }

            id = R.id.questionText;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.questionTitle;
            TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionTitle == null) {
                break missingId;
            }

            // Casting again to ScrollView means a layout whose root is another type throws
            // ClassCastException, earlier at the questionBackgroundScroll cast.
            return new FragmentQuestionBinding((ScrollView) rootView, aAnswer, aLetter, aUnderline,
                    bAnswer, bLetter, bUnderline, cAnswer, cLetter, cUnderline, canceledDescription,
                    dAnswer, dLetter, dUnderline, eAnswer, eLetter, eUnderline, nextQuestionButton,
                    previousQuestionButton, questionBackground, questionBackgroundScroll,
                    questionPicture, questionText, questionTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing questionText gives a
        // message ending in id/questionText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
