/*
 * Inflates or wraps the fragment_first_display layout and binds its root plus 28 required child
 * views to typed public fields. It covers the same views as the classic display binding, plus a
 * video holder, an image view, left and right layouts, and two calling text views. Either inflate
 * overload leads into bind, which checks each id in a fixed order and throws at the first absent
 * one. A binding therefore exists only when all 28 views were found, and getRoot hands the root
 * ConstraintLayout back to the host.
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

public final class FragmentFirstDisplayBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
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

  /**
   * One of the six views the classic binding lacks; a layout without cl_video_holder cannot be
   * bound here.
   */
  @NonNull
  public final ConstraintLayout clVideoHolder;

  @NonNull
  public final ConstraintLayout contentBase;

  /**
   * The lookup assigns to ImageView, so the view with id iv_advt_image must be an ImageView or
   * binding throws ClassCastException.
   */
  @NonNull
  public final ImageView ivAdvtImage;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ConstraintLayout leftLayout;

  /**
   * Typed ImageView despite its name; the layout's view with this id must match that type.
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
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView roomTitle;

  /**
   * Typed as RecyclerView so an adapter and layout manager can be set without casting.
   */
  @NonNull
  public final RecyclerView rvTokenList;

  @NonNull
  public final TextView tokenTitle;

  @NonNull
  public final TextView tvBanner;

  /**
   * Along with tvCallingDoctor, one of two text views the classic binding does not require.
   */
  @NonNull
  public final TextView tvCallingDept;

  @NonNull
  public final TextView tvCallingDoctor;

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
   * Only a reference; playback state is left entirely to the caller.
   */
  @NonNull
  public final VideoView vvVideo;

  /**
   * All 28 views arrive by position, and many share the TextView or ConstraintLayout type, so the
   * order in bind's call must match this list or fields get the wrong views with no compile error.
   */
  private FragmentFirstDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddToken, @NonNull ConstraintLayout clBannerLayout,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout clVideoHolder, @NonNull ConstraintLayout contentBase,
      @NonNull ImageView ivAdvtImage, @NonNull ImageView ivSettings,
      @NonNull ConstraintLayout leftLayout, @NonNull ImageView llDivider,
      @NonNull LinearLayout llRvTitle, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarTokenSync, @NonNull ProgressBar progressBarVideoDownload,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView roomTitle,
      @NonNull RecyclerView rvTokenList, @NonNull TextView tokenTitle, @NonNull TextView tvBanner,
      @NonNull TextView tvCallingDept, @NonNull TextView tvCallingDoctor,
      @NonNull TextView tvDoctorRv, @NonNull TextView tvRoomNumber, @NonNull TextView tvRoomRv,
      @NonNull TextView tvTokenNumber, @NonNull TextView tvTokenResponse,
      @NonNull TextView tvTokenRv, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.btnAddToken = btnAddToken;
    this.clBannerLayout = clBannerLayout;
    this.clBottomLayout = clBottomLayout;
    this.clToolbar = clToolbar;
    this.clVideoHolder = clVideoHolder;
    this.contentBase = contentBase;
    this.ivAdvtImage = ivAdvtImage;
    this.ivSettings = ivSettings;
    this.leftLayout = leftLayout;
    this.llDivider = llDivider;
    this.llRvTitle = llRvTitle;
    this.progressBar = progressBar;
    this.progressBarTokenSync = progressBarTokenSync;
    this.progressBarVideoDownload = progressBarVideoDownload;
    this.rightLayout = rightLayout;
    this.roomTitle = roomTitle;
    this.rvTokenList = rvTokenList;
    this.tokenTitle = tokenTitle;
    this.tvBanner = tvBanner;
    this.tvCallingDept = tvCallingDept;
    this.tvCallingDoctor = tvCallingDoctor;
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
    // Always the same view that was passed into bind.
    return rootView;
  }

  @NonNull
  public static FragmentFirstDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a container, so it has no parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params while attach stays false, so adding happens
    // only in the branch below.
    View root = inflater.inflate(R.layout.fragment_first_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout missing any required id fails at once, not at
    // the first field access.
    return bind(root);
  }

  @NonNull
  public static FragmentFirstDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each step stores its id before the lookup, so a break always carries the id of the view that
    // was not found.
    missingId: {
      id = R.id.btn_add_token;
      // The lookup's result type is inferred from the assignment, so a view of the wrong class
      // with this id throws ClassCastException here instead of yielding null.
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

      id = R.id.cl_video_holder;
      ConstraintLayout clVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (clVideoHolder == null) {
        break missingId;
      }

      id = R.id.content_base;
      ConstraintLayout contentBase = ViewBindings.findChildViewById(rootView, id);
      if (contentBase == null) {
        break missingId;
      }

      id = R.id.iv_advt_image;
      ImageView ivAdvtImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvtImage == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // leftLayout and rightLayout are looked up separately; losing either from the layout fails
      // the whole bind.
      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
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

      // Lookups run alphabetically by id, so right_layout is tested after
      // progress_bar_video_download and before room_title.
      id = R.id.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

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

      // Every lookup searches the same root, so a view nested anywhere below it is found.
      id = R.id.tv_calling_dept;
      TextView tvCallingDept = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingDept == null) {
        break missingId;
      }

      id = R.id.tv_calling_doctor;
      TextView tvCallingDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingDoctor == null) {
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

      // The 28th and final lookup; reaching past it means all fields can be filled.
      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the arguments keep the
      // constructor's alphabetical order.
      return new FragmentFirstDisplayBinding((ConstraintLayout) rootView, btnAddToken,
          clBannerLayout, clBottomLayout, clToolbar, clVideoHolder, contentBase, ivAdvtImage,
          ivSettings, leftLayout, llDivider, llRvTitle, progressBar, progressBarTokenSync,
          progressBarVideoDownload, rightLayout, roomTitle, rvTokenList, tokenTitle, tvBanner,
          tvCallingDept, tvCallingDoctor, tvDoctorRv, tvRoomNumber, tvRoomRv, tvTokenNumber,
          tvTokenResponse, tvTokenRv, vvVideo);
    }
    // Example: if tv_calling_dept is absent, id still holds R.id.tv_calling_dept, the message ends
    // in id/tv_calling_dept, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
