/*
 * AsyncTask that, on the UI thread before its background step, opens a spinner ProgressDialog with
 * the R.string.text_sauvegarde message and stores it in cache.progressDialog. The background step
 * returns "", and onPostExecute and onCancelled leave the dialog as it is, so it stays shown
 * unless it is dismissed through cache.progressDialog.
 */
package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenbedex.android.motscaches.free.R;

class SauvegardeDialogTask extends AsyncTask<String, Object, String> {


        final AfficherDorvoVan cache;
        final Activity activity;

        SauvegardeDialogTask(AfficherDorvoVan cache, Activity activity) {

                super();

                this.cache = cache;
                this.activity = activity;

                }

        @Override
        protected void onPreExecute() {

                // onPreExecute runs on the UI thread, which is where a dialog must be created.
                // Assigning the field replaces any earlier reference without dismissing that
                // dialog.
                cache.progressDialog = new ProgressDialog(activity);

                cache.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                String msg = cache.getResources().getString(R.string.text_sauvegarde);

                cache.progressDialog.setMessage(msg);

                cache.progressDialog.show();

                }

        @Override
        protected String doInBackground(String... params) {

                return "";
                }

        @Override
        protected void onCancelled(String data) {
                }

        @Override
        protected void onPostExecute(String data) {

                }
	}
