/*
 * Binds the question-list layout: a linear layout holding the list view and the layout named
 * emptyFav. bind checks emptyFav first, then the list, and throws a NullPointerException naming
 * the first ID missing. The inflate methods load the layout unattached and pass its root to bind.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class FragmentListOfQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyFav;

  @NonNull
  public final ListView listViewQuestions;

  private FragmentListOfQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFav, @NonNull ListView listViewQuestions) {
    this.rootView = rootView;
    this.emptyFav = emptyFav;
    this.listViewQuestions = listViewQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOfQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentListOfQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_of_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOfQuestionsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.emptyFav;
      LinearLayout emptyFav = ViewBindings.findChildViewById(rootView, id);
      if (emptyFav == null) {
        break missingId;
      }

      id = R.id.listViewQuestions;
      ListView listViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (listViewQuestions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentListOfQuestionsBinding((LinearLayout) rootView, emptyFav,
          listViewQuestions);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
