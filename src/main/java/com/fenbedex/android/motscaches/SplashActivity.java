/*
 * Launch screen with no layout that starts MainActivity at once. On each resume it plays a raw
 * sound when the "preference_son_volume" setting allows it, which is true by default. On destroy
 * it stops the sound and detaches the window background.
 */
package com.fenbedex.android.motscaches;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbedex.android.motscaches.free.R;

public class SplashActivity extends AppCompatActivity {

	//Variables globales pour gestion son
	private Ringtone ringtone=null;
	private boolean soundEnabled = true;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
	}

	
	public void onDestroy(){
		super.onDestroy();
		 if (soundEnabled){
			    if (ringtone != null)
			    	ringtone.stop();
		    }
		
		    //Recyclage ressource
			View decorView = getWindow().getDecorView();
			// Clearing the background drawable's callback stops it from keeping a reference to the
			// window's views.
			if (decorView.getBackground() != null)
				decorView.getBackground().setCallback(null);
		
			System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//Initialisation son
		PreferenceManager.setDefaultValues(this, R.xml.preferences_fr, false);
		// setDefaultValues with readAgain false writes the preferences_fr defaults only if they
		// were never applied, so the user's choices are kept.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = preferences.getBoolean("preference_son_volume", true);
		Uri notification = Uri.parse("android.resource://" + getPackageName() + "/raw/skateboard");
		// A ringtone from an earlier resume is stopped before it is replaced, so two never play at
		// once.
		if (ringtone != null)
			ringtone.stop();
		// getRingtone can return null when the sound cannot be opened, hence the null checks here
		// and in onDestroy.
		ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
		if (soundEnabled){
		    if (ringtone != null)
		        ringtone.play();
	    }
		
	}

	@Override
	protected void onStart() {
		super.onStart();
				
	}

}
