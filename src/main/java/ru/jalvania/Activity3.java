/*
 * An about and contacts screen: ten clickable images either open an external page, compose a
 * feedback email, or switch the interface language among ru, en and es. Every tap goes to onClick,
 * which dispatches on view id. A language choice flows through changeLang, which stores the code
 * in the "CommonPrefs" preferences via saveLocale, sets the default Locale and the base context's
 * resource configuration, and then re-sets three text views via updateTexts. onCreate calls
 * loadLocale last, so a saved language is applied once those views exist. The options menu moves
 * to other screens, passing a code in the "fname1" extra.
 */
package ru.jalvania;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

public class Activity3 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag shared by every Log.d call in this class.
     */
    private static final String TAG = "myLogs";

    /**
     * Re-set by updateTexts after a language change, so they must be assigned in onCreate before
     * loadLocale runs, or updateTexts would hit null references.
     */
    TextView textView3, textView3_2;
    TextView lang;
    /**
     * Last applied locale; assigned only by changeLang, and only for a non-empty code.
     */
    private Locale myLocale;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        // Forces the light theme before super.onCreate, so the activity is created with it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView3 = findViewById(R.id.imageView3);
        ImageView imageView4 = findViewById(R.id.imageView4);
        ImageView imageView5 = findViewById(R.id.imageView5);
        ImageView imageView6 = findViewById(R.id.imageView6);
        ImageView imageView7 = findViewById(R.id.imageView7);
        ImageView imageView8 = findViewById(R.id.imageView8);
        ImageView imageView9 = findViewById(R.id.imageView9);
        ImageView imageView10 = findViewById(R.id.imageView10);
        ImageView imageView11 = findViewById(R.id.imageView11);
        textView3 = findViewById(R.id.textView3);
        textView3_2 = findViewById(R.id.textView3_2);
        lang = findViewById(R.id.lang);
        // Each image becomes clickable with this activity as its listener, so all ten taps arrive
        // in onClick.
        imageView2.setClickable(true);
        imageView2.setOnClickListener(this);
        imageView3.setClickable(true);
        imageView3.setOnClickListener(this);
        imageView4.setClickable(true);
        imageView4.setOnClickListener(this);
        imageView5.setClickable(true);
        imageView5.setOnClickListener(this);
        imageView6.setClickable(true);
        imageView6.setOnClickListener(this);
        imageView7.setClickable(true);
        imageView7.setOnClickListener(this);
        imageView8.setClickable(true);
        imageView8.setOnClickListener(this);
        imageView9.setClickable(true);
        imageView9.setOnClickListener(this);
        imageView10.setClickable(true);
        imageView10.setOnClickListener(this);
        imageView11.setClickable(true);
        imageView11.setOnClickListener(this);
        // Must stay after the findViewById calls, because loadLocale leads through changeLang to
        // updateTexts, which writes to the text views.
        loadLocale();
    }

    @Override
public boolean onCreateOptionsMenu(Menu menu) {
            MenuInflater inflater = getMenuInflater();
            // Uses the same menu resource as Activity5, so both screens offer the same navigation
            // items.
            inflater.inflate(R.menu.menu_activity4, menu);
            return true;

        }
