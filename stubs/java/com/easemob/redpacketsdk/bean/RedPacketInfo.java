// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.bean.RedPacketInfo): the data of one red
// packet, transfer or guarantee, passed between screens as a Parcelable.
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfo implements Parcelable {

    public String fromUserId = "";
    public String toUserId = "";
    public String fromNickName = "";
    public String toNickName = "";
    public String toAvatarUrl = "";
    public String toGroupId = "";
    public String messageDirect = "";
    public String redPacketAmount;
    public String transferTime = "";
    public String redPacketGreeting = "";
    public String redPacketId;
    public String redPacketType = "";
    public String takenMoney = "";
    public int groupMemberCount;
    public int totalCount;
    public int chatType;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        fromUserId = in.readString();
        toUserId = in.readString();
        fromNickName = in.readString();
        toNickName = in.readString();
        toAvatarUrl = in.readString();
        toGroupId = in.readString();
        messageDirect = in.readString();
        redPacketAmount = in.readString();
        transferTime = in.readString();
        redPacketGreeting = in.readString();
        redPacketId = in.readString();
        redPacketType = in.readString();
        takenMoney = in.readString();
        groupMemberCount = in.readInt();
        totalCount = in.readInt();
        chatType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromUserId);
        dest.writeString(toUserId);
        dest.writeString(fromNickName);
        dest.writeString(toNickName);
        dest.writeString(toAvatarUrl);
        dest.writeString(toGroupId);
        dest.writeString(messageDirect);
        dest.writeString(redPacketAmount);
        dest.writeString(transferTime);
        dest.writeString(redPacketGreeting);
        dest.writeString(redPacketId);
        dest.writeString(redPacketType);
        dest.writeString(takenMoney);
        dest.writeInt(groupMemberCount);
        dest.writeInt(totalCount);
        dest.writeInt(chatType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
