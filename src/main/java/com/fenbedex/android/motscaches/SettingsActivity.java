/*
 * Settings screen that shows view_settings under a toolbar used as the action bar with an up
 * button, and places a PreferencesFragment in its container.
 */
package com.fenbedex.android.motscaches;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenbedex.android.motscaches.free.R;

public class SettingsActivity extends AppCompatActivity {
	int index=0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_settings);

		// Mise en place barre d'action
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Get the ActionBar instance from the activity
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(android.R.color.transparent);

		PreferencesFragment preferencesFragment = new PreferencesFragment();
		// This is the platform fragment manager, not the support one, so PreferencesFragment must
		// be a framework Fragment; replace also swaps out any fragment already in the container.
		getFragmentManager().beginTransaction()
				.replace(R.id.settings_fragment_container, preferencesFragment)
				.commit();

	}
}
