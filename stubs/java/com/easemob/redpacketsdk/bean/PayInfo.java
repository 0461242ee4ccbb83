// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.bean.PayInfo): the payment limits shown
// when a payment is refused.
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {

    public double remain;
    public double maxJdAvailable;
    public double singleRemain;
    public double transferRemain;
    public boolean isRecharge;
    public boolean isTransfer;

    public PayInfo() {
    }

    protected PayInfo(Parcel in) {
        remain = in.readDouble();
        maxJdAvailable = in.readDouble();
        singleRemain = in.readDouble();
        transferRemain = in.readDouble();
        isRecharge = in.readByte() != 0;
        isTransfer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(remain);
        dest.writeDouble(maxJdAvailable);
        dest.writeDouble(singleRemain);
        dest.writeDouble(transferRemain);
        dest.writeByte((byte) (isRecharge ? 1 : 0));
        dest.writeByte((byte) (isTransfer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
