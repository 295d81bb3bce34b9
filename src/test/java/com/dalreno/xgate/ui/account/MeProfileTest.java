/*
 * Covers the Me tab header and counts, and profile editing in MeDetailActivity. Each test first
 * signs in through LoginTest's social log-in. meTab builds Home and switches to tab_4, and text
 * reads a TextView. The tests save nickname, gender and birthday and check them on Me and on
 * reopening, the header's log-in gate, an expired token on save, the commission block for a demo
 * account, and the avatar flow from gallery pick through the crop result to the loaded bitmap.
 */
package com.dalreno.xgate.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.dalreno.xgate.ui.activity.LoginActivity;
import com.dalreno.xgate.ui.activity.MeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The Me tab's header and counts, and editing the profile in MeDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {

    /** Me shows the stored user; the profile's nickname, gender and birthday are saved to the server and shown on Me. */
    @Test
    public void editProfileFromMeTab() throws Exception {
        LoginTest.loginWithQq("jd-me");
        HomeActivity home = meTab();
        assertEquals("QQ jd-me", text(home, R.id.text_me_name));
        // A new account has an empty history, so the count reads "0".
        assertEquals("0", text(home, R.id.text_history_count));
        // The commission block stays hidden for a user with no campaign id.
        assertEquals(View.GONE, home.findViewById(R.id.layout_commission).getVisibility());

        home.findViewById(R.id.lay_me_header).performClick();
        MeDetailActivity detail = AppRun.next(home, MeDetailActivity.class);
        assertEquals("QQ jd-me", text(detail, R.id.text_medetail_nick));
        ((TextView) detail.findViewById(R.id.text_medetail_nick)).setText("Jade");
        detail.findViewById(R.id.lay_medetail_gender).performClick();
        // The gender dialog is the latest dialog, and its male choice sets the label to 男.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_gender_m).performClick();
        assertEquals("男", text(detail, R.id.text_medetail_gender));
        detail.findViewById(R.id.lay_medetail_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March, shown below as 03.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener that writes the birthday label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990年03月07日", text(detail, R.id.text_medetail_birthday));

        // btn_right saves to the server, and the activity finishes once the reply arrives.
        detail.findViewById(R.id.btn_right).performClick();
        AppRun.waitUntil(detail::isFinishing);
        // The stored user keeps gender as the code "1" for 男.
        assertEquals("1", AppPrefs.Session.getUser().getGender());
        // Me, still open underneath, updates its name while the save finishes.
        AppRun.waitUntil(() -> "Jade".equals(text(home, R.id.text_me_name)));
        // opened again, the profile shows what the server saved
        home.findViewById(R.id.lay_me_header).performClick();
        String again = AppRun.screenText(AppRun.next(home, MeDetailActivity.class));
        // Loaded back, the birthday shows without zero padding ("1990年3月7日"), unlike the picker's
        // "1990年03月07日".
        assertTrue(again, again.contains("Jade\n姓名\n性别\n男\n生日\n1990年3月7日"));
    }

    /** Logged out, the header opens log-in; with an expired token, saving shows the server's message and keeps the form. */
    @Test
    public void loginGateAndExpiredTokenOnSave() throws Exception {
        // With no session, the header shows the log-in prompt.
        AppPrefs.Session.clearSession();
        HomeActivity home = meTab();
        assertEquals("登录/注册", text(home, R.id.text_me_name));
        home.findViewById(R.id.lay_me_header).performClick();
        // Only the start of LoginActivity is checked here, so the result is not kept.
        AppRun.next(home, LoginActivity.class);

        User user = LoginTest.loginWithQq("jd-expired");
        // Keeps the account id but stores a token the server rejects.
        AppPrefs.Session.saveToken(new Token(user.getAccountID(), "expired-token"));
        MeDetailActivity detail = Robolectric.buildActivity(MeDetailActivity.class).setup().get();
        ((TextView) detail.findViewById(R.id.text_medetail_nick)).setText("Other");
        LoginTest.expectToast("登录已过期，请重新登录", () -> detail.findViewById(R.id.btn_right).performClick());
        // The refused save leaves the form open and the stored nickname unchanged.
        assertFalse(detail.isFinishing());
        assertEquals("QQ jd-expired", AppPrefs.Session.getUser().getNickname());
    }

    /** The commission entry shows only for a user with a campaign id (the demo account); its bonus balance shows on Me. */
    @Test
    public void commissionOnlyWithCampaignId() throws Exception {
        LoginActivity login = LoginTest.loginWithQqActivity("jd-campaign");
        // The social log-in only opens the panel. Switching it to log-in mode lets the demo
        // account's e-mail and password sign in.
        login.findViewById(R.id.btn_tologin).performClick();
        LoginTest.fillAndGo(login, "demo@shop.example", "demo123", "", "登录成功");
        HomeActivity home = meTab();
        assertEquals("Demo", text(home, R.id.text_me_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_commission).getVisibility());
        // The bonus arrives after the name, so the test waits. It matches with contains because
        // only "300" is known of the label's format.
        AppRun.waitUntil(() -> text(home, R.id.text_bonus_count).contains("300"));
    }

    /** The avatar: gallery pick, then crop, then compress; the header shows the cropped picture. */
    @Test
    public void avatarFromGalleryIsCroppedAndShown() throws Exception {
        LoginTest.loginWithQq("jd-avatar");
        MeDetailActivity detail = Robolectric.buildActivity(MeDetailActivity.class).setup().get();
        detail.findViewById(R.id.img_medetail_header).performClick();
        // The menu's items are children of the first view under the dialog's content, and item 0
        // starts the gallery pick.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A 40×40 PNG in external storage plays the picked photo.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the photo's uri as the gallery result makes the screen start the crop intent
        // next.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop activity runs, so the photo is copied to the EXTRA_OUTPUT path where the screen
        // expects the cropped file.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        // The result carries no data, so the screen has to take the picture from its output file.
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ImageView header = detail.findViewById(R.id.img_medetail_header);
        // the default header shows first; the 40 px picture replaces it once loaded
        AppRun.waitUntil(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 40);
    }

    static HomeActivity meTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_4).performClick();
        // Waits until the Me page has been inflated and is shown, since the tab switch does not
        // finish synchronously.
        AppRun.waitUntil(() -> home.findViewById(R.id.text_me_name) != null && home.findViewById(R.id.text_me_name).isShown());
        return home;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
