/*
 * Collects two inclusive integer ranges (p1–p2 and r1–r2) plus a name. It turns them into a text
 * pattern of "value(count)" pairs shown in kk_s, and can save a drawing of the scrolling screen as
 * a PDF. The integer extra "fVKR" sets VKR, which decides both the ViewStub inflated in onCreate
 * and which of skos_25, skos_26 or skos_27 btnrasch runs. Both buttons land in onClick, which
 * first rebuilds imageFile from the typed name, then calls btnrasch or btnsave. The skos_ helpers
 * share the field s_skos1: skos_3 and skos_3_1 reset it, append four segments through skos_4 or
 * skos_4_1, trim the trailing separator and display it.
 */
package ru.jalvania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Registers itself as the click listener for both buttons, so every button press goes through
 * onClick.
 */
public class Activity6 extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "myLogs";
    /**
     * Variant number parsed from the "fVKR" extra; 1, 2 and 3 each inflate one stub and select one
     * calculation in btnrasch, while any other value inflates none and computes nothing.
     */
    int VKR;
    String fVKR;
    ScrollView scroll_6;
    AlertDialog.Builder ad, ad1;
    Context context;
    Intent intent99;
    /**
     * Parsed range ends from the four inputs and their inclusive counts pp_1 and rr_1; btnrasch
     * writes them and the calculations read them, including skos_3, which uses p1_1 as a step
     * offset.
     */
    int p1_1, p2_1, r1_1, r2_1, pp_1, rr_1, RAZ;
    EditText edt_nazvanie, p1, p2, r1, r2;
    TextView kk_s, rr, pp;
    Button btn_save, btn_raschet;
    /**
     * s_skos1 holds the result text; skos_4 and skos_4_1 append to it, so their callers clear it
     * before the first segment and trim it afterwards.
     */
    String filename, s_skos1;
    /**
     * mFolder is fixed in onCreate; imageFile is rebuilt from the name field on every click in
     * onClick, before btnsave writes to it.
     */
    File imageFile, mFolder;
    private AdView mAdView;
    View inflate1, inflate2, inflate3;
    ViewStub stub1, stub2, stub3;
    RelativeLayout activity_6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Light mode is set app-wide before super.onCreate, so this activity is created without
        // the night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_6);

        // The completion callback is empty; the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }});

        mAdView = findViewById(R.id.adView_6);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        activity_6 = findViewById(R.id.activity_6);
        scroll_6 = findViewById(R.id.scroll_6);

        intent99 = getIntent();
        fVKR = intent99.getStringExtra("fVKR");
        // A missing extra or non-numeric text makes Integer.valueOf throw NumberFormatException
        // here, so the caller must pass a number as a string.
        VKR = Integer.valueOf(fVKR);

        // From API 30, files go to Downloads/jalvania; on earlier versions, to
        // Pictures/jalvania.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/jalvania/");
        } else {
            mFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/jalvania/");
        }

        // A ViewStub can be inflated only once; each branch runs at most once per creation, and
        // the VKR checks keep the other two stubs uninflated.
        if (VKR == 1) {
            stub1 = findViewById(R.id.stub1);
            inflate1 = stub1.inflate();
            inflate1.setVisibility(View.VISIBLE);
        }

        if (VKR == 2) {
            stub2 = findViewById(R.id.stub2);
            inflate2 = stub2.inflate();
            inflate2.setVisibility(View.VISIBLE);
        }

        if (VKR == 3) {
            stub3 = findViewById(R.id.stub3);
            inflate3 = stub3.inflate();
            inflate3.setVisibility(View.VISIBLE);
        }

        // These lookups come after the stub inflation, so views that the inflated layout brings in
        // can be found as well.
        edt_nazvanie = findViewById(R.id.edt_nazvanie);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);
        rr = findViewById(R.id.rr);
        pp = findViewById(R.id.pp);
        kk_s = findViewById(R.id.kk_s);
        btn_raschet = findViewById(R.id.btn_raschet);
        btn_save = findViewById(R.id.btn_save);
        // Both buttons share this activity as listener; onClick tells them apart by view id.
        btn_raschet.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        context = this;

        // Runs after setContentView, so the chosen language affects resources looked up later,
        // such as toast and dialog strings, not text already inflated.
        loadLocale();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity4, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent intent = new Intent(this, Activity2z_1.class);
        Intent intent1 = new Intent(this, Activity3.class);
        Intent intent51 = new Intent(this, Activity5.class);

        // Six menu items open Activity2z_1 with a "fname1" code from "0" to "5"; a_open opens
        // Activity5 and a_proekt opens Activity3. Any other id falls through to the default
        // handling.
        switch (id) {

            case R.id.a_dr:
                intent.putExtra("fname1", "0");
                startActivity(intent);
                return true;

            case R.id.a_zen:
                intent.putExtra("fname1", "1");
                startActivity(intent);
                return true;


            case R.id.a_muz:
                intent.putExtra("fname1", "2");
                startActivity(intent);
                return true;

            case R.id.a_det:
                intent.putExtra("fname1", "3");
                startActivity(intent);
                return true;

            case R.id.a_kriv:
                intent.putExtra("fname1", "4");
                startActivity(intent);
                return true;

            case R.id.a_pokupki:
                intent.putExtra("fname1", "5");
                startActivity(intent);
                return true;

            case R.id.a_open:
                startActivity(intent51);
                return true;

            case R.id.a_proekt:
                startActivity(intent1);
                return true;
            }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a "value(count)" list for b steps from start value a across a span of c, and shows it
     * in kk_s. With tip 1, every step gets its own value with count 1. Otherwise, values rise in
     * steps of 2 and each carries how many consecutive steps it covers. q only offsets the step
     * counter, because b1 is chosen so that step q yields exactly a.
     */
    public void skos_2(Integer q, Integer a, Integer b, Integer c, Integer tip) {                 //тип 0 - с 0 по ординате, тип 1 - равномерно по прямой
        int i, xxxxx, yyyyy, xxxx, yyyy;
        int[] xxx = new int[500];
        int[] yyy = new int[500];
        float k, b1;
        String s_skos = "";
        k = 1;

        if(tip == 1) {                                                //тип 1 - равномерно по прямой
            if (b != 1) {
                // Slope that spreads c−1 over b−1 steps, so the last step lands on a+c−1. Example
                // q=1, a=10, b=3, c=5: k=2, b1=8, giving 10, 12, 14. With b equal to 1, k stays 1
                // and only a is output.
                k = (float) (c - 1) / (b - 1);
            }
            b1 = a - q * k;

            for (i = q; i < b + q; i++) {
                yyyyy = Math.round(i * k + b1);
                s_skos = s_skos + yyyyy + "(1), ";
            }

        } else {                                                          //тип 0 - с 0 по ординате
            xxxx = b + 1;
            // (c−1)/2 is integer division before Math.round, so c=5 gives 4+2=6 and c=4 gives
            // 2+2=4; for c ≥ 1 the span becomes the smallest even number not below c.
            yyyy = 2 * Math.round((c - 1) / 2);
            yyyy = yyyy + 2;
            if (xxxx != 1) {
                k = (float) (yyyy) / (xxxx - 1);
            }
            b1 = a - q * k;
            // Since b1 = a − q·k, this is q up to float rounding, the position the first
            // difference is measured from.
            xxx[1] = Math.round((a - b1) / k);
            yyy[1] = a;
            xxxxx = 2;

            // Each pass converts value i back to a step position and emits the previous value with
            // the number of steps between the two positions. For b ≥ 1 the last position is q+b,
            // so the counts add up to b. With q=1, a=10, b=3, c=5 the output is "10(1), 12(1),
            // 14(1)".
            for (i = a + 2; i <= (yyyy + a); i = i + 2) {                        //начало цикла
                xxx[xxxxx] = Math.round((i - b1) / k);
                yyy[xxxxx] = i;
                yyyyy = xxx[xxxxx] - xxx[xxxxx - 1];
                s_skos = s_skos + yyy[xxxxx - 1] + "(" + yyyyy + "), ";                         //значение и ширина строки
                xxxxx++;
            }
        }
        int t = s_skos.length();
        // Removes the final ", "; if nothing was appended, the length is 0 and substring throws
        // StringIndexOutOfBoundsException.
        s_skos = s_skos.substring(0, t - 2);
        kk_s.setText(s_skos);
    }

    /**
     * Same two modes as skos_2, but the result is appended to s_skos1 with its trailing ", " left
     * in place and nothing is displayed, so several calls can be chained into one list.
     */
    public  void  skos_4(Integer q, Integer a, Integer b, Integer c, Integer tip) {                 //тип 0 - с 0 по ординате, тип 1 - равномерно по прямой
        int i, xxxxx, yyyyy, xxxx, yyyy;
        int[] xxx = new int[500];
        int[] yyy = new int[500];
        float k, b1;
        String s_skos = "";
        k = 1;

        if(tip == 1) {                                                //тип 1 - равномерно по прямой
            if (b != 1) {
                k = (float) (c - 1) / (b - 1);
            }
            b1 = a - q * k;

            for (i = q; i < b + q; i++) {
                yyyyy = Math.round(i * k + b1);
                s_skos = s_skos + yyyyy + "(1), ";
            }

        } else {                                                          //тип 0 - с 0 по ординате
            xxxx = b + 1;
            // Integer division again: c=4 and c=5 both give 6, and c=6 gives 8, so for c ≥ 0 the
            // span is c+2 for even c and c+1 for odd c.
            yyyy = 2 * Math.round((c + 2) / 2);
            if (xxxx != 1) {
                k = (float) (yyyy) / (xxxx - 1);
            }
            b1 = a - q * k;
            xxx[1] = Math.round((a - b1) / k);
            yyy[1] = a;
            xxxxx = 2;

            for (i = a + 2; i <= (yyyy + a); i = i + 2) {                        //начало цикла
                xxx[xxxxx] = Math.round((i - b1) / k);
                yyy[xxxxx] = i;
                yyyyy = xxx[xxxxx] - xxx[xxxxx - 1];
                s_skos = s_skos + yyy[xxxxx - 1] + "(" + yyyyy + "), ";                         //значение и ширина строки
                xxxxx++;
            }
        }
        s_skos1 = s_skos1 + s_skos;
    }

    /**
     * Splits h1 steps into up to five groups based on h2, writing "value(count)" pairs into
     * s_skos1 and kk_s. When otstyp is at most 5, fixed templates are used, with special strings
     * for small h1. Larger h2 splits both h1 and h2 into four parts and builds each part through
     * skos_4. A negative otstyp, or h1 below 1 with otstyp 4 or 5, leaves the text empty.
     */
    public  void skos_3(Integer y0, Integer h1, Integer h2) {         // y0 - p0,    h1 - вертикальная разбивка
                                                        // h2 - горизонтальная разбивка
        int yy1, yy2, dlina1, dlina2, otstyp, pr1, pr2, pr3, pr4;
        s_skos1 = "";

        // Half of h2, rounded half up: h2=7 gives 4, h2=9 gives 5, and any h2 of 11 or more
        // reaches the default branch.
        otstyp = Math.round(h2 / 2f);   //отступ от первого столбца нап закона

        switch (otstyp) {       //равномерно
            case 0: {                           //линейная
                s_skos1 = y0 + "(" + h1 + ")";
                break;
            }
            case 1: {
                s_skos1 = y0 + "(" + h1 + ")";
                break;
            }
            // h2 of 3 or 4. Example y0=5, h1=6, h2=4: dlina1=2, yy2=4, giving "5(4),2(2)"; h1 of 1
            // or 2 replaces this with the fixed strings below.
            case 2: {
                dlina1 = Math.round(h1 / 3f);
                yy2 = h1 - dlina1;
                s_skos1 = y0 + "(" + yy2 + ")" + ","  + otstyp + "(" + dlina1 + ")" ;
                switch (h1) {
                    case 1: {
                        s_skos1 = y0 + "(1)" ;
                        break;
                    }
                    case 2: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" ;
                        break;
                    }
                }
                break;
            }
            // h2 of 5 or 6, with two equal tail groups of about h1/4 each. Example y0=5, h1=8,
            // h2=6: dlina1=2, yy2=4, giving "5(4),3(2),6(2)".
            case 3: {
                dlina1 = Math.round(h1 / 4f);
                yy2 = h1 - dlina1 - dlina1;
                s_skos1 = y0 + "(" + yy2 + ")" + ","  + otstyp + "(" + dlina1 + ")" + ","  + h2 + "(" + dlina1 + ")" ;
                switch (h1) {
                    case 1: {
                        s_skos1 = y0 + "(1)" ;
                        break;
                    }
                    case 2: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" ;
                        break;
                    }
                    case 3: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                }
                break;
            }
            // h2 of 7 or 8. The small-h1 strings are set first and the h1 > 3 check then overrides
            // them. Example y0=5, h1=8, h2=8: dlina1=2, dlina2=3, yy2=2, giving
            // "5(2),3(2),6(2),8(2)".
            case 4: {
                dlina1 = Math.round(h1 / 4f);
                dlina2 = Math.round(h2 / 3f);
                yy2 = h1 - dlina1 - dlina1 - dlina1;
                switch (h1){
                    case 1: {
                        s_skos1 = y0 + "(1)" ;
                        break;
                    }
                    case 2: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" ;
                        break;
                    }
                    case 3: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                }
                if (h1 > 3){
                    s_skos1 = y0 + "(" + yy2 + ")" + ","  + dlina2 + "(" + dlina1 + ")" + ","  + (dlina2 * 2) + "(" + dlina1 + ")" + ","  + h2 + "(" + dlina1 + ")" ;
                }
                break;
            }
            // h2 of 9 or 10. Example y0=5, h1=14, h2=10: dlina1=2, dlina2=3, yy1=1, yy2=14−8−1=5,
            // giving "5(5),3(4),6(2),9(2),10(1)", whose counts add up to h1.
            case 5: {
                dlina1 = Math.round(h1 / 7f);
                dlina2 = Math.round(h2 / 4f);
                yy1 = Math.round(dlina1 / 2f);
                // The last group keeps at least one step even when dlina1/2 rounds to 0.
                if (yy1 < 1) {
                    yy1 = 1;
                }
                yy2 = h1 - (dlina1 * 2) - dlina1 - dlina1 - yy1;
                switch (h1) {
                    case 1: {
                        s_skos1 = y0 + "(1)" ;
                        break;
                    }
                    case 2: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" ;
                        break;
                    }
                    case 3: {
                        s_skos1 = y0 + "(1)" + ","  + otstyp + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                    case 4: {
                        s_skos1 = y0 + "(1)" + ","  + dlina2 + "(1)" + ","  + (dlina2 * 2) + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                    case 5: {
                        s_skos1 = y0 + "(2)" + ","  + dlina2 + "(1)" + ","  + (dlina2 * 2) + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                    case 6: {
                        s_skos1 = y0 + "(2)" + ","  + dlina2 + "(1)" + ","  + (dlina2 * 2) + "(1)" + ","  + (dlina2 * 3) + "(1)" + ","  + h2 + "(1)" ;
                        break;
                    }
                }

                if (h1 > 6) {
                    s_skos1 = y0 + "(" + yy2 + ")" + ","  + dlina2 + "(" + (dlina1 * 2) + ")" + ","  + (dlina2 * 2) + "(" + dlina1 + ")" + ","  + (dlina2 * 3) + "(" + dlina1 + ")" + ","  + h2 + "(" + yy1 + ")" ;
                }
                break;
            }
            default: {
                // Only an otstyp above 5 computes anything here; a negative otstyp leaves s_skos1
                // empty.
                if (otstyp > 5) {


                    // h1 is split into four step groups yy1, dlina1, dlina2, yy2 that add up to
                    // h1, because yy1 works out to h1 − 2·dlina1. Example h1=12: dlina1=4,
                    // dlina2=3, yy2=1, yy1=4.
                    dlina1 = Math.round(h1 / 3f);       //зеленый синий пляска
                    dlina2 = Math.round(((dlina1 * 2) / 3f));       //красный и оранжевый
                    yy2 = dlina1 - dlina2;
                    yy1 = h1 - dlina1 - dlina2 - yy2;  //серый пляска
                    // h2 is split into four spans pr1, pr2, pr3, pr4 that add up to h2. Example
                    // h2=16: pr1=2, pr2=2+1=3, pr3=6, pr4=16−3−2−6=5.
                    pr1 = Math.round(h2 / 8f);                   //фиолетовый straigh
                    pr2 = pr1 + Math.round((h2 - (pr1 * 6)) / 4f);        //красный прямая
                    pr3 = pr1 * 3;                                  //желтый straigh
                    pr4 = h2 - pr2 - pr1 - pr3;              //оранжевый straigh


                    Log.d(TAG, "скос3  " + String.valueOf(dlina1) + "  " + String.valueOf(yy1) + "  " + String.valueOf(dlina1) + "  " + String.valueOf(dlina2) + "  " + String.valueOf(yy2));
                    Log.d(TAG, "скос3  " + String.valueOf(pr1) + "  " + String.valueOf(pr1) + "  " + String.valueOf(pr2) + "  " + String.valueOf(pr3) + "  " + String.valueOf(pr4));
                    Log.d(TAG, "скос3  " + String.valueOf(y0) + "  " + String.valueOf(h1) + "  " + String.valueOf(h2));

                    // Each segment uses one value per step (tip 1) when it has fewer steps than
                    // its span, otherwise stepped values with counts (tip 0). Segment start values
                    // rise by the spans before them, with 2 added from the third segment on.
                    if (yy1 < pr1) {
                        // The first segment's step offset is the field p1_1 rather than an
                        // argument; since skos_4 computes its values from i − q, the offset does
                        // not change the output beyond float rounding.
                        skos_4(p1_1, y0, yy1, pr1 - 2, 1);
                    } else {
                        skos_4(p1_1, y0, yy1, pr1 - 2, 0);
                    }
                    Log.d(TAG, "скос3_1 хх: " + String.valueOf(yy1) + " yy: " + String.valueOf(pr1 - 2)  + " y0: " + String.valueOf(y0 )  + " skos1 " + s_skos1);

                    if (dlina1 < pr2) {
                        skos_4(yy1, y0 + pr1, dlina1, pr2, 1);
                    } else {
                        skos_4(yy1, y0 + pr1, dlina1, pr2, 0);
                    }
                    Log.d(TAG, "скос3_2 хх: " + String.valueOf(dlina1) + " yy: " + String.valueOf(pr2)   + " y0: " + String.valueOf(y0 + pr1)   + " skos1 " + s_skos1);

                    if (dlina2 < pr3) {
                        skos_4((yy1 + dlina1), (y0 + pr1 + pr2 + 2), dlina2, (pr3 - 2), 1);
                    } else {
                        skos_4((yy1 + dlina1), (y0 + pr1 + pr2 + 2), dlina2, (pr3 - 2), 0);
                    }
                    Log.d(TAG, "скос3_3 хх: " + String.valueOf(dlina2) + " yy: " + String.valueOf(pr3 - 2)   + " y0: " + String.valueOf(y0 + pr1 + pr2 + 2)   + " skos1 " + s_skos1);

                    if (yy2 < pr4) {
                        skos_4((yy1 + dlina1 + dlina2), (y0 + pr1 + pr2 + pr3 + 2), yy2, (pr4 - 3), 1);
                    } else {
                        skos_4((yy1 + dlina1 + dlina2), (y0 + pr1 + pr2 + pr3 + 2), yy2, (pr4 - 3), 0);
                    }
                    Log.d(TAG, "скос3_4 хх: " + String.valueOf(yy2) + " yy: " + String.valueOf(pr4 - 2)   + " y0: " + String.valueOf(y0 + pr1 + pr2 + pr3 + 2)   + " skos1 " + s_skos1);
                }
                break;
            }
        }
        // Only the skos_4 chain leaves a trailing ", " to cut.
        int t = s_skos1.length();
        if (otstyp > 5) s_skos1 = s_skos1.substring(0, t - 2);
        kk_s.setText(s_skos1);
    }

    /**
     * Four-part variant of the default branch of skos_3, using skos_4_1 and integer arithmetic.
     * The step groups dlina1, yy2, dlina2, yy1 add up to h1, and the spans ch4, ch3, ch2, ch1 add
     * up to h2, with ch1, ch2 and ch3 made even. The result replaces the text of kk_s.
     */
    public  void skos_3_1(Integer y0, Integer h1, Integer h2) {         // y0 - p0,    h1 - вертикальная разбивка
        // h2 - горизонтальная разбивка
        int yy1, yy2, dlina1, dlina2, pr1, ost, ch1, ch2, ch3, ch4;

        s_skos1 = "";

        // Math.round receives an already truncated int quotient here, so these are floor divisions
        // for non-negative input. For h1=14 this gives yy2=4, dlina2=2, dlina1=2, yy1=6.
        yy2 = Math.round(h1 / 3);       //первый столбец
        dlina2 = Math.round(((yy2 + yy2) / 3));       //вт столбец
        dlina1 = yy2 - dlina2;           //трет столбец
        yy1 = h1 - yy2 - dlina2 - dlina1;  //4й столбец
        // Example h2=16: pr1=2, ost=4, ch1=2, ch2=((1+2)/2)·2=2, ch3=(6/2)·2=6, ch4=16−6−2−2=6.
        pr1 = Math.round(h2 / 8);                    //1я прямая
        ost = h2 - pr1 * 6;
        ch1 = Math.round(pr1 / 2) * 2;           //1
        ch2 = Math.round((Math.round(ost / 4) + pr1) / 2) * 2;  //2
        ch3 = Math.round(pr1 * 3 / 2) * 2;       //3
        ch4 = h2 - ch3 - ch1 - ch2;  //4

        // Segments are written from ch4 down to ch1, each starting after the spans before it, with
        // tip 1 when the step group is smaller than its span.
        if (dlina1 < ch4) {
            skos_4_1(1, y0, dlina1, ch4 - 2, 1);
        } else {
            skos_4_1(1, y0, dlina1, ch4 - 2, 0);
        }

        if (yy2 < ch3) {
            skos_4_1(dlina1, (y0 + ch4), yy2, ch3, 1);
        } else {
            skos_4_1(dlina1, (y0 + ch4), yy2, ch3, 0);
        }

        if (dlina2 < ch2) {
            skos_4_1((dlina1 + yy2), (y0 + ch4 + ch3 + 2), dlina2, (ch2 - 2), 1);
        } else {
            skos_4_1((dlina1 + yy2), (y0 + ch4 + ch3 + 2), dlina2, (ch2 - 2), 0);
        }

        if (yy1 < ch1) {
            skos_4_1((dlina1 + yy2 + dlina2), (y0 + ch4 + ch3 + ch2), yy1, ch1, 1);
        } else {
            skos_4_1((dlina1 + yy2 + dlina2), (y0 + ch4 + ch3 + ch2), yy1, ch1, 0);
        }
        int t = s_skos1.length();
        // Trims the separator left by the last skos_4_1 call; substring throws if all four
        // segments appended nothing.
        s_skos1 = s_skos1.substring(0, t - 2);
        kk_s.setText(s_skos1);
    }

    /**
     * Same computation as skos_4: appends to s_skos1 without trimming or displaying.
     */
    public  void skos_4_1(Integer q, Integer a, Integer b, Integer c, Integer tip) {                 //тип 0 - с 0 по ординате, тип 1 - равномерно по прямой
        int i, xxxxx, yyyyy, xxxx, yyyy;
        int[] xxx = new int[500];
        int[] yyy = new int[500];
        float k, b1;
        String s_skos = "";
        k = 1;
        if(tip == 1) {                                                //тип 1 - равномерно по прямой
            if (b != 1) {
                k = (float) (c - 1) / (b - 1);
            }
            b1 = a - q * k;

            for (i = q; i < b + q; i++) {
                yyyyy = Math.round(i * k + b1);
                s_skos = s_skos + yyyyy + "(1), ";
            }

        } else {                                                          //тип 0 - с 0 по ординате
            xxxx = b + 1;                                                               //ширина по гор
            // The integer division comes first, so c=5 gives 6, as in skos_4.
            yyyy = 2 * Math.round((c + 2) / 2);                                //выс 1 столбца
            if (xxxx != 1) {
                k = (float) (yyyy) / (xxxx - 1);
            }
            b1 = a - q * k;
            xxx[1] = Math.round((a - b1) / k);
            yyy[1] = a;
            xxxxx = 2;

            for (i = a + 2; i <= (yyyy + a); i = i + 2) {                        //начало цикла
                xxx[xxxxx] = Math.round((i - b1) / k);
                yyy[xxxxx] = i;
                yyyyy = xxx[xxxxx] - xxx[xxxxx - 1];
                s_skos = s_skos + yyy[xxxxx - 1] + "(" + yyyyy + "), ";                         //значение и ширина строки
                xxxxx++;
            }
        }

        s_skos1 = s_skos1 + s_skos;
    }

    //==============================================ЭЛЛИПСТИЧЕСКОЕ ВРАЩЕНИЕ НА ГОРИЗОНТАЛЬНУЮ ПРОЕКЦИЮ================================

    public  void skos_25(Integer a, Integer b, Integer c, Integer tip) {
        // Variant 1 in btnrasch: a is the first range start, b the second range start, c the count
        // of the first range and tip the count of the second. When c is under half of tip, c
        // values spread evenly from b to b+tip−1. Otherwise, values climb in steps of 2 from b and
        // each is listed with how many consecutive positions share it.
        int i, xxxxx, yyyyy, xxxx, last, a_0, zap;
        // The 500-slot arrays limit the stepped branch to 498 columns. Beyond that,
        // ArrayIndexOutOfBoundsException is thrown and btnrasch catches it.
        int[] xxx = new int[500];
        int[] yyy = new int[500];
        int[] yyy2 = new int[500];
        int[] sskos = new int[500];
        float k, b1;
        String s_skos = "";
        k = 0;


                    // tip/2 is integer division, so tip=9 compares against 4. Example a=1, b=1,
                    // c=3, tip=9: k=4, b1=−3, giving "1(1), 5(1), 9(1)".
                    if (c < tip / 2) {
                        // With c=1 the slope keeps its initial 0, so the single value is b.
                        if (c != 1) {
                            k = ((float) (tip - 1)) / (c - 1);
                        }
                        b1 = b - a * k;

                        for (i = a; i < (a + c); i++) {
                            s_skos = s_skos + Math.round(i * k + b1) + "(1), ";
                        }

                        Log.d(TAG, "b:  " + String.valueOf(b1) + " k: " + String.valueOf(k));

                    } else {

                        // a_0 becomes tip/2 rounded up: tip=9 gives 4 then 5, tip=10 gives 5, and
                        // tip=7 gives 3 then 4.
                        a_0 = Math.round((tip - 1) / 2f);
                        if (a_0 * 2 != tip) {
                            a_0 = a_0 + 1;
                        }
                        k = a_0 / (float) (c);                                          //шаг сжатия на каждую единицу
                        b1 = 0 - a * k;
                        Log.d(TAG, "b:  " + String.valueOf(b1) + " k: " + String.valueOf(k));

                        last = 0;
                        for (i = 1, xxxxx = a; i <= c; i++, xxxxx++) {               // цикл просчета 1-го столбца
                            // Subtracting 0.5 before rounding turns this into a floor of (position
                            // − a)·k. Example a=1, b=1, c=6, tip=6: a_0=3, k=0.5, zap runs
                            // 0,0,1,1,2,2, so yyy is 1,1,3,3,5,5.
                            zap = Math.round(xxxxx * k + b1 - 0.5f);
                            xxx[i] = xxxxx;
                            yyy[i] = b + zap * 2;                                         //отступ на каждом шаге
                            Log.d(TAG, "i:  " + String.valueOf(i) + " yyy(i): " + String.valueOf(yyy[i]));
                            last = i;
                        }
                        xxx[i] = -10;                      //затычка для последней группы
                        yyy[i] = -10;
                        xxxx = 2;
                        yyyyy = 1;
                        // Counts equal neighbours and emits a pair whenever the value changes, so
                        // the counts add up to c; the example above gives "1(2), 3(2), 5(2)".
                        for (i = 2; i <= last + 1; i = i + 1) {
                            if (yyy[i] == yyy[i - 1]) {
                                yyyyy = yyyyy + 1;
                            } else {
                                sskos[xxxx] = yyyyy;
                                yyy2[xxxx] = yyy[i - 1];
                                s_skos = s_skos + String.valueOf(yyy2[xxxx]) + "(" + String.valueOf(sskos[xxxx]) + "), ";
                                xxxx++;
                                yyyyy = 1;
                            }
                        }
                    }

        // If nothing was appended substring throws, and btnrasch catches that as a
        // RuntimeException.
        int t = s_skos.length();
        s_skos1 = s_skos.substring(0, t - 2);
        kk_s.setText(s_skos1);
    }

    //==============================симметрично

    public  void skos_26(Integer a, Integer b, Integer c, Integer tip) {
        // Variant 2 in btnrasch, with the same four inputs as skos_25. Values follow a quarter
        // ellipse with half-axis a_0 in value over xxxx0 positions, growing from b as the curve
        // drops. Runs of equal values become "value(count)" pairs shown in kk_s.
        int i, xxxxx, yyyyy, xxxx, x0, y0, a_0, zz, xxxx0;
        int[] xxx2 = new int[500];
        int[] yyy2 = new int[500];

        int xxx00, yyy00;
        int[] xxx0 = new int[500];
        int[] yyy0 = new int[500];

        y0 = c;
        a_0 = Math.round((tip - 1) / 2f);
        if (a_0 * 2 != tip) {
            a_0 = a_0 + 1;                                                              //половина оси
        }

        // When c exceeds tip, zz is half the surplus rounded down, and the curve is stretched over
        // c+zz positions. The first zz positions are later removed from the first run. Example
        // c=10, tip=4: zz=3, xxxx0=13. When tip is above c, zz is forced to 0.
        zz = Math.round((y0 - tip) / 2f - 0.5f);
        if (tip > y0){zz=0;}
        xxxx0 = y0 + zz;
        for (i = 1; i <= xxxx0; i++) {
            x0=i;
            // a_0 minus the floored ellipse height: the offset starts small and reaches a_0 at the
            // last position, where the square root is 0.
            yyyyy = a_0 - Math.round(a_0 * (float) Math.sqrt(1f - (float) x0 * x0 / ((float) xxxx0 * xxxx0)) - 0.5f);
            xxx00 = a + x0;
            // Stepped by 2 from b, with −2 so that an offset of 1 maps back to b.
            yyy00 = b + yyyyy * 2 - 2;
            xxx0[i] = xxx00;
            yyy0[i] = yyy00;
        }
        yyy00 = -10;                      //затычка для последней группы
        xxx0[i]=yyy00;
        yyy0[i]=yyy00;
        // xxxxx is the last filled index, xxxx0; the run loop reads up to the −10 marker at
        // xxxx0+1.
        xxxxx = i - 1;
        yyyyy = 1;
        int yyy3=0;
        // A run closes when the next value differs; the -10 marker right after the last column
        // closes the final run.
        for (i = 2,xxx00=0; i <= xxxxx + 1; i = i + 1) {
            if(yyy0[i]==yyy0[i-1]){
                yyyyy = yyyyy + 1;
            } else {
                // The first run loses the zz padding positions, so the counts add up to c. Example
                // a=1, b=1, c=4, tip=4: a_0=2, zz=0, values 1,1,1,3, giving runs 1(3) and 3(1).
                if (xxx00 == 0){yyyyy = yyyyy-zz;}
                xxx2[xxx00] = yyyyy;
                yyy2[xxx00] = yyy0[i - 1];
                System.out.println("xxxxx0 = "+xxx2[xxx00 + 1]);
                yyy3=xxx00;
                xxx00=xxx00+1;
                yyyyy = 1;
            }
        }

        //---------------сортировка пузырьком------------

        for(xxx00=0;xxx00<yyy3;xxx00=xxx00+1)              //каждая ячейка массива по очереди сравнивается с другими ячейками
         {
         for(xxxx=xxx00+1;xxxx<=yyy3;xxxx++)
          {
         // Only the counts in xxx2 are reordered, largest first; yyy2 keeps the run order, so
         // after sorting the largest count is paired with the first value.
         if(xxx2[xxx00]<xxx2[xxxx])
         {
         int temp=xxx2[xxx00];

         xxx2[xxx00]=xxx2[xxxx];
        xxx2[xxxx]=temp;
                                     }

         }
         }
        String s_skos01 = "";
        // yyy3 is the index of the last run, so this emits every run; the example yields "1(3),
        // 3(1)".
        for(xxx00=0;xxx00<=yyy3;xxx00=xxx00+1)
        {
            s_skos01 = s_skos01 + String.valueOf(yyy2[xxx00]) + "(" + String.valueOf(xxx2[xxx00]) + "), ";

        }

        int t = s_skos01.length();
        s_skos1 = s_skos01.substring(0, t - 2);
        kk_s.setText(s_skos1);

    }

    /**
     * Variant 3 in btnrasch, set up like skos_26 but using the floored ellipse height itself, so
     * values fall toward b at the last position. Values and counts are then each sorted ascending
     * on their own before display.
     */
    public  void skos_27(Integer a, Integer b, Integer c, Integer tip) {
        int i, xxxxx, yyyyy, xxxx, x0, y0, a_0, zz, xxxx0;
        int[] xxx2 = new int[500];
        int[] yyy2 = new int[500];

        int xxx00, yyy00;
        int[] xxx0 = new int[500];
        int[] yyy0 = new int[500];

        y0 = c;
        a_0 = Math.round((tip - 1) / 2f);
        if (a_0 * 2 != tip) {
            a_0 = a_0 + 1;                                                              //половина оси
        }

        zz = Math.round((y0 - tip) / 2f - 0.5f);
        if (tip > y0){zz=0;}
        xxxx0 = y0 + zz;
        for (i = 1; i <= xxxx0; i++) {
            x0=i;
            // Floored height: round(x − 0.5) acts as floor(x), and at the last position
            // round(−0.5) gives 0.
            yyyyy = Math.round(a_0 * (float) Math.sqrt(1f - (float) x0 * x0 / ((float) xxxx0 * xxxx0)) - 0.5f);
            xxx00 = a + x0;
            yyy00 = b + yyyyy * 2 - 1;
            xxx0[i] = xxx00;
            yyy0[i] = yyy00;
        }
        yyy00 = -10;                      //затычка для последней группы
        // Same slot as i after the loop, since i ends at xxxx0+1.
        xxx0[xxxx0 + 1]=yyy00;
        yyy0[xxxx0 + 1]=yyy00;
        xxxxx = i - 1;
        yyyyy = 1;
        int yyy3=0;
        for (i = 2,xxx00=0; i <= xxxxx + 1; i = i + 1) {
            if(yyy0[i]==yyy0[i-1]){
                yyyyy = yyyyy + 1;
            } else {
                if (xxx00 == 0){yyyyy = yyyyy-zz;}
                xxx2[xxx00] = yyyyy;
                // The −1 above and the +1 here cancel, so listed values are b plus twice the
                // height.
                yyy2[xxx00] = yyy0[i - 1]+1;
                yyy3=xxx00;
                xxx00=xxx00+1;
                yyyyy = 1;
            }
        }

        //---------------сортировка пузырьком------------

        for(xxx00=0;xxx00<yyy3;xxx00=xxx00+1)              //каждая ячейка массива по очереди сравнивается с другими ячейками
        {
            for(xxxx=xxx00+1;xxxx<=yyy3;xxxx++)
            {

                // Both arrays are sorted ascending independently, so the n-th smallest value is
                // paired with the n-th smallest count. Example a=1, b=1, c=4, tip=4: runs 3(3)
                // then 1(1) become "1(1), 3(3)".
                if(xxx2[xxx00]>xxx2[xxxx]) {
                    int temp = xxx2[xxx00];

                    xxx2[xxx00] = xxx2[xxxx];
                    xxx2[xxxx] = temp;
               }
                if (yyy2[xxx00] > yyy2[xxxx]) {
                    int temp = yyy2[xxx00];
                    yyy2[xxx00] = yyy2[xxxx];
                    yyy2[xxxx] = temp;
                }

            }
        }
        String s_skos01 = "";
        for(xxx00=0;xxx00<=yyy3;xxx00=xxx00+1)
        {
            s_skos01 = s_skos01 + String.valueOf(yyy2[xxx00]) + "(" + String.valueOf(xxx2[xxx00]) + "), ";

        }

        int t = s_skos01.length();
        s_skos1 = s_skos01.substring(0, t - 2);
        kk_s.setText(s_skos1);

    }

    /**
     * Reads and checks the four inputs and the name, shows the two inclusive counts, and runs the
     * calculation chosen by VKR only when every check passes. Each failed check shows its own
     * toast, so one press can show several.
     */
    public void btnrasch() {
        int otv = 0;
        int zap_rasch = 0;
        int diap = 0;
        Log.d(TAG, "расчет");

        // An empty field counts as 0 and sets otv, which blocks the calculation and shows toast_9
        // below.
        if (p1.getText().length() == 0) {                                                                                        //обработка пустого ввода
            p1_1 = 0;
            otv = 1;
        } else {
            p1_1 = Integer.valueOf(p1.getText().toString());

        }
                                                                                               //обработка пустого ввода
        if (p2.getText().length() == 0) {
            p2_1 = 0;
            otv = 1;
        } else {
            p2_1 = Integer.valueOf(p2.getText().toString());
        }
                                                                                                    //обработка пустого ввода
        if (r1.getText().length() == 0) {
            r1_1 = 0;
            otv = 1;
        } else {
            r1_1 = Integer.valueOf(r1.getText().toString());
        }

                                                                                                        //обработка пустого ввода
        if (r2.getText().length() == 0) {
            r2_1 = 0;
            otv = 1;
        } else {
            r2_1 = Integer.valueOf(r2.getText().toString());
        }

        // A name is required for the calculation as well, not only for saving.
        if (edt_nazvanie.getText().length() == 0) {
            zap_rasch = 3;
        }


        // Counts are inclusive: p1=3, p2=7 gives 5. A count below 1 means a reversed range.
        pp_1 = p2_1 - p1_1 + 1;
        rr_1 = r2_1 - r1_1 + 1;


        if (otv == 1) {
            Toast.makeText(this, R.string.toast_9, Toast.LENGTH_LONG).show();
        }
        if (zap_rasch > 0) {
            Toast.makeText(this, R.string.toast_4, Toast.LENGTH_LONG).show();
        }

        // Reversed ranges are marked in the accent colour; blue is restored only by a press where
        // every check passes.
        if (rr_1 < 1) {
            Toast.makeText(this, R.string.toast_10, Toast.LENGTH_LONG).show();
            diap = 1;
            r1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            r2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        if (pp_1 < 1) {
            Toast.makeText(this, R.string.toast_10, Toast.LENGTH_LONG).show();
            diap = 1;
            p1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            p2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        // Counts are shown even when a check failed, including values below 1.
        pp.setText(String.valueOf(pp_1));
        rr.setText(String.valueOf(rr_1));

        if (zap_rasch == 0 && otv == 0 && diap == 0) {
            try {
                r1.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
                r2.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
                p1.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
                p2.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));

                // Arguments: a=p1_1 as start position, b=r1_1 as base value, c=pp_1 as number of
                // positions, tip=rr_1 as value span. The checks above guarantee c ≥ 1 and tip ≥ 1.
                if (VKR == 1) {
                    skos_25(p1_1, r1_1, pp_1, rr_1);                                 //1 вар зеркальное от ординаты
                }

                if (VKR == 2) {
                    skos_26(p1_1, r1_1, pp_1, rr_1);                                   //2 вар зеркальное от заданного числа
                }

                if (VKR == 3) {
                    skos_27(p1_1, r1_1, pp_1, rr_1);                                   //3 вар
                }
            } catch (RuntimeException e) {
                // Any RuntimeException from the calculation, such as an array or substring index
                // out of range, ends in this toast instead of a crash.
                Toast.makeText(this, R.string.toast_5, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Draws scroll_6 onto a single PDF page and writes it to imageFile, which onClick set from the
     * current name. On success, a dialog offers to open Activity5. On IOException, a toast appears
     * and the document and stream are closed.
     */
    public void btnsave() throws IOException {
        // The page spans the visible height plus the current scroll offset, and the view's width.
        int height = scroll_6.getHeight() + scroll_6.getScrollY();
        int width = scroll_6.getWidth();                                        //позиция от нач страницы и до
        PrintAttributes attrib = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        // The attributes ask for letter size, but the page created below takes its size from the
        // view instead.
        PrintedPdfDocument pdfDocument = new PrintedPdfDocument(this, attrib);
        PdfDocument.PageInfo pageinfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageinfo);
        scroll_6.draw(page.getCanvas());
        pdfDocument.finishPage(page);

        // Creates the target folder, including parents, before the stream is opened.
        if (!mFolder.exists())                                   //если папки не существует, то ее
        {
            mFolder.mkdirs();
        }
        FileOutputStream pdffile = null;
        try {

            pdffile = new FileOutputStream(imageFile);

            pdfDocument.writeTo(pdffile);
            // On success the document is closed before the stream; the catch block closes both on
            // failure.
            pdfDocument.close();

            pdffile.close();

            // Asks whether to open Activity5; the No button only dismisses the dialog.
            ad = new AlertDialog.Builder(context);
            ad.setTitle(R.string.dialog_1);                                                             //заголовок
            ad.setMessage(R.string.dialog_2);                                                           // сообщение
            Intent intent51 = new Intent(this, Activity5.class);
            ad.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {           // добавляем кнопку
                public void onClick(DialogInterface dialog, int arg1) {
                    startActivity(intent51);
                }
            });
            ad.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                }
            });
            ad.setCancelable(true);
            ad.show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.toast_6, Toast.LENGTH_LONG).show();                                            //Файл не сохранен!
            e.printStackTrace();
            pdfDocument.close();
            if (pdffile != null) pdffile.close();
        }
    }

    /**
     * onClick uses this to decide whether a save needs an overwrite confirmation.
     */
    public boolean exists(String path) {                          // проверка на существование файла
        File file = new File(path);
        return file.exists();
    }

