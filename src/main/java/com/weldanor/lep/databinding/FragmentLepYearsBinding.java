/*
 * Binds the years layout: a scroll view holding a banner text and a linear layout. bind finds both
 * children by ID and throws a NullPointerException naming the first one that is absent. The
 * inflate methods load the layout unattached and pass its root to bind.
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

public final class FragmentLepYearsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView doctorExamBannerText;

  @NonNull
  public final LinearLayout lepYearsMainLayout;

  private FragmentLepYearsBinding(@NonNull ScrollView rootView,
      @NonNull TextView doctorExamBannerText, @NonNull LinearLayout lepYearsMainLayout) {
    this.rootView = rootView;
    this.doctorExamBannerText = doctorExamBannerText;
    this.lepYearsMainLayout = lepYearsMainLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLepYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and added to parent only when attachToParent is set;
   * parent must then be non-null.
   */
  @NonNull
  public static FragmentLepYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lep_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLepYearsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error names the child that was not found.
    int id;
    missingId: {
      id = R.id.doctorExamBannerText;
      TextView doctorExamBannerText = ViewBindings.findChildViewById(rootView, id);
      if (doctorExamBannerText == null) {
        break missingId;
      }

      id = R.id.lep_years_main_layout;
      LinearLayout lepYearsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (lepYearsMainLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws.
      return new FragmentLepYearsBinding((ScrollView) rootView, doctorExamBannerText,
          lepYearsMainLayout);
    }
    // Reached only through a break; getResourceName turns the failing ID into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
