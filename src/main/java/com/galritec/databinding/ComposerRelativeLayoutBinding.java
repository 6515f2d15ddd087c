/*
 * Wraps composer_relative_layout, whose only bound view is its RelativeLayout root. inflate
 * creates the tree detached, adds it to the parent only when asked, and hands it to bind, which
 * just checks and casts the root. Since there are no child lookups, this binding has no missing-id
 * error path.
 */
package com.galritec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galritec.R;

public final class ComposerRelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout composerRelativeLayout;

  private ComposerRelativeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout composerRelativeLayout) {
    this.rootView = rootView;
    this.composerRelativeLayout = composerRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposerRelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposerRelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root itself, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.composer_relative_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposerRelativeLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null in both fields, so a null root is
    // rejected here with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as composerRelativeLayout; a root of any other view type throws a
    // ClassCastException.
    RelativeLayout composerRelativeLayout = (RelativeLayout) rootView;

    return new ComposerRelativeLayoutBinding((RelativeLayout) rootView, composerRelativeLayout);
  }
}
