/*
 * Shows and edits the signed-in user's profile: avatar, nickname, name, gender and birthday.
 * Fields are filled from the User saved in AppPrefs.Session and edited through an image picker
 * menu, a gender dialog and a date picker. The save button converts the displayed text back into
 * API values for TradeApi.updateProfile. On success the returned User replaces the stored one, an
 * EventBus event is posted and the screen closes. The birthday text doubles as stored state, so it
 * is formatted and parsed with the same date_pattern_ymd resource.
 */
package com.dalreno.xgate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.obleria.common.picker.ImagePicker;
import com.obleria.common.picker.PickerWithMenu;
import com.obleria.common.util.DateUtils;
import com.obleria.common.util.ImageLoader;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.databinding.ProfileDetailBinding;
import com.dalreno.xgate.helper.CurrencyUtils;
import com.dalreno.xgate.net.trade.TradeApi;
import com.dalreno.xgate.preference.AppPrefs;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.dialog.GenderDialog;
import com.dalreno.xgate.ui.view.DateTimePickerDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */

public class MeDetailActivity extends BaseActivity implements TimePickerView.OnTimeSelectListener,
        ImagePicker.ResultCallback {

    private ProfileDetailBinding binding;
    /**
     * 图片选择
     */
    private PickerWithMenu imagePicker;
    /**
     * 生日选择
     */
    private DateTimePickerDialog birthdayDialog;


    /**
     * Logged-out users are sent to LoginActivity instead of this screen.
     */
    public static void start(Context context) {
        if (!CurrencyUtils.LoginState.isLoggedIn())
            LoginActivity.start(context);
        else {
            Intent starter = new Intent(context, MeDetailActivity.class);
            context.startActivity(starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_medetail);
        setupDefaultToolbar();
        initPickers();
        initExtras();
        initStatus();
        loadUserInfo();
    }

    /**
     * The picker and dialog take this activity as their callback, which is why it implements
     * ImagePicker.ResultCallback and TimePickerView.OnTimeSelectListener. Cropping is turned on
     * before the avatar click can open the menu.
     */
    private void initPickers() {
        imagePicker = new PickerWithMenu(this, this);
        imagePicker.setCropEnabled(true);
        binding.imgMedetailHeader.setOnClickListener(v -> imagePicker.showMenu());
        birthdayDialog = new DateTimePickerDialog(this, this);
    }

    private void loadUserInfo() {
        User user = AppPrefs.Session.getUser();
        // Both texts are cleared first, so a missing user or an unset birthday leaves them blank.
        binding.textMedetailGender.setText("");
        binding.textMedetailBirthday.setText("");
        if (user != null) {
            if (!TextUtils.isEmpty(user.getGender())) {
                // Gender "1" shows as male, and any other non-empty code shows as female.
                binding.textMedetailGender.setText(
                        getString("1".equals(user.getGender()) ? R.string.male : R.string.female));
            }
            ImageLoader.load(binding.imgMedetailHeader,
                    R.drawable.default_header, user.getHeadImageURL());
            binding.textMedetailNick.setText(user.getNickname());
            binding.textMedetailName.setText(user.getSurname());
            // "99" in any of day, month or year marks the birthday as unset, so the date is shown
            // only when none of them is "99". For example, year "1990", month "99", day "12"
            // leaves the field blank.
            if (!"99".equals(user.getDayOfBirthday()) && !"99".equals(user.getMonthOfBirthday())
                    && !"99".equals(user.getYearOfBirthday())) {
                binding.textMedetailBirthday.setText(getString(R.string.date,
                        user.getYearOfBirthday(), user.getMonthOfBirthday(), user.getDayOfBirthday()));
            }
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                String nick = binding.textMedetailNick.getText().toString();
                String name = binding.textMedetailName.getText().toString();
                String gend = binding.textMedetailGender.getText().toString();
                // Maps the displayed text back to a code: empty stays empty, text equal to the
                // male string becomes "1", and anything else becomes "0". The match is by
                // displayed text, so a chosen gender counts as male only when its text equals the
                // male resource string.
                gend = TextUtils.isEmpty(gend) ? "" :
                        getString(R.string.male).equals(gend) ? "1" : "0";
                String birt = binding.textMedetailBirthday.getText().toString();
                // The birthday text is parsed with the same pattern that onTimeSelect formats it
                // with, so a date picked there converts back to a Date.
                updateProfile(nick, name, gend,
                        DateUtils.parseDate(getString(R.string.date_pattern_ymd), birt));
                break;
            case R.id.lay_medetail_gender:
                GenderDialog.show(this, new com.dalreno.xgate.ui.dialog.GenderDialog.OnGenderSelectedListener() {
                    @Override
                    public void onGenderSelected(String gender) {
                        binding.textMedetailGender.setText(gender);
                    }
                });
                break;
            case R.id.lay_medetail_birthday:
                birthdayDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the image picker can handle the results of activities it launched.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageReady(String path) {
        // Only the preview changes here; updateProfile receives no image path.
        ImageLoader.load(binding.imgMedetailHeader, R.drawable.default_header, path);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Formats the picked date with date_pattern_ymd so the save button can parse it back.
        binding.textMedetailBirthday.setText(DateUtils.formatDate(
                getString(R.string.date_pattern_ymd), date));
    }

    @Override
    public void cancel() {

    }

    private void updateProfile(String nick, String name, String gender, Date birthday) {
        showLoading();
        TradeApi.getInstance().updateProfile(this, nick, name, gender, birthday,
                new TradeApi.TradeCallback<User>() {
                    @Override
                    public void onSuccess(int status, User data, String msg) {
                        // The returned User is saved before the event is posted, so listeners that
                        // read AppPrefs.Session see the updated profile.
                        AppPrefs.Session.saveUser(data);
                        EventBus.getDefault().post(new EventBean(16752898));
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // On error the screen stays open with the edits kept.
                        ToastUtils.showShort(msg);
                        dismissLoading();
                    }
                });
    }

    private void initStatus() {

    }

    private void initExtras() {

    }
}
