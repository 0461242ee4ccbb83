// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.bean.BankInfo): a bank card being
// bound, with its number, the phone number, the SMS code typed and the bill reference of the code
// sent.
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable {

    public String cardNo;
    public String phoneNo;
    public String smsCode;
    public String billRef;

    public BankInfo() {
    }

    protected BankInfo(Parcel in) {
        cardNo = in.readString();
        phoneNo = in.readString();
        smsCode = in.readString();
        billRef = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeString(phoneNo);
        dest.writeString(smsCode);
        dest.writeString(billRef);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
