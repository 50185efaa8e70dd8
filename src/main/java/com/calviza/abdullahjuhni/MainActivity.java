/*
 * Sets up the app's main screen. It builds a fixed list of 114 numbered entries, shows it in a
 * filterable list and wires a search field in the action bar to it. At start it asks for a consent
 * update on a background executor. showConsentForm builds a web-based consent form from cached
 * data and shows it, and loadBannerAd puts an adaptive-width banner into a container. Menu actions
 * share the app, open store pages, start an email, or open the favourites screen. The consent
 * choice and a stopped flag are stored in SharedPreferences.
 */
package com.calviza.abdullahjuhni;

import ads.AdLoadRequest;
import ads.BannerSize;
import ads.BannerView;

import adsetup.AdsInitializer;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.j_2;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.quran.ui.ConsentHandler;
import app.quran.ui.NoOpConsentListener;
import app.quran.ui.SearchQueryListener;
import app.quran.ui.SuraItem;
import app.quran.ui.SuraListAdapter;

import app.ui.BaseActivity;

import checks.Checks;

import consent.ComponentModule;
import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentInfo;
import consent.DelegateProvider;
import consent.FormBridgeFactory;
import consent.FormCallbacks;
import consent.FormData;
import consent.FormDataProvider;
import consent.FormLoadTimeout;
import consent.FormPageData;
import consent.FormLoader;
import consent.FormWebView;
import consent.InstanceProvider;
import consent.MainThread;
import consent.SingletonProvider;
import consent.SwitchingProvider;
import consent.ValueProvider;
import consent.WebBridge;
import consent.WebForm;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import privacy.ConsentParams;

import support.FormBuilder;
import support.FormComponent;
import support.FormFactory;

import tasks.ConsentRequester;

import web.FormWebViewClient;

import workers.ConsentUpdateTask;

public class MainActivity extends BaseActivity {
    /**
     * Static, so it holds the list built by the last onCreate and any other class can read it
     * without a reference to this activity; each onCreate replaces it with a new list.
     */
    public static ArrayList surahList;
    public static boolean downloadInBackground = false;
    /**
     * Written to preferences by saveConsent; nothing in this class sets it, so code elsewhere must
     * set it before that call.
     */
    public boolean consentValue;
    public static boolean stopDownload;
    /**
     * Static editor slot that nothing in this class fills, so it is null unless code elsewhere
     * assigns it.
     */
    public static SharedPreferences.Editor prefsEditor;

    public ListView suraListView;
    public SuraListAdapter suraAdapter;
    public SearchView searchView;
    public FrameLayout bannerContainer;
    public ProgressDialog progressDialog;
    public BannerView adView;
    /**
     * Set to 1 in onDestroy and stored there.
     */
    public int stopState;

    public String downloadSuraName;
    public ConsentInfo consentInformation;

    public String downloadUrl;

    /**
     * Used as the search term for the "more apps" menu item, in both the store-app URI and the web
     * fallback.
     */
    public final String publisherQuery = "pub:Sample Apps Studio";

