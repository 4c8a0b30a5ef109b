/*
 * Creation runs in a fixed order: day mode, content view, stored language, then title and rows. A
 * row tap sends that row's number on to Activity6 as a string extra. The language step changes
 * this context's resources and the process-wide default locale, so it reaches later code too.
 */
package ru.jalvania;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Category screen: the title names the category from "fname1", and each row is a layout variant
 * of Activity6; a tap opens that variant.
 */
public class Activity2z_1 extends AppCompatActivity {

    /**
     * Package-private so tests can read the rows straight from it.
     */
    ListView listView;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces day mode for the whole app, and runs ahead of super.onCreate so this screen is
        // built with it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2z_1);
        // Before any string is read, so the title and rows come in the stored language.
        loadLocale();

        String fname1 = getIntent().getStringExtra("fname1");
        // fname1 must be a decimal index into R.array.categories: "4" picks the fifth entry, which
        // shows as Curves in English. A missing extra or a non-number throws
        // NumberFormatException, and an index past the array throws
        // ArrayIndexOutOfBoundsException.
        setTitle(getResources().getStringArray(R.array.categories)[Integer.valueOf(fname1)]);

        // population is the variant number that Activity6 gets as "fVKR".
        List<Country> list = new ArrayList<Country>();
        list.add(new Country(getString(R.string.variant_1), "vkr_1", 1));
        list.add(new Country(getString(R.string.variant_2), "vkr_2", 2));
        list.add(new Country(getString(R.string.variant_3), "vkr_3", 3));

        listView = findViewById(R.id.listView);
        listView.setAdapter(new CustomListAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // The adapter hands back the same Country objects that list holds, so position 2
                // is the third row, and its population 3 becomes fVKR "3".
                Country country = (Country) adapter.getItemAtPosition(position);
                Intent intent = new Intent(Activity2z_1.this, Activity6.class);
                intent.putExtra("fVKR", String.valueOf(country.getPopulation()));
                startActivity(intent);
            }
        });
    }

    public void loadLocale() {
        // The language buttons on Activity3 write this key. An absent key yields "", which
        // changeLang treats as keeping the current language.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        changeLang(language);
    }

    public void changeLang(String lang) {
        // An empty code leaves the default locale and the resources as they are, so with nothing
        // stored the device language stays.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        // This is process-wide, so every later Locale-dependent call sees it; that is why
        // AboutScreenTest resets it after each test.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Strings looked up after this point, such as the title and the row labels, come from the
        // chosen language's resources.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
