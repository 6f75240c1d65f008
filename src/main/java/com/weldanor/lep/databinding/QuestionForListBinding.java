/*
 * Gives typed, final, non-null references to the children of a view inflated from the
 * question_for_list layout, so callers need not look them up again. Control runs from either
 * inflate overload into bind, or straight into bind for a view inflated elsewhere; bind resolves
 * each required id, then hands every found child to the private constructor. If any id is absent,
 * bind throws NullPointerException naming that id and no binding is made. getRoot returns the root
 * passed to bind, which must be a LinearLayout.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.weldanor.lep.R;

public final class QuestionForListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowQImage;

  @NonNull
  public final RelativeLayout detailsQuestionLayout;

  @NonNull
  public final SwipeLayout detailsQuestionSwipeLayout;

  @NonNull
  public final Button numberOfQuestionAnsweredButton;

  @NonNull
  public final TextView numberOfQuestionField;

  @NonNull
  public final LinearLayout removeQLayout;

  @NonNull
  public final ImageView removeQuestion;

  @NonNull
  public final TextView textOfQuestionField;

  @NonNull
  public final TextView titleOfQuestionField;

  @NonNull
  public final TextView titleOfSection;

  @NonNull
  public final RelativeLayout titleQLayout;

  private QuestionForListBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowQImage,
      @NonNull RelativeLayout detailsQuestionLayout,
      @NonNull SwipeLayout detailsQuestionSwipeLayout,
      @NonNull Button numberOfQuestionAnsweredButton, @NonNull TextView numberOfQuestionField,
      @NonNull LinearLayout removeQLayout, @NonNull ImageView removeQuestion,
      @NonNull TextView textOfQuestionField, @NonNull TextView titleOfQuestionField,
      @NonNull TextView titleOfSection, @NonNull RelativeLayout titleQLayout) {
    this.rootView = rootView;
    this.arrowQImage = arrowQImage;
    this.detailsQuestionLayout = detailsQuestionLayout;
    this.detailsQuestionSwipeLayout = detailsQuestionSwipeLayout;
    this.numberOfQuestionAnsweredButton = numberOfQuestionAnsweredButton;
    this.numberOfQuestionField = numberOfQuestionField;
    this.removeQLayout = removeQLayout;
    this.removeQuestion = removeQuestion;
    this.textOfQuestionField = textOfQuestionField;
    this.titleOfQuestionField = titleOfQuestionField;
    this.titleOfSection = titleOfSection;
    this.titleQLayout = titleQLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionForListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout attributes on
    // the root element are not turned into params; use the other overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than the
    // parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.question_for_list, parent, false);
    if (attachToParent) {
      // Attaching is done by hand instead; attachToParent true with a null parent throws
      // NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionForListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break out of this labeled block skips the return below and falls through to the throw,
    // with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.arrowQImage;
      // findChildViewById searches below rootView and yields null rather than throwing, so each
      // null result is turned into a break.
      ImageView arrowQImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowQImage == null) {
        break missingId;
      }

      id = R.id.detailsQuestionLayout;
      RelativeLayout detailsQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsQuestionLayout == null) {
        break missingId;
      }

      id = R.id.detailsQuestionSwipeLayout;
      SwipeLayout detailsQuestionSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsQuestionSwipeLayout == null) {
        break missingId;
      }

      id = R.id.numberOfQuestionAnsweredButton;
      Button numberOfQuestionAnsweredButton = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionAnsweredButton == null) {
        break missingId;
      }

      id = R.id.numberOfQuestionField;
      TextView numberOfQuestionField = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionField == null) {
        break missingId;
      }

      id = R.id.removeQLayout;
      LinearLayout removeQLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeQLayout == null) {
        break missingId;
      }

      id = R.id.removeQuestion;
      ImageView removeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (removeQuestion == null) {
        break missingId;
      }

      id = R.id.textOfQuestionField;
      TextView textOfQuestionField = ViewBindings.findChildViewById(rootView, id);
      if (textOfQuestionField == null) {
        break missingId;
      }

      id = R.id.titleOfQuestionField;
      TextView titleOfQuestionField = ViewBindings.findChildViewById(rootView, id);
      if (titleOfQuestionField == null) {
        break missingId;
      }

      id = R.id.titleOfSection;
      TextView titleOfSection = ViewBindings.findChildViewById(rootView, id);
      if (titleOfSection == null) {
        break missingId;
      }

      id = R.id.titleQLayout;
      RelativeLayout titleQLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleQLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all
      // children were found.
      return new QuestionForListBinding((LinearLayout) rootView, arrowQImage, detailsQuestionLayout,
          detailsQuestionSwipeLayout, numberOfQuestionAnsweredButton, numberOfQuestionField,
          removeQLayout, removeQuestion, textOfQuestionField, titleOfQuestionField, titleOfSection,
          titleQLayout);
    }
    // getResourceName returns the full package:type/entry form, for example one ending in
    // id/titleQLayout, and itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
