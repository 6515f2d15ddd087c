/*
 * Wraps the composer_layout resource, a LinearLayout root holding a WebView, in an object that
 * exposes both views as fields. inflate builds the view tree detached, adds it to the parent only
 * when asked, then passes the root to bind, which finds the WebView by id and either returns a
 * binding or throws naming the missing id.
 */
package com.galritec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritec.R;

public final class ComposerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout composerLayout;

  @NonNull
  public final WebView fullContainerSuscriptor;

  private ComposerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout composerLayout, @NonNull WebView fullContainerSuscriptor) {
    this.rootView = rootView;
    this.composerLayout = composerLayout;
    this.fullContainerSuscriptor = fullContainerSuscriptor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the returned View is
    // the layout's own root rather than the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.composer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the shared error path, where id still holds
    // the resource id that was being searched.
    missingId: {
      // The root itself serves as composerLayout, so this field and getRoot return the same
      // object; a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout composerLayout = (LinearLayout) rootView;

      id = R.id.full_container_suscriptor;
      WebView fullContainerSuscriptor = ViewBindings.findChildViewById(rootView, id);
      if (fullContainerSuscriptor == null) {
        break missingId;
      }

      return new ComposerLayoutBinding((LinearLayout) rootView, composerLayout,
          fullContainerSuscriptor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
