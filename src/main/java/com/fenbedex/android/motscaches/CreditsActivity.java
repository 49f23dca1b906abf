/*
 * Credits screen: shows the layout's toolbar as the action bar with an up button and a transparent
 * icon, then fills a text view with a localized prefix followed by a fixed version string.
 */
package com.fenbedex.android.motscaches;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenbedex.android.motscaches.free.R;

public class CreditsActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_credits);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is dereferenced without a check, so this relies on
        // setSupportActionBar having just been given the layout's toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(android.R.color.transparent);

        // display the application version in the text view
        TextView txtViewVersion = findViewById(R.id.text_AppVersion);
        String versionPrefix = getResources().getString(R.string.text_version);
        // The version is a literal appended to the prefix rather than a value read from the
        // package, so changing it means editing this string.
        txtViewVersion.setText(versionPrefix + " 1.1.33 - fr");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