//---------------------------обработчик кнопки 'назад'--------------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back leaves the activity only through finish()
        // from the Yes button of this dialog.
        context = this;
        ad = new AlertDialog.Builder(context);
        ad.setTitle(R.string.dialog_3);                                                                 //заголовок
        ad.setMessage(R.string.dialog_4);                                                               // сообщение
        ad.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {               // добавляем кнопку
            public void onClick(DialogInterface dialog, int arg1) {
                finish();
            }
        });
        ad.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {                //добавляем еще одну кнопку
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });
        ad.setCancelable(true);
        ad.show();
    }

    @Override
    public void onClick(View v) {
        // filename and imageFile are recomputed on each click of either button, so a save targets
        // the name typed at that moment.
        filename = edt_nazvanie.getText().toString();
        imageFile = new File(mFolder, filename + ".pdf");
        context = this;

        switch (v.getId()) {
            case R.id.btn_raschet:
                btnrasch();
                break;

            case R.id.btn_save:
                // Without a name nothing is written and toast_1 is shown.
                if (edt_nazvanie.getText().length() == 0) {
                    Toast.makeText(this, R.string.toast_1, Toast.LENGTH_LONG).show();
                } else {

                    // An existing file needs confirmation before btnsave overwrites it; otherwise
                    // the file is written directly, and an IOException escaping btnsave is only
                    // printed.
                    if (exists(imageFile.toString()) == true) {                                 // проверяет, есть ли такой файл
                        ad1 = new AlertDialog.Builder(context);
                        ad1.setTitle(R.string.dialog_save);                                    //заголовок
                        ad1.setMessage(R.string.dialog_save_2);                                //сообщение
                        ad1.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                                // The save button is disabled while the overwrite is written.
                                btn_save.setEnabled(false);

                                try {
                                    btnsave();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                btn_save.setEnabled(true);
                            }
                        });
                        ad1.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int arg1) {
                            }
                        });
                        ad1.setCancelable(true);
                        ad1.show();
                    } else {
                        try {
                            btnsave();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * An unset "Language" entry makes changeLang return early, leaving the locale unchanged.
     */
    public void loadLocale() {                                                                      //примение языка с общих настроек
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        changeLang(language);
    }

    /**
     * Last locale applied by changeLang, which is the only place that writes it.
     */
    private Locale myLocale;

    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        // Sets the JVM default locale and pushes a configuration carrying it into the base
        // context's resources, so later resource lookups use that language.
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
