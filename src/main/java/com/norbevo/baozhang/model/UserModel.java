/*
 * Holds the signed-in user's account and profile as decoded from the server. Profile fields have
 * setters and can be changed on the held instance, while userId, account, accountStatus, token and
 * telephone have none and change only when a newly decoded instance replaces it.
 */
package com.norbevo.baozhang.model;

/**
 * The signed-in user, kept in Constant.userModel. token goes into the header of every request.
 * isZhang is 1 when the guarantee feature is open to the user, isOpenWallet 1 once the wallet is
 * opened; accountStatus "40000" means no phone is bound yet.
 */
public class UserModel {

    /**
     * userId is sent as the owner in the address and bank-card requests.
     */
    private String userId;
    private String username;
    private String nickname;
    private String avatar;
    private String account;
    /**
     * Text, so compare with equals("40000"), not ==.
     */
    private String accountStatus;
    /**
     * No setter, so a new token means a new UserModel in Constant.userModel.
     */
    private String token;
    private String telephone;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String career;
    private String signature;
    /**
     * Ints default to 0, so a response without isZhang leaves the feature closed.
     */
    private int isZhang;
    /**
     * setIsOpenWallet changes only this held copy; this class does not tell the server.
     */
    private int isOpenWallet;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getToken() {
        return token;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsZhang() {
        return isZhang;
    }

    public void setIsOpenWallet(int isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }
}
