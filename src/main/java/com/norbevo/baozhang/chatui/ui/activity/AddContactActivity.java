/*
 * Screen for finding users and sending friend requests, in a mode picked by the intent's "type"
 * extra. Searches, pull-to-refresh and load-more all call the presenter's getAllContactsFromHx
 * with the stored search text and the page counter. Results arrive through onContactsFrom, which
 * reads that same counter to either replace or extend the adapter's list. Friend requests from a
 * result row or from a scanned QR code call the Hyphenate contact manager on a worker thread and
 * report back on the UI thread. In mode "1" the screen also offers QR scanning and a WeChat
 * invitation share.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.AddContactAdapter;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.model.AddContactModel;
import com.norbevo.baozhang.mvp.presenter.AddContactPresenter;
import com.norbevo.baozhang.mvp.view.AddContactView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

public class AddContactActivity extends com.norbevo.baozhang.base.BaseActivity<AddContactPresenter> implements AddContactView {

    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_user)
    RelativeLayout llUser;
    @BindView(R.id.add_list_friends)
    TextView addListFriends;
    @BindView(R.id.rl_user_code)
    RelativeLayout rl_user_code;
    @BindView(R.id.rl_user_invitation)
    RelativeLayout rl_user_invitation;
    /**
     * Last search text, set only in searchContact; refresh and load-more reuse it, so before the
     * first search they pass null.
     */
    private String toAddUsername;

    /**
     * Mode from the intent: "1" shows the add-friend title plus the scan and invite rows, and "2"
     * makes tapping a row open a chat; compared case-insensitively.
     */
    String type;
    /**
     * 1-based page of the current result list; it must be set before each request because
     * onContactsFrom reads it to decide between replacing and appending.
     */
    int page = 1;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AddContactAdapter addContactAdapter;
    EmptyWrapper mEmptyWrapper;

    @Override
    protected AddContactPresenter createPresenter() {
        return new AddContactPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_add_contact;
    }

    @Override
    protected void initData() {

        // The intent must carry a "type" extra, since the lines below call equalsIgnoreCase on it
        // directly.
        type = getIntent().getStringExtra("type");

        editNote.setHint("搜索");
        addListFriends.setText(type.equalsIgnoreCase("1") ? getResources().getString(R.string.add_friend) : "搜索好友");

        // The QR-code and invitation rows appear only in mode "1" and are gone in any other mode.
        rl_user_code.setVisibility(type.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        rl_user_invitation.setVisibility(type.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        textrvGuessYou();
    }

    private void textrvGuessYou() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and receives the mode so it can shape each row by
        // it.
        addContactAdapter = new AddContactAdapter(this, R.layout.invite_msg, new ArrayList<>(), type);
        rvGoods.setAdapter(addContactAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the reply arrives with page above 1
                // and onContactsFrom appends it; for example, the first load-more asks for page
                // "2".
                page++;
                // The third argument is "1" in every mode except "1", where it is empty; for type
                // "2" it is "1".
                mPresenter.getAllContactsFromHx(toAddUsername, "" + page, !type.equalsIgnoreCase("1") ? "1" : "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so the reply replaces the whole list.
                page = 1;
                mPresenter.getAllContactsFromHx(toAddUsername, "" + page, !type.equalsIgnoreCase("1") ? "1" : "");
            }

        });

        addContactAdapter.setaddContact(new AddContactAdapter.addContact() {
            @Override
            public void onContact(final String toAddUsername, final Button userState) {
                // A request to the signed-in user's own id is refused before any network work
                // starts.
                if (toAddUsername.equals(EMClient.getInstance().getCurrentUser())) {
                    showToast("不能添加自己");
                    return;
                }
                showLoadingDialog("发送请求");
                // The SDK call runs on a worker thread, and every view change is posted back with
                // runOnUiThread because Android views may only be touched on the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String reason = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(toAddUsername, reason);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showToast(getResources().getString(R.string.send_successful));
                                    // The row's button is relabelled and disabled so the same user
                                    // cannot be asked twice from this row.
                                    userState.setText("等待验证");
                                    userState.setEnabled(false);
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showToast(getResources().getString(R.string.Request_add_buddy_failure));
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        addContactAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {

            @Override
            public void onItemClick(ViewHolder holder, int position) {
                // Only in mode "2" does a row tap open a chat, using the hxId of the item at that
                // adapter position.
                if (type.equalsIgnoreCase("2")) {
                    startActivity(new Intent(AddContactActivity.this, ChatActivity.class).putExtra("userId", addContactAdapter.getDatas().get(position).getHxId()));
                }
            }
        });
    }


    /**
     * 查询
     */
    public void searchContact() {
        // Input is lower-cased before it is stored and sent.
        final String name = editNote.getText().toString().toLowerCase();
        String saveText = search.getText().toString();

        // Nothing happens unless the button still shows the search label.
        if (getString(R.string.button_search).equals(saveText)) {
            // The text is stored before the empty check, so an empty search still replaces the
            // term that later refreshes reuse.
            toAddUsername = name;

            if (TextUtils.isEmpty(name)) {
                new EaseAlertDialog(this, "请输入内容").show();
                return;
            }
            // A new search starts from page 1, so onContactsFrom replaces the list.
            page = 1;
            mPresenter.getAllContactsFromHx(toAddUsername, "" + page, !type.equalsIgnoreCase("1") ? "1" : "");

        }
    }


    public void back(View v) {
        finish();
    }

    @OnClick({R.id.rl_user_code, R.id.rl_user_invitation, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_code:
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner's answer comes back to onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.search:
                searchContact();
                break;
            case R.id.rl_user_invitation:
                // The invitation is a web link to BaseContent.ShareApp shared to WeChat, with the
                // outcome reported through shareListener.
                UMImage thumb = new UMImage(this, R.mipmap.logo);
                UMWeb web = new UMWeb(BaseContent.ShareApp);
                web.setTitle("保账");
                web.setThumb(thumb);
                web.setDescription("描述");
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Shows one toast each for success, failure and cancel; start is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("取消了");
        }
    };

    /**
     * Pairs the scanner launch with its result; any value works as long as both sides use this
     * field.
     */
    private final int REQUEST_CODE_SCAN = 1098;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result is handled, and a cancelled scan or null data is ignored.
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        //获取扫描到的二维码内容
                        final String content = data.getStringExtra("codedContent");
                        // Codes shorter than 70 characters are rejected. Longer ones send a
                        // request to the id that follows "userId=" in the share link.
                        if (content.length() < 70) {
                            showToast("请扫描正确的二维码!");
                        } else {
                            // The id is the text after the 7-character "userId=" marker: for
                            // "...?userId=abc" the indexOf points at 'u', plus 7 lands on "abc".
                            // Without the marker indexOf is -1, so the id becomes the text from
                            // the seventh character on.
                            final String userId = content.substring(content.indexOf("userId=") + 7);
                            showLoadingDialog("发送请求");
                            // Same worker-thread pattern as the row request, but with no button to
                            // update and no check against the user's own id.
                            new Thread(new Runnable() {
                                public void run() {

                                    try {
                                        String reason = getResources().getString(R.string.Add_a_friend);
                                        EMClient.getInstance().contactManager().addContact(userId, reason);
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideLoading();
                                                showToast(getResources().getString(R.string.send_successful));
                                            }
                                        });
                                    } catch (final Exception e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideLoading();
                                                showToast(getResources().getString(R.string.Request_add_buddy_failure));
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onContactsFrom(AddContactModel addContactModel) {
        // An empty result shows an error but still falls through, so on page 1 the list is
        // cleared; for example, a search with no match leaves an empty list plus the message.
        if (addContactModel.getList().size() < 1) {
            showError("该用户不存在");
        }
        // Page 1 ends the refresh animation and replaces the data, while any later page ends the
        // load-more animation and appends.
        if (page == 1) {
            refreshLayout.finishRefresh();
            addContactAdapter.setNewData(addContactModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            addContactAdapter.setAppendData(addContactModel.getList());
        }
    }
}
