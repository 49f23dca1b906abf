/*
 * Builds the settings screen from the preferences XML that matches the stored dictionary language,
 * defaulting to "fr". It then shows the chosen language as that entry's summary. Finally it sets
 * up three ringtone preferences so they list notification sounds, offer a silent choice and hide
 * the default entry.
 */
package com.fenbedex.android.motscaches;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.RingtonePreference;

import com.fenbedex.android.motscaches.free.R;

public class PreferencesFragment extends PreferenceFragment {


        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                SharedPreferences settings = getPreferenceManager().getSharedPreferences();

                int defaultCollectionIndex =
                        MainActivity.languageToCollection
                               (getResources().getConfiguration().locale.getLanguage()).ordinal();

                settings.getInt("preference_collection", defaultCollectionIndex);

                // With no stored value, "fr" is used, so the first run loads the French XML.
                String langue = settings.getString("preference_langue_dictionnaire", "fr");


                // Matching ignores case, so a stored "EN" still loads the English XML. The stored
                // code must be one of these five, because the preferences looked up below are
                // declared only in these files.
                if (langue.equalsIgnoreCase("fr")) {

                        addPreferencesFromResource(R.xml.preferences_fr);

                	}
                else if (langue.equalsIgnoreCase("en")) {

                        addPreferencesFromResource(R.xml.preferences_en);

                	}
                else if (langue.equalsIgnoreCase("es")) {

                        addPreferencesFromResource(R.xml.preferences_es);

                	}
                else if (langue.equalsIgnoreCase("pt")) {

                        addPreferencesFromResource(R.xml.preferences_pt);

                	}
                else if (langue.equalsIgnoreCase("bg")) {

                        addPreferencesFromResource(R.xml.preferences_bg);

                	}

                ListPreference langueDictionnaire = (ListPreference) findPreference("preference_langue_dictionnaire");	// Langue du dictionnaire

                // getEntry gives the human-readable label of the selected value rather than its
                // code.
                langueDictionnaire.setSummary(langueDictionnaire.getEntry());

                ListPreference caracteresGrille = (ListPreference) findPreference("preference_caracteres_grille");	// Type des caractères de la grille

                CheckBoxPreference sonVolume = (CheckBoxPreference)findPreference("preference_son_volume");

                RingtonePreference rt = null;
                String defaultRingtone = new String();

                rt = (RingtonePreference)findPreference("preference_son_mot_trouve");
                // TYPE_NOTIFICATION limits the picker to notification sounds; setShowSilent adds a
                // silent choice, and setShowDefault(false) hides the system default entry.
                rt.setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
                rt.setShowSilent(true);
                rt.setShowDefault(false);
                rt.setDefaultValue(defaultRingtone);

                // Same settings as above, applied to the preference_son_avertissement key.
                rt = (RingtonePreference)findPreference("preference_son_avertissement");
                rt.setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
                rt.setShowSilent(true);
                rt.setShowDefault(false);
                rt.setDefaultValue(defaultRingtone);

                // Same settings again, for the preference_son_erreur key.
                rt = (RingtonePreference)findPreference("preference_son_erreur");
                rt.setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
                rt.setShowSilent(true);
                rt.setShowDefault(false);
                rt.setDefaultValue(defaultRingtone);

                }
        }
