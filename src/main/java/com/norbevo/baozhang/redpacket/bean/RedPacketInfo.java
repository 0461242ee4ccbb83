/*
 * Mutable value object for a red packet or transfer, passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order and with the same types. CREATOR is the hook through which Parcel rebuilds instances. Most
 * String fields start as "", but redPacketAmount, redPacketId, date, totalMoney and moneyMessage
 * start as null, and adBgColor starts as "#FFFFFF". toString prints every field.
 */
package com.norbevo.baozhang.redpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfo implements Parcelable {
    public  String fromUserId = "";
    public  String toUserId = "";
    public  String fromNickName = "";
    public  String toNickName = "";
    public  String fromAvatarUrl = "";
    public  String toAvatarUrl = "";
    /**
     * Unlike most of its neighbours, this field starts as null; writeString and readString carry a
     * null across, so readers must allow for it.
     */
    public  String redPacketAmount;
    public  String redPacketGreeting = "";
    public  String payPwd = "";
    public  String redPacketId;
    public  String date;
    public  String totalMoney;
    public  String moneyMessage;
    /**
     * The int counters default to 0 and are sent with writeInt and readInt.
     */
    public  int totalCount;
    public  int takenCount;
    public  int status;
    public  String tradeNo = "";
    public String messageDirect = "";
    public int itemType;
    public String toGroupId = "";
    public int chatType;
    public String redPacketType = "";
    public int groupMemberCount;

    /**
     * Sent as a single byte, 1 for true and 0 for false.
     */
    public boolean isBest = false;
    public String myAmount = "";
    public String timeLength = "";
    public String takenMoney = "";
    public int bestCount = 0;

    public String specialUserId = "";
    public String specialNickname = "";
    public String specialAvatarUrl = "";

    public String bannerURL1st = "";
    public String bannerURL2nd = "";
    public String bannerURL3rd = "";
    public String landingPage = "";
    public String logoURL = "";
    public String ownerName = "";
    /**
     * The colour default is kept as a hex string and travels through the parcel like the other
     * strings.
     */
    public String adBgColor = "#FFFFFF";

    public String transferTime = "";

    public String shareMsg = "";
    public String shareUrl = "";
    public String campaignCode = "";
    public boolean isPlaySound;

    /**
     * Leaves every field at its declared default, so this is the only path that guarantees those
     * "" defaults.
     */
    public RedPacketInfo() {
    }

    @Override
    public String toString() {
        return "RedPacketInfo{" +
                "fromUserId='" + fromUserId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", fromAvatarUrl='" + fromAvatarUrl + '\'' +
                ", toAvatarUrl='" + toAvatarUrl + '\'' +
                ", redPacketAmount='" + redPacketAmount + '\'' +
                ", redPacketGreeting='" + redPacketGreeting + '\'' +
                ", payPwd='" + payPwd + '\'' +
                ", redPacketId='" + redPacketId + '\'' +
                ", date='" + date + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", moneyMessage='" + moneyMessage + '\'' +
                ", totalCount=" + totalCount +
                ", takenCount=" + takenCount +
                ", status=" + status +
                ", tradeNo='" + tradeNo + '\'' +
                ", messageDirect='" + messageDirect + '\'' +
                ", itemType=" + itemType +
                ", toGroupId='" + toGroupId + '\'' +
                ", chatType=" + chatType +
                ", redPacketType='" + redPacketType + '\'' +
                ", groupMemberCount=" + groupMemberCount +
                ", isBest=" + isBest +
                ", myAmount='" + myAmount + '\'' +
                ", timeLength='" + timeLength + '\'' +
                ", takenMoney='" + takenMoney + '\'' +
                ", bestCount=" + bestCount +
                ", specialUserId='" + specialUserId + '\'' +
                ", specialNickname='" + specialNickname + '\'' +
                ", specialAvatarUrl='" + specialAvatarUrl + '\'' +
                ", bannerURL1st='" + bannerURL1st + '\'' +
                ", bannerURL2nd='" + bannerURL2nd + '\'' +
                ", bannerURL3rd='" + bannerURL3rd + '\'' +
                ", landingPage='" + landingPage + '\'' +
                ", logoURL='" + logoURL + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", adBgColor='" + adBgColor + '\'' +
                ", transferTime='" + transferTime + '\'' +
                ", shareMsg='" + shareMsg + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", campaignCode='" + campaignCode + '\'' +
                ", isPlaySound='" + isPlaySound + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * but not the other shifts every later read onto the wrong data. Each read overwrites the
     * field's default, so a null that was written stays null instead of falling back to "".
     */
    protected RedPacketInfo(Parcel in) {
        fromUserId = in.readString();
        toUserId = in.readString();
        fromNickName = in.readString();
        toNickName = in.readString();
        fromAvatarUrl = in.readString();
        toAvatarUrl = in.readString();
        redPacketAmount = in.readString();
        redPacketGreeting = in.readString();
        payPwd = in.readString();
        redPacketId = in.readString();
        date = in.readString();
        totalMoney = in.readString();
        moneyMessage = in.readString();
        totalCount = in.readInt();
        takenCount = in.readInt();
        status = in.readInt();
        tradeNo = in.readString();
        messageDirect = in.readString();
        itemType = in.readInt();
        toGroupId = in.readString();
        chatType = in.readInt();
        redPacketType = in.readString();
        groupMemberCount = in.readInt();
        // Mirrors the 1/0 byte written for isBest, so any non-zero byte reads as true.
        isBest = in.readByte() != 0;
        myAmount = in.readString();
        timeLength = in.readString();
        takenMoney = in.readString();
        bestCount = in.readInt();
        specialUserId = in.readString();
        specialNickname = in.readString();
        specialAvatarUrl = in.readString();
        bannerURL1st = in.readString();
        bannerURL2nd = in.readString();
        bannerURL3rd = in.readString();
        landingPage = in.readString();
        logoURL = in.readString();
        ownerName = in.readString();
        adBgColor = in.readString();
        transferTime = in.readString();
        shareMsg = in.readString();
        shareUrl = in.readString();
        campaignCode = in.readString();
        // Last value read, matching the final write of isPlaySound.
        isPlaySound = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromUserId);
        dest.writeString(toUserId);
        dest.writeString(fromNickName);
        dest.writeString(toNickName);
        dest.writeString(fromAvatarUrl);
        dest.writeString(toAvatarUrl);
        dest.writeString(redPacketAmount);
        dest.writeString(redPacketGreeting);
        dest.writeString(payPwd);
        dest.writeString(redPacketId);
        dest.writeString(date);
        dest.writeString(totalMoney);
        dest.writeString(moneyMessage);
        // These three ints must stay between moneyMessage and tradeNo to line up with the reads in
        // the constructor.
        dest.writeInt(totalCount);
        dest.writeInt(takenCount);
        dest.writeInt(status);
        dest.writeString(tradeNo);
        dest.writeString(messageDirect);
        dest.writeInt(itemType);
        dest.writeString(toGroupId);
        dest.writeInt(chatType);
        dest.writeString(redPacketType);
        dest.writeInt(groupMemberCount);
        // Converts the boolean to a byte because the shown code writes no booleans directly; 1 for
        // true, 0 for false.
        dest.writeByte((byte) (isBest ? 1 : 0));
        dest.writeString(myAmount);
        dest.writeString(timeLength);
        dest.writeString(takenMoney);
        dest.writeInt(bestCount);
        dest.writeString(specialUserId);
        dest.writeString(specialNickname);
        dest.writeString(specialAvatarUrl);
        dest.writeString(bannerURL1st);
        dest.writeString(bannerURL2nd);
        dest.writeString(bannerURL3rd);
        dest.writeString(landingPage);
        dest.writeString(logoURL);
        dest.writeString(ownerName);
        dest.writeString(adBgColor);
        dest.writeString(transferTime);
        dest.writeString(shareMsg);
        dest.writeString(shareUrl);
        dest.writeString(campaignCode);
        // Final write, which must stay last to match the final read in the constructor.
        dest.writeByte((byte) (isPlaySound ? 1 : 0));
    }

    /**
     * Parcelable requires a public static final field named CREATOR so the system can rebuild
     * instances from a Parcel.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new RedPacketInfo[size];
        }
    };
}
