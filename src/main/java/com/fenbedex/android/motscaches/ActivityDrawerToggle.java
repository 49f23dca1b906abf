package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle: after the parent's handling, a() focuses the drawer list and reselects
 * selectedPosition, and b() passes activity.title to the action bar.
 */
class ActivityDrawerToggle extends ActionBarDrawerToggle {
	private final MainActivity activity;

	ActivityDrawerToggle(MainActivity activity, Activity activity1,
			DrawerLayout drawerLayout, int i, int j) {
		super(activity1, drawerLayout, i, j);
		this.activity = activity;
	}

	@Override
	public void a(View view) {
		super.a(view);
		// Focus comes first so the selection shows while in touch mode.
		activity.drawerList.requestFocusFromTouch();
		activity.drawerList.setSelection(activity.selectedPosition);
	}

	@Override
	public void b(View drawerView) {
		super.b(drawerView);
		activity.getSupportActionBar().a(activity.title);
	}
}
