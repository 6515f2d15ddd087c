/*
 * Wraps composer_layout_test, a LinearLayout root holding two buttons and a text label, in an
 * object with one field per view. inflate creates the tree detached, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent.
 */
package com.galritec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritec.R;

public final class ComposerLayoutTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeMessage;

  @NonNull
  public final Button btnSendToReactNative;

  @NonNull
  public final TextView textLabel;

  private ComposerLayoutTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeMessage, @NonNull Button btnSendToReactNative,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.btnChangeMessage = btnChangeMessage;
    this.btnSendToReactNative = btnSendToReactNative;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposerLayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposerLayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.composer_layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposerLayoutTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the first missing view; for
    // example, if btnSendToReactNative is absent, the exception cites that id and textLabel is
    // never searched for.
    missingId: {
      id = R.id.btnChangeMessage;
      Button btnChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMessage == null) {
        break missingId;
      }

      id = R.id.btnSendToReactNative;
      Button btnSendToReactNative = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToReactNative == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children are found, so a root of
      // another type fails with a ClassCastException at this point.
      return new ComposerLayoutTestBinding((LinearLayout) rootView, btnChangeMessage,
          btnSendToReactNative, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
