package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle: after the parent's handling, onDrawerOpened() focuses the drawer list and reselects
 * selectedCollection, and onDrawerClosed() passes activity.currentTitle to the action bar.
 */
class ActivityDrawerToggle extends ActionBarDrawerToggle {
	private final MainActivity activity;

	ActivityDrawerToggle(MainActivity activity, Activity hostActivity,
			DrawerLayout drawerLayout, int openDescription, int closeDescription) {
		super(hostActivity, drawerLayout, openDescription, closeDescription);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View view) {
		super.onDrawerOpened(view);
		// Focus comes first so the selection shows while in touch mode.
		activity.drawerList.requestFocusFromTouch();
		activity.drawerList.setSelection(activity.selectedCollection);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		activity.getSupportActionBar().setTitle(activity.currentTitle);
	}
}
