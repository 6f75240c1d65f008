/*
 * Binds the terms layout: a scroll view holding a banner text and a linear layout. bind checks
 * both children by ID, in that order, and throws a NullPointerException naming the first one
 * missing. The inflate methods load the layout unattached and hand its root to bind.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class FragmentLepTermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView doctorExamBannerTextTerms;

  @NonNull
  public final LinearLayout lepTermsMainLayout;

  private FragmentLepTermsBinding(@NonNull ScrollView rootView,
      @NonNull TextView doctorExamBannerTextTerms, @NonNull LinearLayout lepTermsMainLayout) {
    this.rootView = rootView;
    this.doctorExamBannerTextTerms = doctorExamBannerTextTerms;
    this.lepTermsMainLayout = lepTermsMainLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLepTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static FragmentLepTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lep_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLepTermsBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so a failure can report which view was missing.
    int id;
    missingId: {
      id = R.id.doctorExamBannerTextTerms;
      TextView doctorExamBannerTextTerms = ViewBindings.findChildViewById(rootView, id);
      if (doctorExamBannerTextTerms == null) {
        break missingId;
      }

      id = R.id.lep_terms_main_layout;
      LinearLayout lepTermsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (lepTermsMainLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws.
      return new FragmentLepTermsBinding((ScrollView) rootView, doctorExamBannerTextTerms,
          lepTermsMainLayout);
    }
    // Reached only through a break; the resource name of the failing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
