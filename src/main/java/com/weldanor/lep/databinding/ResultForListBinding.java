/*
 * Holds typed, final references to the children of a view inflated from the result_for_list
 * layout. Either inflate overload inflates without attaching, optionally adds the root to the
 * parent, then delegates to bind; bind may also be called directly on a view inflated elsewhere.
 * bind resolves eight child ids in a fixed order and builds the binding only when all are found,
 * otherwise it throws NullPointerException naming the first missing id. The root must be a
 * LinearLayout.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ResultForListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView dataField;

  @NonNull
  public final SwipeLayout detailsResultLayout;

  @NonNull
  public final LinearLayout removeLayout;

  @NonNull
  public final ImageView removeResult;

  @NonNull
  public final TextView resultField;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleOfResult;

  /**
   * Reachable only from bind, so every field is set to a child that was found non-null.
   */
  private ResultForListBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView dataField, @NonNull SwipeLayout detailsResultLayout,
      @NonNull LinearLayout removeLayout, @NonNull ImageView removeResult,
      @NonNull TextView resultField, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleOfResult) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.dataField = dataField;
    this.detailsResultLayout = detailsResultLayout;
    this.removeLayout = removeLayout;
    this.removeResult = removeResult;
    this.resultField = resultField;
    this.titleLayout = titleLayout;
    this.titleOfResult = titleOfResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultForListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.result_for_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultForListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id set to the failed lookup and skips the return, reaching
    // the throw.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.dataField;
      TextView dataField = ViewBindings.findChildViewById(rootView, id);
      if (dataField == null) {
        break missingId;
      }

      id = R.id.detailsResultLayout;
      SwipeLayout detailsResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsResultLayout == null) {
        break missingId;
      }

      id = R.id.removeLayout;
      LinearLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeLayout == null) {
        break missingId;
      }

      id = R.id.removeResult;
      ImageView removeResult = ViewBindings.findChildViewById(rootView, id);
      if (removeResult == null) {
        break missingId;
      }

      id = R.id.resultField;
      TextView resultField = ViewBindings.findChildViewById(rootView, id);
      if (resultField == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleOfResult;
      TextView titleOfResult = ViewBindings.findChildViewById(rootView, id);
      if (titleOfResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ResultForListBinding((LinearLayout) rootView, arrowImage, dataField,
          detailsResultLayout, removeLayout, removeResult, resultField, titleLayout, titleOfResult);
    }
    // Resolves the numeric id to its full resource name for the message, for example one ending in
    // id/titleOfResult.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a child thus fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
