/*
 * Inflates or wraps the activity_configuration layout and gives typed access to its root
 * ConstraintLayout and its single required TextView. Both inflate overloads end in bind, which
 * either builds the binding or throws with the missing id's name, so any returned binding holds
 * non-null views.
 */
package com.selvovik.cortextv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovik.cortextv.R;

public final class ActivityConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAcceptPolicy;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private ActivityConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAcceptPolicy) {
    this.rootView = rootView;
    this.tvAcceptPolicy = tvAcceptPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent; the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_accept_policy;
      TextView tvAcceptPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptPolicy == null) {
        break missingId;
      }

      return new ActivityConfigurationBinding((ConstraintLayout) rootView, tvAcceptPolicy);
    }
    // Reached only through the break, with id still set to the failed lookup, so the message names
    // tv_accept_policy in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
