/*
 * Shows a screen listing the suras the user has marked as favorites, built from a preferences file
 * named "fav". In onCreate the activity sets a custom action bar title and enables the up arrow.
 * It then checks one integer flag per sura, keyed by its Arabic name, and adds a SuraItem for each
 * flag equal to 1 into a static list that a SuraAdapter feeds to the ListView. Back presses and
 * the action bar's home button both go through NavigationHelper.navigateUp before the default back
 * handling.
 */
package com.calviza.abdullahjuhni;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;

import app.ui.BaseActivity;

import navigation.NavigationHelper;

import app.quran.ui.SuraAdapter;
import app.quran.ui.SuraItem;

import java.util.ArrayList;

public class FavoritesList extends BaseActivity {
	/**
	 * Raw, static list of SuraItem objects for the favorited suras. onCreate replaces it with a
	 * new list each time it runs, so it reflects the preferences as read when the screen was last
	 * created.
	 */
	public static ArrayList favoriteslist1;
	/**
	 * ListView from the layout that shows the favorites; it is assigned in onCreate, so it is null
	 * before then.
	 */
	public ListView favoritesListView;
	/**
	 * Static handle to the "fav" preferences file, assigned in onCreate and read there for every
	 * sura flag.
	 */
	public static SharedPreferences favoritesPreferences;

