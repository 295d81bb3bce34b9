/*
 * Checks the language setting. Settings opens LanguageActivity, and tapping English stores "en" in
 * AppPrefs, switches the configuration locale and recreates Settings in it. A restart is then
 * imitated by resetting the default and resource locale to simplified Chinese. A newly built
 * LanguageActivity must bring back the stored English before Chinese is chosen again. locale,
 * label and clearCacheToast read the configuration language, a view's text and the toast from a
 * clear-cache tap.
 */
package com.dalreno.xgate.ui.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LanguageActivity;
import com.dalreno.xgate.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Choosing a language in Settings sets and stores the locale; Settings recreates in it, its and Home's labels follow, and it holds after a restart. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void englishIsAppliedStoredAndKeptAfterRestart() throws Exception {
        // The controller is kept because recreation swaps the activity instance that
        // settingsRun.get() returns.
        ActivityController<SettingActivity> settingsRun = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = settingsRun.get();
        settings.findViewById(R.id.text_setting_language).performClick();
        LanguageActivity language = AppRun.next(settings, LanguageActivity.class);
        // -1 means no radio button is checked before any language has been chosen.
        assertEquals(-1, ((RadioGroup) language.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());

        language.findViewById(R.id.radio_language_en).performClick();
        assertEquals("en", AppPrefs.Session.getLanguage());
        assertEquals("en", locale(language));
        // A new instance from the controller shows that Settings was recreated after the choice.
        AppRun.waitUntil(() -> settingsRun.get() != settings);
        assertEquals("en", locale(settingsRun.get()));
        assertEquals("Clear Cache", label(settingsRun.get(), R.id.text_setting_clear));   // layout labels too
        // A freshly built Home must read its tab label in the chosen language too.
        assertEquals("Me", label(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.tab_4));
        assertEquals("No cache", clearCacheToast(settingsRun.get()));

        // a restart begins in the system's locale; the first screen applies the stored one
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // These three steps reset the shared resources to Chinese, as a fresh process would start
        // in the system locale.
        Configuration config = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        config.setLocale(Locale.SIMPLIFIED_CHINESE);
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(config, null);
        // Built after the reset, it must apply the stored language on its own for the next
        // assertion to hold.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("en", locale(again));
        assertEquals(R.id.radio_language_en, ((RadioGroup) again.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());

        again.findViewById(R.id.radio_language_zh).performClick();
        assertEquals("zh", AppPrefs.Session.getLanguage());
        // A new Settings built after choosing Chinese, not a recreated one.
        SettingActivity zh = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("zh", locale(zh));
        assertEquals("清除缓存", label(zh, R.id.text_setting_clear));
        assertEquals("我的", label(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.tab_4));
        assertEquals("暂无缓存", clearCacheToast(zh));
    }

    private static String locale(Activity activity) {
        return activity.getResources().getConfiguration().locale.getLanguage();
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clear cache with an empty cache: Settings toasts its no-cache text from R.string. */
    private static String clearCacheToast(Activity settings) {
        // The expected toast is the no-cache text, so the cache must be empty when this runs.
        settings.findViewById(R.id.text_setting_clear).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
