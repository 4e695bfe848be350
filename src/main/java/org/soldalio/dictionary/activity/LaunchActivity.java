/*
 * Shows the launch screen and forwards to MainActivity. When the splash flag is set it clears the
 * flag and waits 150 ms; otherwise it leaves at once. If MainActivity.copyDbError is set, it stays
 * here and shows an out-of-space message instead.
 */
package org.soldalio.dictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.soldalio.dictionary.util.Settings;

import webster.dictionary.R;

public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        initSplashView();
    }

    private void initSplashView() {
        if (!Settings.instance().isShowSplash()) {
            hideSplash();
            return;
        }
        Settings.instance().setShowSplash(false);

        findViewById(R.id.errorMessageTextView).postDelayed(this::hideSplash, 150);
    }

    private void hideSplash() {
        if (isFinishing()) {
            return;
        }
        if (MainActivity.copyDbError) {
            findViewById(R.id.errorMessageTextView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.errorMessageTextView)).setText(R.string.not_enough_free_space_message);

        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Zero animations make the switch from launch screen to main screen instant.
            overridePendingTransition(0, 0);
            finish();
        }

    }
}