    /**
     * Stores consentValue under the key "consvalue" in the private "convalue" file; apply() writes
     * to disk later, so a read straight after sees the new value in memory but it is not yet on
     * disk.
     */
    public final void saveConsent() {
        SharedPreferences prefs = getSharedPreferences("convalue", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("consvalue", consentValue);
        editor.apply();
    }

    /**
     * Creates a banner each time it is called and adds it to the container, so calling it twice
     * puts two banners into the same container.
     */
    public final void loadBannerAd() {

        // Started before the banner is made so the ad library is set up first; the listener passed
        // in does nothing.
        AdsInitializer.initialize(this, new NoOpConsentListener());

        // Needs setContentView to have run, or findViewById returns null and addView below throws.
        bannerContainer = findViewById(R.id.main_banner_container);
        adView = new BannerView(this);

        // The ad unit id comes from a string resource, so it can change without code changes.
        String adUnitId = getString(R.string.main_banner);
        adView.setAdUnitId(adUnitId);

        // Add adaptive view into container
        bannerContainer.addView(adView);

        // Build request
        AdLoadRequest adRequest = new AdLoadRequest(new j_2(13));

        // Measures the screen so the banner can span its full width in density-independent pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Divides pixels by density to get dp, and the cast cuts off the fraction: 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // The size is built from the dp width worked out above, and it is set before load so the
        // request uses it.
        BannerSize adSize = BannerSize.forWidth(this, adWidth);
        adView.setAdSize(adSize);
        adView.load(adRequest);
    }

    /**
     * Inflates the layout, starts the consent update, then builds the list of entries and binds it
     * to the list view with text filtering on. The consent task runs on the requester's executor,
     * so the list is shown while the update may still be running.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Request settings: not under age, and no debug settings or app id.
        ConsentParams params = new ConsentParams();
        params.underAge = false;
        params.debugSettings = null;
        params.appId = null;
        ConsentComponent consentComponent = ConsentComponent.from(this);
        // The consent info comes from the component's provider; its requester holds the executor
        // used just below.
        consentInformation = (ConsentInfo) consentComponent.consentInfoProvider.get();
        // Separate handler objects are made for success and failure; both get this activity.
        final ConsentHandler handler = new ConsentHandler(this);
        final ConsentHandler failureHandler = new ConsentHandler(this);

        // Request a consent info update on the consent executor
        ConsentRequester requester = consentInformation.requester;
        ((Executor) requester.executor).execute(
                new ConsentUpdateTask(requester, this, params, handler, failureHandler));

        // Each entry pairs an Arabic title with its number, from 1 through 114, and they are made
        // in numeric order.
        suraListView = findViewById(R.id.suralist);
        SuraItem aite1 = new SuraItem("الفاتحة", 1);
        SuraItem aite2 = new SuraItem("البقرة", 2);
        SuraItem aite3 = new SuraItem("آل عمران", 3);
        SuraItem aite4 = new SuraItem("النساء",4);
        SuraItem aite5 = new SuraItem("المائدة", 5);
        SuraItem aite6 = new SuraItem("الأنعام", 6);
        SuraItem aite7 = new SuraItem("الأعراف", 7);
        SuraItem aite8 = new SuraItem("الأنفال", 8);
        SuraItem aite9 = new SuraItem("التوبة", 9);
        SuraItem aite10 = new SuraItem("يونس", 10);

        SuraItem aite11 = new SuraItem("هود", 11);
        SuraItem aite12 = new SuraItem("يوسف", 12);
        SuraItem aite13 = new SuraItem("الرعد", 13);
        SuraItem aite14 = new SuraItem("إبراهيم", 14);
        SuraItem aite15 = new SuraItem("الحجر", 15);

        SuraItem aite16 = new SuraItem("النحل", 16);
        SuraItem aite17 = new SuraItem("الإسراء", 17);
        SuraItem aite18 = new SuraItem("الكهف", 18);
        SuraItem aite19 = new SuraItem("مريم", 19);
        SuraItem aite20 = new SuraItem("طـه", 20);

        SuraItem aite21 = new SuraItem("الأنبياء", 21);
        SuraItem aite22 = new SuraItem("الحج", 22);
        SuraItem aite23 = new SuraItem("المؤمنون", 23);
        SuraItem aite24 = new SuraItem("النور", 24);
        SuraItem aite25 = new SuraItem("الفرقان", 25);

        SuraItem aite26 = new SuraItem("الشعراء", 26);
        SuraItem aite27 = new SuraItem("النمل", 27);
        SuraItem aite28 = new SuraItem("القصص", 28);
        SuraItem aite29 = new SuraItem("العنكبوت", 29);
        SuraItem aite30 = new SuraItem("الروم", 30);

        SuraItem aite31 = new SuraItem("لقمان", 31);
        SuraItem aite32 = new SuraItem("السجدة", 32);
        SuraItem aite33 = new SuraItem("الأحزاب", 33);
        SuraItem aite34 = new SuraItem("سبأ", 34);
        SuraItem aite35 = new SuraItem("فاطر", 35);

        SuraItem aite36 = new SuraItem("يس", 36);
        SuraItem aite37 = new SuraItem("الصافات", 37);
        SuraItem aite38 = new SuraItem("ص", 38);
        SuraItem aite39 = new SuraItem("الزمر", 39);
        SuraItem aite40 = new SuraItem("غافر", 40);

        SuraItem aite41 = new SuraItem("فصلت", 41);
        SuraItem aite42 = new SuraItem("الشورى", 42);
        SuraItem aite43 = new SuraItem("الزخرف", 43);
        SuraItem aite44 = new SuraItem("الدخان", 44);
        SuraItem aite45 = new SuraItem("الجاثية", 45);

        SuraItem aite46 = new SuraItem("الأحقاف", 46);
        SuraItem aite47 = new SuraItem("محمد", 47);
        SuraItem aite48 = new SuraItem("الفتح", 48);
        SuraItem aite49 = new SuraItem("الحجرات", 49);
        SuraItem aite50 = new SuraItem("ق", 50);

        SuraItem aite51 = new SuraItem("الذاريات", 51);
        SuraItem aite52 = new SuraItem("الطور", 52);
        SuraItem aite53 = new SuraItem("النجم", 53);
        SuraItem aite54 = new SuraItem("القمر", 54);
        SuraItem aite55 = new SuraItem("الرحمن", 55);

        SuraItem aite56 = new SuraItem("الواقعة", 56);
        SuraItem aite57 = new SuraItem("الحديد", 57);
        SuraItem aite58 = new SuraItem("المجادلة", 58);
        SuraItem aite59 = new SuraItem("الحشر", 59);
        SuraItem aite60 = new SuraItem("الممتحنة", 60);

        SuraItem aite61 = new SuraItem("الصف", 61);
        SuraItem aite62 = new SuraItem("الجمعة", 62);
        SuraItem aite63 = new SuraItem("المنافقون", 63);
        SuraItem aite64 = new SuraItem("التغابن", 64);
        SuraItem aite65 = new SuraItem("الطلاق", 65);


        SuraItem aite66 = new SuraItem("التحريم", 66);
        SuraItem aite67 = new SuraItem("الملك", 67);
        SuraItem aite68 = new SuraItem("القلم", 68);
        SuraItem aite69 = new SuraItem("الحاقة", 69);
        SuraItem aite70 = new SuraItem("المعارج", 70);

        SuraItem aite71 = new SuraItem("نوح", 71);
        SuraItem aite72 = new SuraItem("الجن", 72);
        SuraItem aite73 = new SuraItem("المزمل", 73);
        SuraItem aite74 = new SuraItem("المدثر", 74);
        SuraItem aite75 = new SuraItem("القيامة", 75);

        SuraItem aite76 = new SuraItem("الإنسان", 76);
        SuraItem aite77 = new SuraItem("المرسلات", 77);
        SuraItem aite78 = new SuraItem("النبأ", 78);
        SuraItem aite79 = new SuraItem("النازعات", 79);
        SuraItem aite80 = new SuraItem("عبس", 80);

        SuraItem aite81 = new SuraItem("التكوير", 81);
        SuraItem aite82 = new SuraItem("الإنفطار", 82);
        SuraItem aite83 = new SuraItem("المطففين", 83);
        SuraItem aite84 = new SuraItem("الإنشقاق", 84);
        SuraItem aite85 = new SuraItem("البروج", 85);

        SuraItem aite86 = new SuraItem("الطارق", 86);
        SuraItem aite87 = new SuraItem("الأعلى", 87);
        SuraItem aite88 = new SuraItem("الغاشية", 88);
        SuraItem aite89 = new SuraItem("الفجر", 89);
        SuraItem aite90 = new SuraItem("البلد", 90);

        SuraItem aite91 = new SuraItem("الشمس", 91);
        SuraItem aite92 = new SuraItem("الليل", 92);
        SuraItem aite93 = new SuraItem("الضحى", 93);
        SuraItem aite94 = new SuraItem("الشرح", 94);
        SuraItem aite95 = new SuraItem("التين", 95);

        SuraItem aite96 = new SuraItem("العلق", 96);
        SuraItem aite97 = new SuraItem("القدر", 97);
        SuraItem aite98 = new SuraItem("البيِّنة", 98);
        SuraItem aite99 = new SuraItem("الزلزلة", 99);
        SuraItem aite100 = new SuraItem("العاديات", 100);

        SuraItem aite101 = new SuraItem("القارعة", 101);
        SuraItem aite102 = new SuraItem("التكاثر", 102);
        SuraItem aite103 = new SuraItem("العصر", 103);
        SuraItem aite104 = new SuraItem("الهمزة", 104);
        SuraItem aite105 = new SuraItem("الفيل", 105);

        SuraItem aite106 = new SuraItem("قريش", 106);
        SuraItem aite107 = new SuraItem("الماعون", 107);
        SuraItem aite108 = new SuraItem("الكوثر", 108);
        SuraItem aite109 = new SuraItem("الكافرون", 109);
        SuraItem aite110 = new SuraItem("النصر", 110);

        SuraItem aite111 = new SuraItem("المسد", 111);
        SuraItem aite112 = new SuraItem("الإخلاص", 112);
        SuraItem aite113 = new SuraItem("الفلق", 113);
        SuraItem aite114 = new SuraItem("الناس", 114);

        // The entries are added in number order, so position 0 holds number 1 and position 113
        // holds number 114.
        surahList = new ArrayList<>();

        surahList.add(aite1);
        surahList.add(aite2);
        surahList.add(aite3);
        surahList.add(aite4);
        surahList.add(aite5);
        surahList.add(aite6);
        surahList.add(aite7);
        surahList.add(aite8);
        surahList.add(aite9);
        surahList.add(aite10);

        surahList.add(aite11);
        surahList.add(aite12);
        surahList.add(aite13);
        surahList.add(aite14);
        surahList.add(aite15);

        surahList.add(aite16);
        surahList.add(aite17);
        surahList.add(aite18);
        surahList.add(aite19);
        surahList.add(aite20);

        surahList.add(aite21);
        surahList.add(aite22);
        surahList.add(aite23);
        surahList.add(aite24);
        surahList.add(aite25);

        surahList.add(aite26);
        surahList.add(aite27);
        surahList.add(aite28);
        surahList.add(aite29);
        surahList.add(aite30);

        surahList.add(aite31);
        surahList.add(aite32);
        surahList.add(aite33);
        surahList.add(aite34);
        surahList.add(aite35);

        surahList.add(aite36);
        surahList.add(aite37);
        surahList.add(aite38);
        surahList.add(aite39);
        surahList.add(aite40);

        surahList.add(aite41);
        surahList.add(aite42);
        surahList.add(aite43);
        surahList.add(aite44);
        surahList.add(aite45);

        surahList.add(aite46);
        surahList.add(aite47);
        surahList.add(aite48);
        surahList.add(aite49);
        surahList.add(aite50);

        surahList.add(aite51);
        surahList.add(aite52);
        surahList.add(aite53);
        surahList.add(aite54);
        surahList.add(aite55);

        surahList.add(aite56);
        surahList.add(aite57);
        surahList.add(aite58);
        surahList.add(aite59);
        surahList.add(aite60);

        surahList.add(aite61);
        surahList.add(aite62);
        surahList.add(aite63);
        surahList.add(aite64);
        surahList.add(aite65);

        surahList.add(aite66);
        surahList.add(aite67);
        surahList.add(aite68);
        surahList.add(aite69);
        surahList.add(aite70);

        surahList.add(aite71);
        surahList.add(aite72);
        surahList.add(aite73);
        surahList.add(aite74);
        surahList.add(aite75);

        surahList.add(aite76);
        surahList.add(aite77);
        surahList.add(aite78);
        surahList.add(aite79);
        surahList.add(aite80);

        surahList.add(aite81);
        surahList.add(aite82);
        surahList.add(aite83);
        surahList.add(aite84);
        surahList.add(aite85);

        surahList.add(aite86);
        surahList.add(aite87);
        surahList.add(aite88);
        surahList.add(aite89);
        surahList.add(aite90);

        surahList.add(aite91);
        surahList.add(aite92);
        surahList.add(aite93);
        surahList.add(aite94);
        surahList.add(aite95);

        surahList.add(aite96);
        surahList.add(aite97);
        surahList.add(aite98);
        surahList.add(aite99);
        surahList.add(aite100);

        surahList.add(aite101);
        surahList.add(aite102);
        surahList.add(aite103);
        surahList.add(aite104);
        surahList.add(aite105);

        surahList.add(aite106);
        surahList.add(aite107);
        surahList.add(aite108);
        surahList.add(aite109);
        surahList.add(aite110);

        surahList.add(aite111);
        surahList.add(aite112);
        surahList.add(aite113);
        surahList.add(aite114);

        // The adapter gets the static list, so changes to surahList show up after
        // notifyDataSetChanged, as in onResume.
        suraAdapter = new SuraListAdapter(this, surahList);

        // consent callback used by the list adapter
        suraAdapter.callback = new ConsentHandler(this);

        // Text filtering lets the list narrow as the user types into the search view.
        suraListView.setAdapter(suraAdapter);
        suraListView.setTextFilterEnabled(true);
        // Opens the "permtimes" preferences file; nothing is read or written here.
        SharedPreferences prefs = getSharedPreferences("permtimes", MODE_PRIVATE);
        prefs = getSharedPreferences("permtimes", MODE_PRIVATE);

        prefs.edit();
    }

    /**
     * Inflates the menu and connects its search item to the platform search service, with
     * SearchQueryListener getting the query text.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // The search item's action view must be a SearchView, or this cast throws; the field is
        // kept so onBackPressed can collapse it.
        searchView = (SearchView) menu.findItem(R.id.searchforsura).getActionView();

        // Uses this activity's component name to get its searchable configuration from
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setQueryHint(getString(R.string.searchforsura));
        return true;
    }

    /**
     * A back press first closes an open search field; only when the field is closed, or not
     * created yet, does it leave the activity.
     */
    @Override
    public final void onBackPressed() {
        // searchView stays null until the options menu is created, so the null check covers a back
        // press before that.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes an open dialog and records that the activity stopped before handing off to the
     * superclass.
     */
    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed causes a leaked-window error, so
        // it is dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Stored as 1 under key "isActS" in the "isAcStop_pref" file; apply() writes it to disk in
        // the background.
        stopState = 1;
        SharedPreferences sharedPreferences = getSharedPreferences(
                "isAcStop_pref", MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isActS", stopState);
        editor.apply();
        super.onDestroy();
    }

    /**
     * Handles the five menu items; for each of them, and for any other item, the result comes from
     * the superclass call at the end.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Share sends plain text: the share string, then a store link built from this app's
            // package name, shown through a chooser.
            case R.id.shareappmenu:
                Intent appIntent = new Intent(Intent.ACTION_SEND);
                appIntent.setType("text/plain");
                appIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_app_txt) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(appIntent, getString(R.string.share_via)));
                break;
            // Opens this app's page through the market: scheme; if no app handles that scheme, the
            // exception is caught and nothing happens.
            case R.id.ratappmenu:
                String appId = getPackageName();
                Uri uri = Uri.parse("market://details?id=" + appId);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
                break;

            // Searches the store for the publisher query and falls back to the web search page
            // when no app handles market: links.
            case R.id.moreappmenu:
                String morProductId = publisherQuery;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=" + morProductId)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=" + morProductId)));
                }
                break;
            // Starts an email with address, subject and body from string resources.
            case R.id.contactus:
                // ACTION_SENDTO with a mailto: URI limits handlers to email apps; setData comes
                // after setType, so the mailto URI is what stays on the intent.
                Intent em = new Intent(Intent.ACTION_SENDTO);

                em.setType("message/rfc822");
                em.setData(Uri.parse("mailto:"));

                em.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                em.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.emailsunject));
                em.putExtra(Intent.EXTRA_TEXT, getString(R.string.emailmsg));

                // If no app can take the intent, a short toast is shown instead.
                try {
                    startActivity(Intent.createChooser(em, getString(R.string.sendny)));
                } catch (android.content.ActivityNotFoundException ex) {

                    Toast toast = Toast.makeText(MainActivity.this, getString(R.string.noemailapp), Toast.LENGTH_SHORT);
                    int sdkVersion = Build.VERSION.SDK_INT;
                    // The toast is only recoloured below API 30, because on API 30 and later
                    // getView returns null for text toasts and the calls below would throw.
                    if (sdkVersion < 30) {
                        View toastView = toast.getView();
                        toastView.setBackgroundColor(getResources().getColor(R.color.purple_200));
                        TextView toastMessage = toastView.findViewById(android.R.id.message);
                        toastMessage.setTextColor(getResources().getColor(R.color.white));

                    }
                    toast.show();

                }
                break;
            // Opens the favourites screen on top of this one.
            case R.id.favouritelist:
                Intent favist = new Intent(MainActivity.this, FavoritesList.class);
                startActivity(favist);
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the cached consent form, builds its object graph, hosts it in a JavaScript-enabled web
     * view and loads its HTML. It must run on the main thread. Results go to the two
     * ConsentHandler objects through FormCallbacks, and a timeout is scheduled 10 seconds after
     * the load starts.
     */
    public final void showConsentForm() {
        final ConsentHandler handler = new ConsentHandler(this);
        final ConsentHandler failureHandler = new ConsentHandler(this);

        // The loader supplies both the cached form data and the builder used further on.
        FormLoader consentFormLoader = (FormLoader) ConsentComponent.from(this).formLoaderProvider.get();

        // Ensure that the consent form is loaded from the main thread
        Handler mainHandler = MainThread.handler;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        // Load form data from the cache
        FormData formData = (FormData) consentFormLoader.cachedForm.get();
        // With no cached form the method reports error code 3 to failureHandler and stops, so no
        // web view is made.
        if (formData == null) {
            // No form data is available
            failureHandler.onConsentFormLoadFailed(new ConsentError(3, "No available form can be built.").toFormError());
            return;
        }

        // The builder gets the form data, and its parent component gives the shared context,
        // executor, preferences and activity providers used in the wiring below.
        FormBuilder formBuilder = (FormBuilder) consentFormLoader.builderProvider.get();
        formBuilder.formData = formData;
        ConsentComponent parent = (ConsentComponent) formBuilder.component;

        // Wire the dependency graph of the form
        FormComponent formComponent = new FormComponent(0);
        // The component points to itself and to the parent, so the providers made next can use the
        // parent's objects.
        formComponent.self = formComponent;
        formComponent.parent = parent;
        InstanceProvider parentContextProvider = parent.contextProvider;
        // SingletonProvider makes this provider return one shared instance, which the data
        // provider, bridge factory and form factory below all use.
        ValueProvider scopedProvider = (ValueProvider) (formComponent.scopedProvider =
                SingletonProvider.of(new SwitchingProvider(parentContextProvider, 1)));
        InstanceProvider formDataProvider = new InstanceProvider(formData);
        formComponent.formDataProvider = formDataProvider;
        // formProvider starts with no delegate; it is given to FormDataProvider before its
        // delegate is set, so it can be wired before the form factory exists.
        DelegateProvider formProvider = new DelegateProvider();
        formComponent.formProvider = formProvider;
        ConsentComponent component = (ConsentComponent) formComponent.parent;
        InstanceProvider contextProvider = component.contextProvider;
        ValueProvider executorProvider = component.executorProvider;
        ComponentModule module = component.module;
        ValueProvider preferencesProvider = component.preferencesProvider;
        FormDataProvider dataProvider = new FormDataProvider(contextProvider, scopedProvider,
                executorProvider, module, formProvider, preferencesProvider);
        formComponent.dataProvider = dataProvider;
        FormBridgeFactory bridgeFactory = new FormBridgeFactory(scopedProvider, dataProvider);
        formComponent.bridgeFactory = bridgeFactory;
        ValueProvider activityProvider = component.activityProvider;
        ValueProvider formFactory = SingletonProvider.of(new FormFactory(contextProvider,
                activityProvider, scopedProvider, preferencesProvider, formDataProvider, bridgeFactory));
        // The delegate may be set only once; a second set throws.
        if (formProvider.delegate != null) {
            throw new IllegalStateException();
        }
        // From here, getting a value from formProvider goes through the form factory, which is a
        // singleton, so each get returns the same form.
        formProvider.delegate = formFactory;

        // Build the web view that hosts the form
        WebForm form = (WebForm) ((ValueProvider) formComponent.formProvider).get();
        // The form's bridge factory gives the JavaScript bridge and the page data for the web
        // view.
        FormBridgeFactory factory = (FormBridgeFactory) form.bridgeFactory;
        WebBridge bridge = (WebBridge) factory.bridgeProvider.get();
        Checks.notNull(mainHandler);
        // Page data is built from the data provider set up above with the parent's context,
        // executor and preferences.
        FormPageData pageData = ((FormDataProvider) factory.dataProvider).get();
        FormWebView webView = new FormWebView(bridge, mainHandler, pageData);
        form.webView = webView;
        // A colour of 0 is fully transparent, so the content behind shows through the form's empty
        // areas.
        webView.setBackgroundColor(0);
        // JavaScript is turned on because the form is an HTML page that talks to the app through
        // the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FormWebViewClient(webView));
        // Callbacks are set before the page loads, so events from the page always reach handler or
        // failureHandler.
        form.callbacks.set(new FormCallbacks(handler, failureHandler));

        // Load the form
        WebView formView = form.webView;
        FormData data = form.formData;
        // Loads the cached HTML as UTF-8 text/html against the form's base URL, so relative links
        // resolve from there; the history URL is null.
        formView.loadDataWithBaseURL(
                data.baseUrl,
                data.html,
                "text/html",
                "UTF-8",
                null
        );
        // FormLoadTimeout runs on the main handler 10000 ms, that is 10 seconds, after the load
        // starts.
        mainHandler.postDelayed(new FormLoadTimeout(form), 10000L);
    }

    /**
     * Refreshes the list on every return to the screen, so changes made elsewhere, for example on
     * the favourites screen, are shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Both can be null if onCreate did not finish, so the refresh is skipped then.
        if (suraListView != null && suraAdapter != null) {
            suraAdapter.notifyDataSetChanged();
        }
    }
}
