/*
 * Inflates or wraps the fragment_classic_display layout and holds typed references to its root and
 * 22 child views. Both inflate overloads feed bind, which looks up each id below the root in a
 * fixed order. bind stops at the first failed lookup and throws with that id's resource name, so
 * no binding with null fields is ever built. Callers read the public final fields directly, and
 * getRoot returns the layout root to hand to the host.
 */
package com.selvovik.cortextv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovik.cortextv.R;

public final class FragmentClassicDisplayBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; every other view is a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddToken;

  @NonNull
  public final ConstraintLayout clBannerLayout;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout contentBase;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Must be an ImageView in the layout: the lookup assigns to this type, and a different widget
   * with this id throws ClassCastException.
   */
  @NonNull
  public final ImageView llDivider;

  @NonNull
  public final LinearLayout llRvTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarTokenSync;

  @NonNull
  public final ProgressBar progressBarVideoDownload;

  @NonNull
  public final TextView roomTitle;

  /**
   * Typed as RecyclerView so callers can set an adapter on it without a cast.
   */
  @NonNull
  public final RecyclerView rvTokenList;

  @NonNull
  public final TextView tokenTitle;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvDoctorRv;

  @NonNull
  public final TextView tvRoomNumber;

  @NonNull
  public final TextView tvRoomRv;

  @NonNull
  public final TextView tvTokenNumber;

  @NonNull
  public final TextView tvTokenResponse;

  @NonNull
  public final TextView tvTokenRv;

  /**
   * A VideoView reference; nothing here starts, stops or releases playback.
   */
  @NonNull
  public final VideoView vvVideo;

  /**
   * Parameters are positional and many share a type, so a swapped pair of TextViews in the call
   * from bind would compile and silently wire the wrong view to a field.
   */
  private FragmentClassicDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddToken, @NonNull ConstraintLayout clBannerLayout,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout contentBase, @NonNull ImageView ivSettings,
      @NonNull ImageView llDivider, @NonNull LinearLayout llRvTitle,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarTokenSync,
      @NonNull ProgressBar progressBarVideoDownload, @NonNull TextView roomTitle,
      @NonNull RecyclerView rvTokenList, @NonNull TextView tokenTitle, @NonNull TextView tvBanner,
      @NonNull TextView tvDoctorRv, @NonNull TextView tvRoomNumber, @NonNull TextView tvRoomRv,
      @NonNull TextView tvTokenNumber, @NonNull TextView tvTokenResponse,
      @NonNull TextView tvTokenRv, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.btnAddToken = btnAddToken;
    this.clBannerLayout = clBannerLayout;
    this.clBottomLayout = clBottomLayout;
    this.clToolbar = clToolbar;
    this.contentBase = contentBase;
    this.ivSettings = ivSettings;
    this.llDivider = llDivider;
    this.llRvTitle = llRvTitle;
    this.progressBar = progressBar;
    this.progressBarTokenSync = progressBarTokenSync;
    this.progressBarVideoDownload = progressBarVideoDownload;
    this.roomTitle = roomTitle;
    this.rvTokenList = rvTokenList;
    this.tokenTitle = tokenTitle;
    this.tvBanner = tvBanner;
    this.tvDoctorRv = tvDoctorRv;
    this.tvRoomNumber = tvRoomNumber;
    this.tvRoomRv = tvRoomRv;
    this.tvTokenNumber = tvTokenNumber;
    this.tvTokenResponse = tvTokenResponse;
    this.tvTokenRv = tvTokenRv;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentClassicDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attach is forced
    // false here and done by addView when requested.
    View root = inflater.inflate(R.layout.fragment_classic_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout edit that drops an id fails here just as
    // it would for bind on an existing view.
    return bind(root);
  }

  @NonNull
  public static FragmentClassicDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup, so at any break it names the view that was not found.
    missingId: {
      id = R.id.btn_add_token;
      // The lookup is generic, so a view found with this id but of another type fails with
      // ClassCastException at the assignment rather than taking the null branch.
      ImageView btnAddToken = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToken == null) {
        break missingId;
      }

      id = R.id.cl_banner_layout;
      ConstraintLayout clBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBannerLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.content_base;
      ConstraintLayout contentBase = ViewBindings.findChildViewById(rootView, id);
      if (contentBase == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      ImageView llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.ll_rv_title;
      LinearLayout llRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRvTitle == null) {
        break missingId;
      }

      // The three progress bars are separate ids; dropping any one of them from the layout aborts
      // the whole bind.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_token_sync;
      ProgressBar progressBarTokenSync = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTokenSync == null) {
        break missingId;
      }

      id = R.id.progress_bar_video_download;
      ProgressBar progressBarVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideoDownload == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // Searches the same root as every other lookup; a view nested at any depth under it counts.
      id = R.id.rv_token_list;
      RecyclerView rvTokenList = ViewBindings.findChildViewById(rootView, id);
      if (rvTokenList == null) {
        break missingId;
      }

      id = R.id.token_title;
      TextView tokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tokenTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_doctor_rv;
      TextView tvDoctorRv = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorRv == null) {
        break missingId;
      }

      id = R.id.tv_room_number;
      TextView tvRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_room_rv;
      TextView tvRoomRv = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRv == null) {
        break missingId;
      }

      id = R.id.tv_token_number;
      TextView tvTokenNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenNumber == null) {
        break missingId;
      }

      id = R.id.tv_token_response;
      TextView tvTokenResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenResponse == null) {
        break missingId;
      }

      id = R.id.tv_token_rv;
      TextView tvTokenRv = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenRv == null) {
        break missingId;
      }

      // Last of the 22 lookups; passing it means every field can be filled.
      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, which is also alphabetical by
      // field name.
      return new FragmentClassicDisplayBinding((ConstraintLayout) rootView, btnAddToken,
          clBannerLayout, clBottomLayout, clToolbar, contentBase, ivSettings, llDivider, llRvTitle,
          progressBar, progressBarTokenSync, progressBarVideoDownload, roomTitle, rvTokenList,
          tokenTitle, tvBanner, tvDoctorRv, tvRoomNumber, tvRoomRv, tvTokenNumber, tvTokenResponse,
          tvTokenRv, vvVideo);
    }
    // Example: if tv_room_rv is absent but every earlier view is found, id still holds
    // R.id.tv_room_rv and the message ends in id/tv_room_rv; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
