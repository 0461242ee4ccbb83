/*
 * Decodes another user's profile for display; every value, gender and birthday included, is kept
 * as text, and nothing in the class changes them after decoding.
 */
package com.norbevo.baozhang.model;

/**
 * Another user's profile as seen by the current user, with the remark name the current user gave
 * them.
 */
public class InfoByUserModel {

    private String userId;
    private String nickname;
    /**
     * Kept apart from nickname; neither getter falls back to the other, so a caller wanting a
     * display name must choose between them itself.
     */
    private String nameRemark;
    private String avatar;
    private String gender;
    private String birthday;
    private String city;
    private String career;
    private String signature;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNameRemark() {
        return nameRemark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCareer() {
        return career;
    }

    public String getSignature() {
        return signature;
    }
}
