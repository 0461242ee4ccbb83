/*
 * Keeps invite messages and a single unread counter in one SQLite database per chat account, named
 * after EMClient's current user. saveMessage writes one row per username, replacing any earlier
 * row for that person, and getMessagesList reads all rows back into InviteMessage objects. The
 * unread counter lives in a one-row table that is rewritten on each save.
 */
package com.norbevo.baozhang.chatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.chatui.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请消息，存在当前聊天用户自己的数据库里；同一个人只保留最新的一条
 */
public class InviteMessgeDao {
    private static final String TABLE = "new_friends_msgs";
    private static final String UNREAD = "unread_msg_count";
    private final DbOpenHelper helper;

    public InviteMessgeDao(Context context) {
        // The file name is fixed when the DAO is created, so a DAO made before switching accounts
        // keeps writing to the earlier user's database.
        helper = new DbOpenHelper(context, EMClient.getInstance().getCurrentUser() + "_invite.db");
    }

    public void saveMessage(InviteMessage msg) {
        ContentValues values = new ContentValues();
        values.put("username", msg.getFrom());
        values.put("groupinviter", msg.getGroupInviter());
        values.put("reason", msg.getReason());
        // The status is stored as the enum ordinal and read back by position in
        // InviteMessageStatus.values().
        values.put("status", msg.getStatus().ordinal());
        values.put("time", msg.getTime());
        // CONFLICT_REPLACE on the username primary key deletes the old row and inserts this one,
        // so the person's latest status and time win.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return 全部消息，先收到的在前
     */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select username, groupinviter, reason, status, time from " + TABLE + " order by time", null);
        while (cursor.moveToNext()) {
            InviteMessage msg = new InviteMessage();
            msg.setFrom(cursor.getString(0));
            msg.setGroupInviter(cursor.getString(1));
            msg.setReason(cursor.getString(2));
            msg.setStatus(InviteMessage.InviteMessageStatus.values()[cursor.getInt(3)]);
            msg.setTime(cursor.getLong(4));
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    public int getUnreadMessagesCount() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select unread from " + UNREAD, null);
        // An empty table, as before the first save, gives 0.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting before inserting keeps the table at a single row.
        db.delete(UNREAD, null, null);
        ContentValues values = new ContentValues();
        values.put("unread", count);
        db.insert(UNREAD, null, values);
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            // Version 1 with an empty onUpgrade: both tables are created only when the database
            // file is first made.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + " (username text primary key, groupinviter text, reason text,"
                    + " status integer, time integer)");
            db.execSQL("create table " + UNREAD + " (unread integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
