/*
 * Room and Gson read the same fields, and each column is named like its JSON key except
 * confirmPassword. The String and Long fields become nullable columns, while loginType, a
 * primitive int, is NOT NULL. When Gson or a new instance leaves loginType unset, it starts at the
 * EMAIL code.
 */
package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import device.setup.ContactType;

/**
 * The signed-in account, one row of tblUser. Token fields come from TokenResponse after login.
 */
@Entity(tableName = "tblUser")
public class User {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    @ColumnInfo(name = "email")
    @SerializedName("email")
    public String email;

    @ColumnInfo(name = "first_name")
    @SerializedName("first_name")
    public String firstName;

    @ColumnInfo(name = "last_name")
    @SerializedName("last_name")
    public String lastName;

    @ColumnInfo(name = "password")
    @SerializedName("password")
    public String password;

    /**
     * The column is confirmPassword while the JSON key is confirm_password, so SQL against this
     * table must use the camelCase name.
     */
    @ColumnInfo(name = "confirmPassword")
    @SerializedName("confirm_password")
    public String confirmPassword;

    @ColumnInfo(name = "phone_number")
    @SerializedName("phone_number")
    public String phone;

    /**
     * A boxed Long, so the column is a nullable INTEGER.
     */
    @ColumnInfo(name = "app_key")
    @SerializedName("app_key")
    public Long appKey;

    @ColumnInfo(name = "access_token")
    @SerializedName("access_token")
    public String accessToken;

    @ColumnInfo(name = "expires_in")
    @SerializedName("expires_in")
    public String expiresIn;

    @ColumnInfo(name = "token_type")
    @SerializedName("token_type")
    public String tokenType;

    @ColumnInfo(name = "refresh_token")
    @SerializedName("refresh_token")
    public String refreshToken;

    @ColumnInfo(name = "avatar_url")
    @SerializedName("avatar_url")
    public String avatarUrl;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    public String name;

    /**
     * ContactType code: 1 for email, 2 for phone number.
     */
    @ColumnInfo(name = "login_type")
    @SerializedName("login_type")
    public int loginType = ContactType.EMAIL.getCode();

    /**
     * True only for the PHONE_NUMBER code; the EMAIL code and any unknown code give false.
     */
    public boolean isRegisterByPhoneNumber() {
        return loginType == ContactType.PHONE_NUMBER.getCode();
    }
}
