/*
 * Action mode for the puzzle list. Its title starts at "0" selected. The delete action removes
 * every checked puzzle from the adapter and deletes its files, and leaving the mode clears the
 * adapter's selection and the activity's actionMode reference.
 */
package com.fenbedex.android.motscaches;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.fenbedex.android.motscaches.free.R;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;

class SelectionActionModeCallback implements ActionMode.Callback {
	private final MainActivity activity;

	 SelectionActionModeCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_menu_delete:
			// Puzzles are collected before any removal, since each remove shifts later positions
			// and would make the remaining checked positions point at other puzzles.
			ArrayList<Properties> listToDelete = new ArrayList<Properties>();
			Set<Integer> checkedPositions = activity.puzzleAdapter.getCheckedPositions();

			for (Integer position : checkedPositions) {
				listToDelete.add(activity.puzzleAdapter.getItem(position));
			}

			for (int i = 0; i < listToDelete.size(); i++) {
				activity.puzzleAdapter.remove(listToDelete.get(i));
				activity.deletePuzzleFiles(listToDelete.get(i));
			}

			// Vider la selection (donc la couleur de fond des items selectionnés )
			activity.puzzleAdapter.clearSelection();

			mode.finish();

			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Nb items selectionnés au départ
		mode.setTitle("0 "+activity.getResources().getString(
				R.string.items_selectionnés));
		mode.getMenuInflater().inflate(R.menu.context_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Clearing the selection removes the row highlights; actionMode is then set to null so the
		// activity no longer holds the finished mode.
		activity.puzzleAdapter.clearSelection();
		//Annulation de la variable globale
		activity.actionMode = null;

	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

}
