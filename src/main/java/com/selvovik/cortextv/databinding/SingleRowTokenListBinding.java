/*
 * Holds typed references to the row layout's root LinearLayout and its five child views, one per
 * field. Both inflate overloads inflate R.layout.single_row_token_list and hand the root to bind.
 * bind looks each child up by id and throws if any is absent, so a binding exists only once all
 * five views were found.
 */
package com.selvovik.cortextv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovik.cortextv.R;

public final class SingleRowTokenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDoctorHolder;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvToken;

  private SingleRowTokenListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llDoctorHolder, @NonNull TextView tvDepartment,
      @NonNull TextView tvDoctorName, @NonNull TextView tvRoom, @NonNull TextView tvToken) {
    this.rootView = rootView;
    this.llDoctorHolder = llDoctorHolder;
    this.tvDepartment = tvDepartment;
    this.tvDoctorName = tvDoctorName;
    this.tvRoom = tvRoom;
    this.tvToken = tvToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, and the view is added below, so root stays
    // the inflated row rather than the parent the inflater would return with attach true; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_row_token_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowTokenListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // for example, if tv_room is absent, the exception names tv_room and tv_token is never
    // checked.
    int id;
    missingId: {
      id = R.id.ll_doctor_holder;
      LinearLayoutCompat llDoctorHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorHolder == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_token;
      TextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new SingleRowTokenListBinding((LinearLayout) rootView, llDoctorHolder, tvDepartment,
          tvDoctorName, tvRoom, tvToken);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
