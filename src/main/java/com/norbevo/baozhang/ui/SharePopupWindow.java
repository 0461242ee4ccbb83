/*
 * Shows a full-screen share sheet for a web page whose link is BaseContent.ShareUrl followed by an
 * object id. It shares the page through the UMeng social SDK to WeChat chats, WeChat Moments or
 * QQ, or copies the link to the clipboard. showPopupWindow stores objectId and title on every call
 * but builds the popup only once, guarded by isInstance; later calls just show it again. onClick
 * builds the UMWeb from the stored fields at tap time, so a reshow with new values shares the new
 * page. The share listener dismisses the popup on success or cancel and only shows a toast on
 * error.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseContent;

public class SharePopupWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    /**
     * Becomes true once m_share_pop exists and is never reset, so the layout and listeners are
     * created at most once per instance.
     */
    private boolean isInstance;

    public SharePopupWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview = parentview;
        this.isInstance = false;
    }
    String objectId;
    String title;
    /**
     * The fields are updated before the reuse check because onClick reads them on each tap rather
     * than at build time.
     */
    public void showPopupWindow(String objectId, String title) {
        this.objectId=objectId;
        this.title=title;
        if (isInstance) {
            m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
        } else {
            isInstance = true;
            m_share_pop = new PopupWindow(m_activity);
            View view = m_activity.getLayoutInflater().inflate(R.layout.
                    share_item, null);
            ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
            TextView wechat = (TextView) view.findViewById(R.id.tv_wechat);
            TextView friend = (TextView) view.findViewById(R.id.tv_friend);
            TextView qq = (TextView) view.findViewById(R.id.tv_qq);
            TextView copyurl = (TextView) view.findViewById(R.id.tv_copyurl);
            cancel.setOnClickListener(this);
            wechat.setOnClickListener(this);
            qq.setOnClickListener(this);
            friend.setOnClickListener(this);
            copyurl.setOnClickListener(this);

            /**
             * 获取焦点，监听返回按钮事件
             */
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            m_share_pop.setFocusable(true);

            m_share_pop.setWidth(LayoutParams.MATCH_PARENT);
            m_share_pop.setHeight(LayoutParams.MATCH_PARENT);
            m_share_pop.setBackgroundDrawable(new BitmapDrawable());
            m_share_pop.setContentView(view);
            m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode ==
                            KeyEvent.KEYCODE_BACK) {
                        m_share_pop.dismiss();
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        // The share media is rebuilt on every tap, including cancel and copy, which don't use it.
        // For example objectId "42" gives a link of ShareUrl with "42" appended as text.
        UMImage image = new UMImage(m_activity, R.mipmap.logo);
        UMWeb web = new UMWeb(BaseContent.ShareUrl + objectId);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("描述");//描述

        switch (view.getId()) {
            case R.id.cancel:
                m_share_pop.dismiss();
                break;
            case R.id.tv_wechat:
                // Share calls return without closing the popup; it closes later through
                // shareListener's onResult or onCancel.
                new ShareAction(m_activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
                break;

            case R.id.tv_qq:
                new ShareAction(m_activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(shareListener).share();
                break;

            case R.id.tv_friend:
                new ShareAction(m_activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
                break;
            // The popup stays open if copy fails; only a successful copy shows the toast and
            // dismisses.
            case R.id.tv_copyurl:
                if (copy(BaseContent.ShareUrl + objectId)){
                    Toast.makeText(m_activity,"链接复制成功",Toast.LENGTH_LONG).show();
                    m_share_pop.dismiss();
                }

                break;



        }
    }

    /**
     * Returns true once the text is placed as the primary clip; any exception, such as a null
     * clipboard service, yields false.
     */
    private boolean copy(String copyStr) {
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On error the popup stays open and only a toast with the throwable's message is shown;
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            m_share_pop.dismiss();
            Toast.makeText(m_activity, "成功了", Toast.LENGTH_LONG).show();


        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(m_activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            m_share_pop.dismiss();
            Toast.makeText(m_activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
