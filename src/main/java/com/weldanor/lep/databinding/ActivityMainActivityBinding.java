/*
 * Holds typed references to the main activity layout's views, found by ID once at bind time. The
 * inflate methods load the layout and pass its root to bind. bind requires the content view,
 * accepts either frame being absent, and uses the root itself as the drawer.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class ActivityMainActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View content;

  @Nullable
  public final FrameLayout content2;

  @Nullable
  public final FrameLayout content3;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityMainActivityBinding(@NonNull DrawerLayout rootView, @NonNull View content,
      @Nullable FrameLayout content2, @Nullable FrameLayout content3,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.content = content;
    this.content2 = content2;
    this.content3 = content3;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind receives the layout's own root, then adds it to parent
   * only when asked. attachToParent true with a null parent throws.
   */
  @NonNull
  public static ActivityMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being checked so the error can name it; content is the only child checked here.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // content2 and content3 are optional and may be absent from the layout
      FrameLayout content2 = ViewBindings.findChildViewById(rootView, R.id.content2);

      FrameLayout content3 = ViewBindings.findChildViewById(rootView, R.id.content3);

      // The drawer is the root itself, so the root must be a DrawerLayout or the cast throws.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityMainActivityBinding((DrawerLayout) rootView, content, content2, content3,
          drawerLayout);
    }
    // Reached only by breaking out of the labelled block; getResourceName turns the numeric ID
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
