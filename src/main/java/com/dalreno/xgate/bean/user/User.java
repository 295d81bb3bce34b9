/*
 * Holds a user's profile as strings and returns each one through a getter; only the token can be
 * replaced afterwards, through setToken. Two getters derive their value instead of returning the
 * field: one percent-encodes the e-mail with Android's Uri.encode, the other turns a null campaign
 * ID into an empty string.
 */
package com.dalreno.xgate.bean.user;

import android.net.Uri;

import java.io.Serializable;

/**
 * Profile of the logged-in user.
 */
public class User implements Serializable {

    private String AccountID;
    private String Email;
    private String Nickname;
    private String Surname;
    private String Gender;
    private String YearOfBirthday;
    private String MonthOfBirthday;
    private String DayOfBirthday;
    private String HeadImageURL;
    private String CampaignID;
    private String Token;

    public String getAccountID() {
        return AccountID;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * The e-mail encoded for use in a URL.
     */
    public String getEncodedEmail() {
        // Uri.encode escapes every character outside the unreserved set, so '+' becomes %2B and
        // '@' becomes %40.
        return Uri.encode(Email);
    }

    public String getNickname() {
        return Nickname;
    }

    public String getSurname() {
        return Surname;
    }

    public String getGender() {
        return Gender;
    }

    public String getYearOfBirthday() {
        return YearOfBirthday;
    }

    public String getMonthOfBirthday() {
        return MonthOfBirthday;
    }

    public String getDayOfBirthday() {
        return DayOfBirthday;
    }

    public String getHeadImageURL() {
        return HeadImageURL;
    }

    /**
     * Empty, not null, when the user has no campaign.
     */
    public String getCampaignID() {
        // Callers can therefore concatenate or compare the result without checking it for null.
        return CampaignID != null ? CampaignID : "";
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
