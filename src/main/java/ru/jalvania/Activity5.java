/*
 * Lists the files in a jalvania folder under public storage (Downloads above API Q, Pictures
 * otherwise). The user can pick a file, open it as a PDF in another app, or delete it after
 * confirming, and a banner ad is loaded. onCreate creates the folder if needed and fills lvImages
 * with file names. The item listener stores the pick in the shared fields file, file_delete and
 * path, which onClick then reads, so opening or deleting depends on an earlier pick. The language
 * saved in "CommonPrefs" is applied at the end of onCreate; this class reads that value but never
 * writes it.
 */
package ru.jalvania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.Locale;

public class Activity5 extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;
    String[] files;
    Context context;
    ArrayAdapter<String> adapter;
    AlertDialog.Builder ad;
    int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE;
    ListView lvImages;
    ImageButton ekr5_btn;
    /**
     * rootFolder is fixed in onCreate; file is the current pick, set by the list item listener and
     * deleted by the confirm dialog.
     */
    File rootFolder, file;
    Uri path;
    /**
     * Name of the picked file, with "" meaning nothing is picked; it gates the delete dialog.
     */
    String file_delete;
    File[] filesArray;
    private Locale myLocale;
    /**
     * Must match the authority of a FileProvider registered for the app, or getUriForFile fails.
     */
    private static final String AUTHORITY = "ru.jalvania.provider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_5);
        // The completion callback is empty, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // API 30 and above use Downloads/jalvania; older versions use Pictures/jalvania.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The subfolder name is appended to the directory-type name, so the result is the
            // jalvania folder inside that public directory.
            rootFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/jalvania/");
        }
        else {
            rootFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/jalvania/");
        }
        // The mkdirs result is ignored; if the folder can't be made, listFiles below returns null
        // and the list stays empty.
        if(!rootFolder.exists()){
            rootFolder.mkdirs();
        }
        // listFiles returns null when the path is not a readable directory, which is why the
        // adapter is built only inside the null check.
        filesArray = rootFolder.listFiles();
        file_delete="";


        Button button = findViewById(R.id.ekr5_btn_ok);

        button.setOnClickListener(this);







        lvImages = findViewById(R.id.lvImages);



        ekr5_btn = findViewById(R.id.ekr5_btn);
        ekr5_btn.setOnClickListener(this);
        TextView p = findViewById(R.id.ekr5_txt);
        p.setText(rootFolder.toString());

        if (filesArray != null) {

            // Names only, in the order listFiles gives, which is unsorted; each becomes a one-line
            // row.
            files = new String[filesArray.length];
            for (int i=0; i<filesArray.length; i++) {
                files[i] = filesArray[i].getName();
            }

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files);

            lvImages.setAdapter(adapter);
            lvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapter,
                                        View v, int position, long id) {

                    // Rebuilds the full path from the folder and the shown name, so the row must
                    // still match a file in rootFolder.
                    file = new File(rootFolder + "/" + adapter.getItemAtPosition(position).toString() );
                    file_delete=adapter.getItemAtPosition(position).toString();
                    path = Uri.fromFile(file);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        path =
                                FileProvider.getUriForFile(Activity5.this, AUTHORITY, file);
                    } else {
                        path = Uri.fromFile(file);
                    }
                }

            });
        }
        // Only the resource configuration changes here; no text is re-set, so already inflated
        // views keep their current strings.
        loadLocale();
    }

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity4, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same menu mapping as Activity3: category items start Activity2z_1 with a digit in
        // "fname1", a_proekt starts Activity3, a_open starts Activity5.
        Intent intent = new Intent(this,Activity2z_1.class);
    Intent intent3 = new Intent(this,Activity3.class);
    Intent intentAct=new Intent(this,Activity5.class);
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
            startActivity(intentAct);
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onClick(View p1) {
        switch (p1.getId()) {
            case R.id.ekr5_btn_ok:
                // Opens the picked file with any app that views application/pdf; the read-grant
                // flag lets that app read the content URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.putExtra(Intent.EXTRA_STREAM, path);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setDataAndType is needed because setData alone would clear the MIME type.
                i.setDataAndType(path, "application/pdf");
                try {


                    startActivity(i);

                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app can view PDFs.
                    Toast.makeText(this, R.string.toast_11, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ekr5_btn:

                // The dialog is built only after a row has been picked, since the item listener
                // replaces the initial "" value.
                if (file_delete != "") {
                    context=this;
                    ad = new AlertDialog.Builder(context);
                    ad.setTitle(R.string.dialog_del);
                    ad.setMessage(R.string.dialog_5);
                    ad.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                                // The result of delete is not checked; the list is rebuilt from
                                // disk either way, so a file that survives stays listed.
                                file.delete();
                                filesArray = rootFolder.listFiles();
                                // Rebuilds the names and a new adapter the same way onCreate does.
                                files = new String[filesArray.length];
                                for (int i = 0; i < filesArray.length; i++) {
                                    files[i] = filesArray[i].getName();
                                }

                                adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, files);
                                lvImages.setAdapter(adapter);
                                // The removed file is no longer selected.
                                file_delete = "";
                                path = null;

                        }
                    });
                    ad.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                        }
                    });
                    ad.setCancelable(true);
                    ad.show();
                }

                break;

        }
    }

    /**
     * Reads the code Activity3 saves under "Language"; "" when nothing was saved, which changeLang
     * ignores.
     */
    public void loadLocale()
    {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        changeLang(language);
    }

    public void changeLang(String lang)
    {
        // Same early return on "" as Activity3.changeLang; unlike that method, it neither saves
        // the code nor re-sets any text.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

}