@Override
public void onClick(View v) {
      
      // Each link case builds an ACTION_VIEW intent with an app-specific URI first. If no
      // installed activity handles it, startActivity throws ActivityNotFoundException and the
      // catch retries the same intent with the web address. That second call is not guarded.
      switch (v.getId()) {
          case R.id.imageView2:
              // Declared in this case but reused by the later cases, since all cases of a switch
              // share one scope.
              Intent intent2 = new Intent(Intent.ACTION_VIEW);
              Log.d(TAG, "111");
              try {
                  intent2.setData(Uri.parse("org.telegram.messenger:SampleGroup"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://t.me/SampleGroup"));
                  startActivity(intent2);
              }

              break;
          case R.id.imageView3:
              intent2 = new Intent(Intent.ACTION_VIEW);
              try {
                  intent2.setData(Uri.parse("com.facebook.katana:1000000000000000"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://www.facebook.com/SampleGroup/"));
                  startActivity(intent2);
              }

              break;
          case R.id.imageView4:
              intent2 = new Intent(Intent.ACTION_VIEW);
              try {
                  intent2.setData(Uri.parse("com.instagram.android:samplegroup"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://www.instagram.com/samplegroup/"));
                  startActivity(intent2);
              }
              break;
          case R.id.imageView5:
              intent2 = new Intent(Intent.ACTION_VIEW);
              try {

                  intent2.setData(Uri.parse("ru.ok.android:samplegroup"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://ok.ru/samplegroup"));
                  startActivity(intent2);
              }

              break;
          case R.id.imageView6:
              intent2 = new Intent(Intent.ACTION_VIEW);
              try {
                  intent2.setData(Uri.parse("com.vkontakte.android:samplegroup"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://vk.com/samplegroup"));
                  startActivity(intent2);
              }
              break;
          case R.id.imageView7:
              intent2 = new Intent(Intent.ACTION_VIEW);
              try {
                  intent2.setData(Uri.parse("com.google.android.youtube:UC_SAMPLE_CHANNEL_ID"));
                  startActivity(intent2);
              } catch (ActivityNotFoundException e) {
                  intent2.setData(Uri.parse("https://www.youtube.com/channel/UC_SAMPLE_CHANNEL_ID/"));
                  startActivity(intent2);
              }
              break;
          case R.id.imageView8:
              try {
                  // ACTION_SENDTO with a mailto: URI limits handlers to email apps; setData after
                  // setType clears the type, so resolution uses the mailto data.
                  Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                  emailIntent.setType("text/plain");
                  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "jalvania app");
                  emailIntent.putExtra(Intent.EXTRA_TEXT, ""); //text string request to send
                  emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                  emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(emailIntent);

              } catch (ActivityNotFoundException e) {
                  // Shown instead of a crash when no app accepts the mailto intent.
                  Toast.makeText(this, "There are no email clients installed.",
                          Toast.LENGTH_SHORT).show();
              }
              break;

          // The last three images pick a language; the code is saved and reapplied on the next
          // onCreate through loadLocale.
          case R.id.imageView9:
              Log.d(TAG, "ru");
              changeLang("ru");
              break;
          case R.id.imageView10:
              Log.d(TAG, "en");
              changeLang("en");
              break;
          case R.id.imageView11:
              Log.d(TAG, "es");
              changeLang("es");
              break;
      }


  }


    /**
     * An empty code, which loadLocale passes when nothing was saved, returns at once without
     * saving or changing configuration. For example, imageView10 passes "en": it is saved, the
     * default Locale becomes English, resources are updated and the three texts are reloaded. A
     * null code would throw on equalsIgnoreCase.
     */
    public void changeLang(String lang) {
        Log.d(TAG, "changeLang");
        if (lang.equalsIgnoreCase("")) return;
            myLocale = new Locale(lang);
            saveLocale(lang);
            Locale.setDefault(myLocale);
            // A new Configuration carrying only the locale is applied to the base context's
            // resources, so later string lookups resolve in the chosen language.
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            // Text already on screen does not refresh by itself. Only these three views are
            // re-read from the updated resources here.
            updateTexts();
    }

    /**
     * Writes the code under "Language" in the private "CommonPrefs" file. commit writes
     * synchronously, so the value is stored before changeLang goes on. Activity5.loadLocale reads
     * the same key.
     */
    public void saveLocale(String lang)
    {
        Log.d(TAG, "saveLocale");
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.commit();
    }

    public void loadLocale()
    {
        Log.d(TAG, "loadLocale");
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // The "" default means a first run keeps the system locale, because changeLang returns
        // early on an empty code.
        String language = prefs.getString("Language", "");
        changeLang(language);
    }

    private void updateTexts() {
        Log.d(TAG, "updateTexts");
        textView3.setText(R.string.about_programm);
        textView3_2.setText(R.string.about_programm2);
        lang.setText(R.string.lang);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Category items start Activity2z_1 with "fname1" set to a digit string from "0" to "5".
        // a_proekt starts Activity3 and a_open starts Activity5. Any other id goes to the
        // superclass.
        Intent intent = new Intent(this,Activity2z_1.class);
        Intent intent3 = new Intent(this,Activity3.class);
        Intent intent5 = new Intent(this,Activity5.class);
        switch (id) {
            case R.id.a_det:
                intent.putExtra("fname1", "3");
                startActivity(intent);
                return true;
            case R.id.a_dr:
                intent.putExtra("fname1", "0");
                startActivity(intent);
                return true;
            case R.id.a_muz:
                intent.putExtra("fname1", "2");
                startActivity(intent);
                return true;
            case R.id.a_kriv:
                intent.putExtra("fname1", "4");
                startActivity(intent);
                return true;
            case R.id.a_zen:
                intent.putExtra("fname1", "1");
                startActivity(intent);
                return true;
            case R.id.a_pokupki:
                intent.putExtra("fname1", "5");
                startActivity(intent);
                return true;
            case R.id.a_proekt:
                startActivity(intent3);
                return true;
            case R.id.a_open:
                startActivity(intent5);
                return true;
             default:
                return super.onOptionsItemSelected(item);
                 }
    }

    }
