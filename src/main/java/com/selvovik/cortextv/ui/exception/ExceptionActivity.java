/*
 * Shows the crash text passed in the "data" extra, scrollable within a single TextView.
 */
package com.selvovik.cortextv.ui.exception;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import androidx.fragment.app.FragmentActivity;

import com.selvovik.cortextv.databinding.ActivityExceptionBinding;

/**
 * Shows the crash report that CrashHandler hands over in the "data" extra.
 */
public class ExceptionActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExceptionBinding binding = ActivityExceptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvError.setText(getIntent().getStringExtra("data"));
        // ScrollingMovementMethod lets a report longer than the view be scrolled.
        binding.tvError.setMovementMethod(new ScrollingMovementMethod());
    }
}
