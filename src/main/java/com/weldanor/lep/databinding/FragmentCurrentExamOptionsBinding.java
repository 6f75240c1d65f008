/*
 * Binds the exam-options layout. It covers banner texts and an image, the exam-kind,
 * question-count and random-order buttons with their labels, a random-order checkbox and a scroll
 * view. bind checks eleven child IDs in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming it. The twelfth field, lepYearsMainLayout, is the root itself and is
 * not looked up. The inflate methods load the layout without attaching it and pass the root to
 * bind.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class FragmentCurrentExamOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ExamKindText;

  @NonNull
  public final TextView doctorExamBannerText;

  @NonNull
  public final Button examKindButton;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout lepYearsMainLayout;

  @NonNull
  public final Button questionCountButton;

  @NonNull
  public final TextView questionCountText;

  @NonNull
  public final Button randomOrderButton;

  @NonNull
  public final TextView randomOrderText;

  @NonNull
  public final CheckBox randomQuestionOrder;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView startBanner;

  @NonNull
  public final TextView startBannerText;

  private FragmentCurrentExamOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ExamKindText, @NonNull TextView doctorExamBannerText,
      @NonNull Button examKindButton, @NonNull RelativeLayout lepYearsMainLayout,
      @NonNull Button questionCountButton, @NonNull TextView questionCountText,
      @NonNull Button randomOrderButton, @NonNull TextView randomOrderText,
      @NonNull CheckBox randomQuestionOrder, @NonNull ScrollView scroll,
      @NonNull ImageView startBanner, @NonNull TextView startBannerText) {
    this.rootView = rootView;
    this.ExamKindText = ExamKindText;
    this.doctorExamBannerText = doctorExamBannerText;
    this.examKindButton = examKindButton;
    this.lepYearsMainLayout = lepYearsMainLayout;
    this.questionCountButton = questionCountButton;
    this.questionCountText = questionCountText;
    this.randomOrderButton = randomOrderButton;
    this.randomOrderText = randomOrderText;
    this.randomQuestionOrder = randomQuestionOrder;
    this.scroll = scroll;
    this.startBanner = startBanner;
    this.startBannerText = startBannerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static FragmentCurrentExamOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind sees the layout's own root, then adds it to parent only when
   * attachToParent is true; in that case parent must not be null.
   */
  @NonNull
  public static FragmentCurrentExamOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_current_exam_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentExamOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when one fails the labelled block is left with id naming that
    // view.
    int id;
    missingId: {
      id = R.id.ExamKindText;
      TextView ExamKindText = ViewBindings.findChildViewById(rootView, id);
      if (ExamKindText == null) {
        break missingId;
      }

      id = R.id.doctorExamBannerText;
      TextView doctorExamBannerText = ViewBindings.findChildViewById(rootView, id);
      if (doctorExamBannerText == null) {
        break missingId;
      }

      id = R.id.examKindButton;
      Button examKindButton = ViewBindings.findChildViewById(rootView, id);
      if (examKindButton == null) {
        break missingId;
      }

      // No lookup: the root itself serves as this layout, so it adds no check and can never be the
      // ID reported as missing.
      RelativeLayout lepYearsMainLayout = (RelativeLayout) rootView;

      id = R.id.questionCountButton;
      Button questionCountButton = ViewBindings.findChildViewById(rootView, id);
      if (questionCountButton == null) {
        break missingId;
      }

      id = R.id.questionCountText;
      TextView questionCountText = ViewBindings.findChildViewById(rootView, id);
      if (questionCountText == null) {
        break missingId;
      }

      id = R.id.randomOrderButton;
      Button randomOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (randomOrderButton == null) {
        break missingId;
      }

      id = R.id.randomOrderText;
      TextView randomOrderText = ViewBindings.findChildViewById(rootView, id);
      if (randomOrderText == null) {
        break missingId;
      }

      id = R.id.randomQuestionOrder;
      CheckBox randomQuestionOrder = ViewBindings.findChildViewById(rootView, id);
      if (randomQuestionOrder == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.startBanner;
      ImageView startBanner = ViewBindings.findChildViewById(rootView, id);
      if (startBanner == null) {
        break missingId;
      }

      id = R.id.startBannerText;
      TextView startBannerText = ViewBindings.findChildViewById(rootView, id);
      if (startBannerText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws if the layout's root has another type.
      return new FragmentCurrentExamOptionsBinding((RelativeLayout) rootView, ExamKindText,
          doctorExamBannerText, examKindButton, lepYearsMainLayout, questionCountButton,
          questionCountText, randomOrderButton, randomOrderText, randomQuestionOrder, scroll,
          startBanner, startBannerText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
