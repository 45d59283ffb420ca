package com.obsaRix.drawing.views;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LanguageChangeListener;
import app.listeners.LanguageContinueListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsaRix.drawing.R;

/**
 * The launcher: the user picks a language (slot 0 of languages) and continues with it, or skips to the
 * home screen with the language unchanged.
 */
public class LanguageActivity extends AppCompatActivity {
    /** Slot 0 holds the chosen language code; English until a choice is made. */
    public final String[] languages = {"en"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        RadioGroup languageGroup = findViewById(R.id.language_group);
        languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this, FirebaseAnalytics.getInstance(this)));
        // Continue and skip share one listener class: kind 0 continues and kind 1 skips.
        findViewById(R.id.language_continue).setOnClickListener(new LanguageContinueListener(this, 0));
        findViewById(R.id.language_skip).setOnClickListener(new LanguageContinueListener(this, 1));
    }
}
