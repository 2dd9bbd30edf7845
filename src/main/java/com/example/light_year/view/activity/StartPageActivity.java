package com.example.light_year.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.example.light_year.MainActivity;
import com.example.light_year.databinding.ActivityStartPageBinding;
import com.example.light_year.utils.RXSPTool;

/**
 * 启动页: shows the start page briefly, then opens the guide on a first run (GuideActivity sets
 * "isGuide" when it opens) or the main screen afterwards, and finishes.
 */
public class StartPageActivity extends AppCompatActivity {
    /** How long the start page stays before the next screen opens. */
    public static final long START_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = this::openNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStartPageBinding binding = ActivityStartPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler.postDelayed(openNext, START_DELAY_MS);
    }

    private void openNext() {
        if (RXSPTool.getBoolean(this, "isGuide")) {
            MainActivity.getClassIntent(this);
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Left before the delay ran out (e.g. back pressed): open nothing.
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
