/*
 * Screen that shows the view_more_puzzles layout under a toolbar used as the support action bar,
 * and gives that bar an up button and a transparent icon.
 */
package com.fenbedex.android.motscaches;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenbedex.android.motscaches.free.R;

public class MorePuzzlesActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_more_puzzles);

		// Mise en place barre d'action
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Get the ActionBar instance from the activity
		ActionBar actionBar = getSupportActionBar();
		// The action bar is read only after setSupportActionBar, so it is the toolbar installed
		// just above.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
	}
}
