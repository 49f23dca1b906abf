/*
 * Handles multi-select on the puzzle list. Checking or unchecking a row updates a running count,
 * marks or unmarks the row in puzzleAdapter, and puts the count in the mode's title. The delete
 * action removes every checked puzzle from the adapter, deletes its files, shows the count in a
 * toast, then clears the selection and ends the mode.
 */
package com.fenbedex.android.motscaches;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;

class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	private final MainActivity activity;
	/**
	 * Number of rows checked in the current action mode, shown in the title and in the deletion
	 * toast; reset when the mode is created and after a delete.
	 */
	private int selectedCount;

	MultiChoiceListener(MainActivity activity) {
		super();
		this.activity = activity;
		selectedCount = 0;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_menu_delete:
			// Puzzles are gathered first and removed afterwards, because each removal shifts the
			// positions of the rows after it: with positions 2 and 5 checked, removing 2 first
			// would make position 5 point at the puzzle that was at 6.
			ArrayList<Properties> listToDelete = new ArrayList<Properties>();
			Set<Integer> checkedPositions = activity.puzzleAdapter.getCheckedPositions();

			for (Integer position : checkedPositions) {
				listToDelete.add(activity.puzzleAdapter.getItem(position));
			}

			for (int i = 0; i < listToDelete.size(); i++) {
				activity.puzzleAdapter.remove(listToDelete.get(i));
				activity.deletePuzzleFiles(listToDelete.get(i));
			}
			String libelleToast = activity.getResources().getString(
					R.string.items_supprimés);
			Toast.makeText(activity.getApplicationContext(),
					selectedCount + " " + libelleToast, Toast.LENGTH_SHORT)
					.show();

			selectedCount = 0;
			activity.puzzleAdapter.clearSelection();
			mode.finish();
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		selectedCount = 0;
		mode.getMenuInflater().inflate(R.menu.context_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		activity.puzzleAdapter.clearSelection();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
			boolean checked) {
		if (checked) {
			selectedCount++;
			activity.puzzleAdapter.setChecked(position, checked);
		} else {
			// Unchecking drops the position from the adapter's map, so the row loses its highlight
			// and the count falls, for example from 3 to 2.
			selectedCount--;
			activity.puzzleAdapter.clearChecked(position);
		}
		String libelle = activity.getResources().getString(
				R.string.items_selectionnés);
		mode.setTitle(selectedCount + " " + libelle);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}
}