	/**
	 * Builds the whole screen. It configures the action bar, reads the 114 favorite flags in sura
	 * order, and attaches the resulting list to the ListView. It must run after setContentView so
	 * that findViewById can locate the ListView.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come before findViewById, which searches this content view for the list view.
		setContentView(R.layout.activity_favorites_list);

		// The return value is used directly, with no null check, so the theme must provide an
		// action bar or the calls below will throw a NullPointerException.
		WindowDecorActionBar actionbar = getSupportActionBar();

		LayoutInflater inflater = getLayoutInflater();

		// Inflated with a null parent, so the layout params in the XML root are not applied;
		// params are set on the view by hand before it is attached.
		View v = inflater.inflate(R.layout.action_bar_home, null);

		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams();

		TextView textview = (TextView) v.findViewById(R.id.actionbar_textview);
		// The title comes from a string resource, so it is localized and not hard-coded.
		textview.setText(getResources().getString(R.string.favouritelisttitle));
		//Set the views to the actionbar
		v.setLayoutParams(layoutParams);
		// Installs the custom view through the action bar's internal mDecorToolbar field instead
		// of through the public setCustomView method.
		actionbar.mDecorToolbar.setCustomView(v);
		// setDisplayOptions(options, mask) changes only the bits in the mask. Here it turns
		// DISPLAY_SHOW_CUSTOM on so that the view set above is drawn.
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);

		// With 0 as the options and SHOW_TITLE as the mask, this clears only the default title, so
		// the custom TextView is the only title shown. The flags set by the previous call are left
		// as they are.
		actionbar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
		// Turns on the up arrow without touching the other flags. Tapping it reaches
		// onOptionsItemSelected as android.R.id.home.
		actionbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);

		favoritesListView = (ListView) findViewById(R.id.favlist);

		// Mode 0 is MODE_PRIVATE. The same file name must be used wherever the favorite flags are
		// written, or this screen will find none.
		favoritesPreferences = getSharedPreferences("fav", 0);
		SharedPreferences.Editor e = getSharedPreferences("fav", 0).edit();
		// A new list on every onCreate, so a recreated activity does not add duplicates to an
		// older list.
		favoriteslist1 = new ArrayList();
		// Each block has the same pattern: a sura is listed only when its stored int is exactly 1.
		// A missing key gives the default 0 and is skipped, and so is any other value such as 2.
		// If a key was stored as a different type, getInt throws ClassCastException. The blocks
		// run in order 1 to 114, so the list stays in ascending sura order. For example, if only
		// the keys for suras 2 and 18 hold 1, the list becomes [item 2, item 18].
		if (favoritesPreferences.getInt("الفاتحة", 0) == 1) {
			// The name passed to SuraItem is the same string as the preference key, and the second
			// argument is the sura's number.
			SuraItem item = new SuraItem("الفاتحة", 1);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("البقرة", 0) == 1) {
			SuraItem item = new SuraItem("البقرة", 2);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("آل عمران", 0) == 1) {
			SuraItem item = new SuraItem("آل عمران", 3);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النساء", 0) == 1) {
			SuraItem item = new SuraItem("النساء", 4);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المائدة", 0) == 1) {
			SuraItem item = new SuraItem("المائدة", 5);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأنعام", 0) == 1) {
			SuraItem item = new SuraItem("الأنعام", 6);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأعراف", 0) == 1) {
			SuraItem item = new SuraItem("الأعراف", 7);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأنفال", 0) == 1) {
			SuraItem item = new SuraItem("الأنفال", 8);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التوبة", 0) == 1) {
			SuraItem item = new SuraItem("التوبة", 9);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("يونس", 0) == 1) {
			SuraItem item = new SuraItem("يونس", 10);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("هود", 0) == 1) {
			SuraItem item = new SuraItem("هود", 11);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("يوسف", 0) == 1) {
			SuraItem item = new SuraItem("يوسف", 12);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الرعد", 0) == 1) {
			SuraItem item = new SuraItem("الرعد", 13);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("إبراهيم", 0) == 1) {
			SuraItem item = new SuraItem("إبراهيم", 14);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحجر", 0) == 1) {
			SuraItem item = new SuraItem("الحجر", 15);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النحل", 0) == 1) {
			SuraItem item = new SuraItem("النحل", 16);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الإسراء", 0) == 1) {
			SuraItem item = new SuraItem("الإسراء", 17);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الكهف", 0) == 1) {
			SuraItem item = new SuraItem("الكهف", 18);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("مريم", 0) == 1) {
			SuraItem item = new SuraItem("مريم", 19);
			favoriteslist1.add(item);
		}
		// The key includes an elongation character, so a flag written under a spelling without it
		// is a different key and would not be found here.
		if (favoritesPreferences.getInt("طـه", 0) == 1) {
			SuraItem item = new SuraItem("طـه", 20);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأنبياء", 0) == 1) {
			SuraItem item = new SuraItem("الأنبياء", 21);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحج", 0) == 1) {
			SuraItem item = new SuraItem("الحج", 22);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المؤمنون", 0) == 1) {
			SuraItem item = new SuraItem("المؤمنون", 23);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النور", 0) == 1) {
			SuraItem item = new SuraItem("النور", 24);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الفرقان", 0) == 1) {
			SuraItem item = new SuraItem("الفرقان", 25);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الشعراء", 0) == 1) {
			SuraItem item = new SuraItem("الشعراء", 26);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النمل", 0) == 1) {
			SuraItem item = new SuraItem("النمل", 27);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القصص", 0) == 1) {
			SuraItem item = new SuraItem("القصص", 28);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("العنكبوت", 0) == 1) {
			SuraItem item = new SuraItem("العنكبوت", 29);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الروم", 0) == 1) {
			SuraItem item = new SuraItem("الروم", 30);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("لقمان", 0) == 1) {
			SuraItem item = new SuraItem("لقمان", 31);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("السجدة", 0) == 1) {
			SuraItem item = new SuraItem("السجدة", 32);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأحزاب", 0) == 1) {
			SuraItem item = new SuraItem("الأحزاب", 33);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("سبأ", 0) == 1) {
			SuraItem item = new SuraItem("سبأ", 34);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("فاطر", 0) == 1) {
			SuraItem item = new SuraItem("فاطر", 35);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("يس", 0) == 1) {
			SuraItem item = new SuraItem("يس", 36);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الصافات", 0) == 1) {
			SuraItem item = new SuraItem("الصافات", 37);
			favoriteslist1.add(item);
		}
		// Single-letter keys like this one still have to match the stored key exactly, character
		// for character.
		if (favoritesPreferences.getInt("ص", 0) == 1) {
			SuraItem item = new SuraItem("ص", 38);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الزمر", 0) == 1) {
			SuraItem item = new SuraItem("الزمر", 39);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("غافر", 0) == 1) {
			SuraItem item = new SuraItem("غافر", 40);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("فصلت", 0) == 1) {
			SuraItem item = new SuraItem("فصلت", 41);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الشورى", 0) == 1) {
			SuraItem item = new SuraItem("الشورى", 42);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الزخرف", 0) == 1) {
			SuraItem item = new SuraItem("الزخرف", 43);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الدخان", 0) == 1) {
			SuraItem item = new SuraItem("الدخان", 44);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الجاثية", 0) == 1) {
			SuraItem item = new SuraItem("الجاثية", 45);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأحقاف", 0) == 1) {
			SuraItem item = new SuraItem("الأحقاف", 46);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("محمد", 0) == 1) {
			SuraItem item = new SuraItem("محمد", 47);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الفتح", 0) == 1) {
			SuraItem item = new SuraItem("الفتح", 48);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحجرات", 0) == 1) {
			SuraItem item = new SuraItem("الحجرات", 49);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("ق", 0) == 1) {
			SuraItem item = new SuraItem("ق", 50);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الذاريات", 0) == 1) {
			SuraItem item = new SuraItem("الذاريات", 51);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الطور", 0) == 1) {
			SuraItem item = new SuraItem("الطور", 52);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النجم", 0) == 1) {
			SuraItem item = new SuraItem("النجم", 53);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القمر", 0) == 1) {
			SuraItem item = new SuraItem("القمر", 54);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الرحمن", 0) == 1) {
			SuraItem item = new SuraItem("الرحمن", 55);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الواقعة", 0) == 1) {
			SuraItem item = new SuraItem("الواقعة", 56);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحديد", 0) == 1) {
			SuraItem item = new SuraItem("الحديد", 57);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المجادلة", 0) == 1) {
			SuraItem item = new SuraItem("المجادلة", 58);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحشر", 0) == 1) {
			SuraItem item = new SuraItem("الحشر", 59);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الممتحنة", 0) == 1) {
			SuraItem item = new SuraItem("الممتحنة", 60);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الصف", 0) == 1) {
			SuraItem item = new SuraItem("الصف", 61);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الجمعة", 0) == 1) {
			SuraItem item = new SuraItem("الجمعة", 62);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المنافقون", 0) == 1) {
			SuraItem item = new SuraItem("المنافقون", 63);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التغابن", 0) == 1) {
			SuraItem item = new SuraItem("التغابن", 64);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الطلاق", 0) == 1) {
			SuraItem item = new SuraItem("الطلاق", 65);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التحريم", 0) == 1) {
			SuraItem item = new SuraItem("التحريم", 66);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الملك", 0) == 1) {
			SuraItem item = new SuraItem("الملك", 67);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القلم", 0) == 1) {
			SuraItem item = new SuraItem("القلم", 68);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الحاقة", 0) == 1) {
			SuraItem item = new SuraItem("الحاقة", 69);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المعارج", 0) == 1) {
			SuraItem item = new SuraItem("المعارج", 70);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("نوح", 0) == 1) {
			SuraItem item = new SuraItem("نوح", 71);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الجن", 0) == 1) {
			SuraItem item = new SuraItem("الجن", 72);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المزمل", 0) == 1) {
			SuraItem item = new SuraItem("المزمل", 73);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المدثر", 0) == 1) {
			SuraItem item = new SuraItem("المدثر", 74);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القيامة", 0) == 1) {
			SuraItem item = new SuraItem("القيامة", 75);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الإنسان", 0) == 1) {
			SuraItem item = new SuraItem("الإنسان", 76);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المرسلات", 0) == 1) {
			SuraItem item = new SuraItem("المرسلات", 77);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النبأ", 0) == 1) {
			SuraItem item = new SuraItem("النبأ", 78);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النازعات", 0) == 1) {
			SuraItem item = new SuraItem("النازعات", 79);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("عبس", 0) == 1) {
			SuraItem item = new SuraItem("عبس", 80);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التكوير", 0) == 1) {
			SuraItem item = new SuraItem("التكوير", 81);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الإنفطار", 0) == 1) {
			SuraItem item = new SuraItem("الإنفطار", 82);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المطففين", 0) == 1) {
			SuraItem item = new SuraItem("المطففين", 83);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الإنشقاق", 0) == 1) {
			SuraItem item = new SuraItem("الإنشقاق", 84);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("البروج", 0) == 1) {
			SuraItem item = new SuraItem("البروج", 85);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الطارق", 0) == 1) {
			SuraItem item = new SuraItem("الطارق", 86);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الأعلى", 0) == 1) {
			SuraItem item = new SuraItem("الأعلى", 87);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الغاشية", 0) == 1) {
			SuraItem item = new SuraItem("الغاشية", 88);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الفجر", 0) == 1) {
			SuraItem item = new SuraItem("الفجر", 89);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("البلد", 0) == 1) {
			SuraItem item = new SuraItem("البلد", 90);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الشمس", 0) == 1) {
			SuraItem item = new SuraItem("الشمس", 91);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الليل", 0) == 1) {
			SuraItem item = new SuraItem("الليل", 92);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الضحى", 0) == 1) {
			SuraItem item = new SuraItem("الضحى", 93);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الشرح", 0) == 1) {
			SuraItem item = new SuraItem("الشرح", 94);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التين", 0) == 1) {
			SuraItem item = new SuraItem("التين", 95);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("العلق", 0) == 1) {
			SuraItem item = new SuraItem("العلق", 96);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القدر", 0) == 1) {
			SuraItem item = new SuraItem("القدر", 97);
			favoriteslist1.add(item);
		}
		// This key carries diacritic marks, and SharedPreferences keys are compared exactly, so
		// the writer must use the identical string including the marks.
		if (favoritesPreferences.getInt("البيِّنة", 0) == 1) {
			SuraItem item = new SuraItem("البيِّنة", 98);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الزلزلة", 0) == 1) {
			SuraItem item = new SuraItem("الزلزلة", 99);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("العاديات", 0) == 1) {
			SuraItem item = new SuraItem("العاديات", 100);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("القارعة", 0) == 1) {
			SuraItem item = new SuraItem("القارعة", 101);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("التكاثر", 0) == 1) {
			SuraItem item = new SuraItem("التكاثر", 102);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("العصر", 0) == 1) {
			SuraItem item = new SuraItem("العصر", 103);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الهمزة", 0) == 1) {
			SuraItem item = new SuraItem("الهمزة", 104);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الفيل", 0) == 1) {
			SuraItem item = new SuraItem("الفيل", 105);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("قريش", 0) == 1) {
			SuraItem item = new SuraItem("قريش", 106);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الماعون", 0) == 1) {
			SuraItem item = new SuraItem("الماعون", 107);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الكوثر", 0) == 1) {
			SuraItem item = new SuraItem("الكوثر", 108);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الكافرون", 0) == 1) {
			SuraItem item = new SuraItem("الكافرون", 109);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("النصر", 0) == 1) {
			SuraItem item = new SuraItem("النصر", 110);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("المسد", 0) == 1) {
			SuraItem item = new SuraItem("المسد", 111);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الإخلاص", 0) == 1) {
			SuraItem item = new SuraItem("الإخلاص", 112);
			favoriteslist1.add(item);
		}
		if (favoritesPreferences.getInt("الفلق", 0) == 1) {
			SuraItem item = new SuraItem("الفلق", 113);
			favoriteslist1.add(item);
		}
		// The last check is for sura 114. If no flag is set, the list stays empty and the ListView
		// shows no rows.
		if (favoritesPreferences.getInt("الناس", 0) == 1) {
			SuraItem item = new SuraItem("الناس", 114);
			favoriteslist1.add(item);
		}


		// The adapter receives the static list itself. Changes made to that list later are only
		// drawn after the adapter is notified.
		SuraAdapter adapter = new SuraAdapter(this, favoriteslist1);
		favoritesListView.setAdapter(adapter);
		// Type-to-filter on a ListView only works if the adapter implements Filterable; otherwise
		// typing has no effect on the rows.
		favoritesListView.setTextFilterEnabled(true);
	}

	/**
	 * Runs for the hardware back button and, through onOptionsItemSelected, for the action bar up
	 * arrow.
	 */
	@Override
	public final void onBackPressed() {
		// The helper is called first, and then the default back behavior runs. With a single
		// activity on the stack, the default behavior finishes this activity.
		NavigationHelper.navigateUp(this);
		super.onBackPressed();
	}

	/**
	 * Handles only the home (up) item; every other item id falls through to the superclass.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Sends the up arrow through the same path as the back button, so both exits
				// behave the same way. Returning true marks the event as handled.
				onBackPressed();
				return true;
		}
		// Lets the superclass handle any other menu item.
		return super.onOptionsItemSelected(item);
	}
}
