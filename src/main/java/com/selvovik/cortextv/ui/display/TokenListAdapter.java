/*
 * Binds each TokenData row into the single_row_token_list layout, styling it from the default
 * SharedPreferences, which are read again on every bind. Text color, font sizes, typeface and
 * whether the room number takes the token's place all come from preferences, so changes appear on
 * the next rebind without a new adapter. The mode fixed at construction decides whether the doctor
 * and department block is shown. The list size drives getItemCount.
 */
package com.selvovik.cortextv.ui.display;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovik.cortextv.R;
import com.selvovik.cortextv.database.tokenDB.TokenData;

import java.util.List;

public class TokenListAdapter extends RecyclerView.Adapter<TokenListAdapter.ViewHolder> {

  /**
   * Kept as passed in and read by position at bind time, so the caller must notify the adapter
   * after changing it.
   */
  private final List<TokenData> tokens;

  /**
   * A value of 1 shows and fills the doctor and department views; any other value hides them.
   */
  private final int mode;

  public TokenListAdapter(List<TokenData> tokens, int mode) {
    this.tokens = tokens;
    this.mode = mode;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.single_row_token_list, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(holder.tvRoom.getContext());

    // The stored value must be a color string Color.parseColor accepts, such as the default
    // "#FFFFFF"; one value colors all four text views.
    String textColor = preferences.getString("list_text_color", "#FFFFFF");
    holder.tvToken.setTextColor(Color.parseColor(textColor));
    holder.tvRoom.setTextColor(Color.parseColor(textColor));
    holder.tvDoctorName.setTextColor(Color.parseColor(textColor));
    holder.tvDepartment.setTextColor(Color.parseColor(textColor));

    if (mode == 1) {
      // Sizes are stored as strings and parsed to int, so a non-numeric value throws
      // NumberFormatException; setTextSize reads them as sp, so the default "25" gives 25sp.
      int font = Integer.parseInt(preferences.getString("list_doctor_font_size", "25"));
      holder.tvDoctorName.setTextSize(font);
      font = Integer.parseInt(preferences.getString("list_dept_font_size", "20"));
      holder.tvDepartment.setTextSize(font);
    }

    // Token and room share one size, applied in every mode.
    int font = Integer.parseInt(preferences.getString("list_token_font_size", "40"));
    holder.tvToken.setTextSize(font);
    holder.tvRoom.setTextSize(font);

    // When true the two values swap: for token "A12" in room "5", tvToken shows "5" and tvRoom
    // shows "A12".
    boolean showRoomNo = preferences.getBoolean("show_room_first", false);

    TokenData td = tokens.get(position);
    String tNo = td.getTokenNo();
    String rNo = td.getRoomNo();
    String doctor = td.getDoctorName();
    String dept = td.getDepartment();

    // Any value other than "Exo" selects the Tahoma font.
    String selectedFont = preferences.getString("text_font", "Exo");
    Typeface tf = ResourcesCompat
        .getFont(holder.tvToken.getContext(), selectedFont.equals("Exo")
            ? R.font.exo_semibold
            : R.font.tahoma_regular);

    holder.tvToken.setText(showRoomNo ? rNo : tNo);
    holder.tvRoom.setText(showRoomNo ? tNo : rNo);

    // Other modes hide the whole doctor block with GONE, so it takes no space and its text is left
    // unset.
    if (mode == 1) {
      holder.llDoctorHolder.setVisibility(View.VISIBLE);
      holder.tvDoctorName.setTypeface(tf);
      holder.tvDepartment.setTypeface(tf);

      holder.tvDoctorName.setText(doctor);
      holder.tvDepartment.setText(dept);
    } else {
      holder.llDoctorHolder.setVisibility(View.GONE);
    }

    holder.tvToken.setTypeface(tf);
    holder.tvRoom.setTypeface(tf);
  }

  @Override
  public int getItemCount() {
    return tokens.size();
  }

  /**
   * Looks up the five row views once at creation so each bind reuses them instead of searching the
   * layout again.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvToken;

    private final TextView tvRoom;

    private final TextView tvDoctorName;

    private final TextView tvDepartment;

    private final LinearLayoutCompat llDoctorHolder;

    public ViewHolder(View itemView) {
      super(itemView);

      tvToken = itemView.findViewById(R.id.tv_token);
      tvRoom = itemView.findViewById(R.id.tv_room);
      tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
      tvDepartment = itemView.findViewById(R.id.tv_department);
      llDoctorHolder = itemView.findViewById(R.id.ll_doctor_holder);
    }
  }
}
