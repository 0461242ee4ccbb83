/*
 * A plain holder with public fields, filled once in the constructor and read by
 * RedPacketViewHolder.setData.
 */
package com.norbevo.baozhang.ui;

/**
 * 红包对话框显示的内容：发红包的人、头像与祝福语
 */
public class RedPacketEntity {
    public String name;
    public String avatar;
    public String remark;

    public RedPacketEntity(String name, String avatar, String remark) {
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
    }
}
