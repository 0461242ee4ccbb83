/*
 * Shows a user profile in two modes chosen by the userId extra. With no userId it edits the
 * signed-in user's own data: onResume fills the fields from Constant.userModel, the pickers and
 * the photo flow change local fields, and save sends them through UesrPresenter.userUpdate, whose
 * result returns through onSuccess. With a userId it loads that user through getinfoByUserId into
 * onInfoByUser, and checks the contact list on a background thread to offer adding a friend.
 * Depending on the type extra, it can also save a remark with getupdate. Photo taking goes through
 * a TakePhoto instance, and this activity forwards TakePhoto's saved state, activity results and
 * permission callbacks to it.
 */
package com.norbevo.baozhang.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.dialog.myDialog.MyAlertDialog;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lvfq.pickerview.TimePickerView;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.chatui.ui.fragment.ChatFragment;
import com.norbevo.baozhang.model.InfoByUserModel;
import com.norbevo.baozhang.mvp.presenter.UesrPresenter;
import com.norbevo.baozhang.mvp.view.UesrView;
import com.norbevo.baozhang.ui.PerfectPopWindow;
import com.norbevo.baozhang.ui.PickerUiUtil;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.CustomHelper;
import com.norbevo.baozhang.utils.KeyBoardUtils;
import com.norbevo.baozhang.utils.LogUtils;
import com.norbevo.baozhang.utils.RequestUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import butterknife.BindView;
import butterknife.OnClick;

/*
   个人资料页面
  **/
public class UesrActivity extends BaseActivity<UesrPresenter> implements UesrView, TakePhoto.TakeResultListener,
        InvokeListener {


    /**
     * Stays visible on the own profile and is hidden by onInfoByUser when another user is shown.
     */
    @BindView(R.id.iv_icon)
    ImageView iv_icon;


    /**
     * initData enables it for the own profile; its trimmed text is sent as the name by both
     * saveState and the remark save.
     */
    @BindView(R.id.tv_user_name)
    EditText tvUserName;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_user_city)
    TextView tvUserCity;
    @BindView(R.id.tv_user_professional)
    EditText tvUserProfessional;
    @BindView(R.id.tv_user_signature)
    EditText tvUserSignature;
    @BindView(R.id.iv_UserIcon)
    ImageView ivUserIcon;
    /**
     * Remark for the viewed user; it is sent as nameRemark when type is set, and made read-only
     * when type is empty.
     */
    @BindView(R.id.tv_user_note)
    EditText tv_user_note;
    public static final int REQUEST_CODE_CAMERA = 18;
    public static final int REQUEST_CODE_LOCAL = 19;
    private File cameraFile;
    /**
     * Created lazily by getTakePhoto; call that method rather than reading the field, which stays
     * null until the first call.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke when a permission check must wait, and handed back to PermissionManager in
     * onRequestPermissionsResult so the pending photo call can resume.
     */
    private InvokeParam invokeParam;
    /**
     * Built only for the own profile; the city row returns early otherwise, so it is not used
     * while null.
     */
    private CityPickerView mPicker;
    /**
     * Read from the intent; empty or null means the own profile, otherwise it is the id of the
     * user shown.
     */
    private String userId;
    /**
     * Gender code as a string; the display maps "0" to 未知, "1" to 男 and anything else to 女. The
     * picker stores the chosen index, so picking 女 at index 2 gives "2".
     */
    private String gender;
    /**
     * province and city start from Constant.userModel, are replaced by the city picker and are
     * sent by saveState.
     */
    private String province;
    private String city;
    /**
     * Sent as the avatar on save; it starts as the stored avatar and becomes the uploaded URL in
     * onUploadSuccess.
     */
    private String avatar;
    /**
     * Photo source popup, built only for the own profile; positions 1 and 2 start TakePhoto.
     */
    private PerfectPopWindow perfectPopWindow;
    @BindView(R.id.ll_user_note)
    RelativeLayout ll_user_note;
    @BindView(R.id.tv_back_logn)
    TextView tv_back_logn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_gender)
    TextView tvUserGender;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.tv_add_friend)
    TextView tv_add_friend;

    /**
     * Type extra: when empty, save edits the own profile; any non-empty value, such as "1" or "2",
     * makes save send a remark update for userId instead.
     */
    private String type;
    @BindView(R.id.rl_user_code)
    RelativeLayout rl_user_code;
    private String photoURI;
    /**
     * Avatar of the viewed user, set in onInfoByUser; it is used by the remark save and the QR
     * screen and is null until that data arrives.
     */
    private String userUrl;
    /**
     * Gender labels for the picker, filled only for the own profile; their order matches the codes
     * "0", "1" and "2".
     */
    private ArrayList<String> mGender = new ArrayList<>();

    @Override
    protected UesrPresenter createPresenter() {
        return new UesrPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uesr;
    }

    @Override
    protected void initDataState(Bundle savedInstanceState) {
        // Gives the saved Bundle to TakePhoto before the base setup so that TakePhoto can restore
        // its own state; onSaveInstanceState below writes that state.
        getTakePhoto().onCreate(savedInstanceState);
        super.initDataState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);

        // The intent must carry an extras Bundle; userId and type may be absent inside it.
        userId = getIntent().getExtras().getString("userId");
        type = getIntent().getExtras().getString("type");
        title.setText(TextUtils.isEmpty(userId) ? "个人资料" : "好友详情");
        save.setText("保存");
        // Own profile: editing is enabled and the gender list, city picker and photo popup are set
        // up, while onResume fills in the values themselves.
        if (TextUtils.isEmpty(userId)) {
            mGender.add("未知");
            mGender.add("男");
            mGender.add("女");
            tvUserName.setEnabled(true);
            tvUserProfessional.setEnabled(true);
            tvUserSignature.setEnabled(true);
            save.setVisibility(View.VISIBLE);
            this.province = Constant.userModel.getProvince();
            this.city = Constant.userModel.getCity();
            this.avatar = Constant.userModel.getAvatar();
            mPicker = new CityPickerView();
            mPicker.init(this);
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city,
                                       DistrictBean district) {
                    // A selection without both a province and a city is ignored, so neither the
                    // label nor the fields change.
                    if (null == province || null == city) return;
                    tvUserCity.setText(province.toString() + "/" + city.toString());
                    UesrActivity.this.province = province.toString();
                    UesrActivity.this.city = city.toString();
                }

                @Override
                public void onCancel() {

                }
            });
            perfectPopWindow = new PerfectPopWindow(this, getWindow().getDecorView().findViewById(android.R.id.content));
            perfectPopWindow.setClickPerfect(new PerfectPopWindow.onClickPerfect() {
                @Override
                public void onPerfect(int position) {
                    // Position 1 passes true and position 2 passes false to CustomHelper.onClick
                    // with the shared TakePhoto; any other position does nothing.
                    switch (position) {
                        case 1:
                            CustomHelper.onClick(UesrActivity.this, true, getTakePhoto());
                            break;
                        case 2:
                            CustomHelper.onClick(UesrActivity.this, false, getTakePhoto());
                            break;
                    }
                }
            });
        } else {

            // Another user: the profile arrives asynchronously in onInfoByUser.
            mPresenter.getinfoByUserId(userId);
            // The contact check is skipped when the id belongs to the signed-in user.
            if (!userId.equals(EMClient.getInstance().getCurrentUser())) {
                // 不是好友时显示添加好友按钮
                new Thread() {
                    @Override
                    public void run() {
                        // getAllContactsFromServer blocks on the network, so it runs on this
                        // worker thread, and the visibility change is posted back to the UI
                        // thread.
                        List<String> usernames;
                        try {
                            usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                            if (!usernames.contains(userId)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_add_friend.setVisibility(View.VISIBLE);
                                    }
                                });
                            }


                        } catch (Exception e) {
                            // On failure the add-friend button keeps its layout visibility and the
                            // error is only printed.
                            e.printStackTrace();
                        }

                    }
                }.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the camera or gallery. It rewrites
        // every field from Constant.userModel, so text typed but not yet saved is replaced by the
        // stored values; the city shows the province and city that a save sends.
        if (TextUtils.isEmpty(userId)) {
            tvUserId.setText(Constant.userModel.getUserId());
            tvUserName.setText(Constant.userModel.getUsername());
            this.gender = Constant.userModel.getSex();
            // Example: sex "1" shows 男, "0" shows 未知, and any other value such as "2" shows 女.
            tvUserGender.setText(gender.equalsIgnoreCase("0") ? "未知" : gender.equalsIgnoreCase("1") ? "男" : "女");
            tvUserBirthday.setText(Constant.userModel.getBirthday());
            tvUserCity.setText(province + "/" + city);
            tvUserProfessional.setText(Constant.userModel.getCareer());
            tvUserSignature.setText(Constant.userModel.getSignature());
            RequestUtils.setImageView(Constant.userModel.getAvatar(), R.mipmap.mine_head_default, ivUserIcon);
        }

    }

    /**
     * Wraps TakePhotoImpl in a proxy bound to this activity, so TakePhoto calls pass through
     * invoke for the permission check; it is built once and then reused.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @OnClick({R.id.rl_UserIcon, R.id.rl_user_gender, R.id.rl_user_birthday, R.id.fallback, R.id.tv_back_logn, R.id.rl_user_city, R.id.save, R.id.tv_add_friend, R.id.rl_user_code})
    public void onClick(View view) {
        // The keyboard is closed first on every click.
        KeyBoardUtils.hideInputForce(this);
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rl_user_city:
                // The rows that edit data return early when another user is shown, so for that
                // user they ignore clicks.
                if (!TextUtils.isEmpty(userId)) return;

                // The picker opens on the current province and city, and falls back to 北京 and an
                // empty city when none is stored.
                CityConfig cityConfig = new CityConfig.Builder()
                        .province(TextUtils.isEmpty(province) ? "北京" : province)
                        .city(TextUtils.isEmpty(city) ? "" : city)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                        .build();
                mPicker.setConfig(cityConfig);
                mPicker.showCityPicker();
                break;
            case R.id.rl_user_gender:
                if (!TextUtils.isEmpty(userId)) return;
                PickerUiUtil.alertBottomWheelOption(this, mGender, new PickerUiUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int position) {
                        tvUserGender.setText(mGender.get(position));
                        // The index becomes the code: position 1 gives "1", shown as 男.
                        gender = position + "";
                    }
                });
                break;
            case R.id.rl_user_birthday:
                if (!TextUtils.isEmpty(userId)) return;
                PickerUiUtil.alertTimerPicker(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", "", new PickerUiUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        // Only the label changes; saveState reads the birthday back from this
                        // label.
                        tvUserBirthday.setText(time);
                    }
                });

                break;
            case R.id.rl_UserIcon:
                if (!TextUtils.isEmpty(userId)) return;
                // From Android 6 the camera permission is checked at runtime first; older versions
                // show the popup directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission();
                } else {
                    perfectPopWindow.showPopupWindow();
                }
                break;
            case R.id.tv_back_logn:

                final MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder().setTitle("提示")
                        .setMsg("是否清空所有聊天记录").setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirming calls del on the static ChatFragment.chatFragment
                                // instance; cancelling only closes the dialog.
                                ChatFragment.chatFragment.del();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                myAlertDialog.show();


                break;
            case R.id.save:
                // An empty type saves the own profile; otherwise the remark and the name for
                // userId are sent together with userUrl.
                if (TextUtils.isEmpty(type)) {
                    saveState();
                } else {
                    String nameRemark = tv_user_note.getText().toString().trim();
                    mPresenter.getupdate(userId, userUrl, nameRemark, tvUserName.getText().toString().trim());
                }

                break;
            case R.id.tv_add_friend: {
                String toAddUsername = userId;
                // A null id or the signed-in user's own id stops here, before any request is sent.
                if (toAddUsername == null) {
                    return;
                }
                if (toAddUsername
                        .equals(EMClient.getInstance().getCurrentUser())) {
                    showToast("不能添加自己");
                    return;
                }
                // addContact blocks on the network, so it runs on a new thread while a loading
                // dialog shows; both outcomes hide the dialog on the UI thread.
                showLoadingDialog("发送请求");
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String reason = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(userId, reason);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showToast(getResources().getString(R.string.send_successful));
                                    // After a request is sent, the button reads 等待验证 and is
                                    // disabled, so it cannot be sent again from this screen.
                                    tv_add_friend.setText("等待验证");
                                    tv_add_friend.setEnabled(false);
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
            break;
            case R.id.rl_user_code: {
                // The QR screen gets type "1" for a personal code. The own profile passes its own
                // id with Constant.BEFORE_TYPE in front, plus its stored avatar; another user
                // passes the plain userId and userUrl.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("userId", TextUtils.isEmpty(userId) ? Constant.BEFORE_TYPE + Constant.userModel.getUserId() : userId);
                bundle.putString("url", TextUtils.isEmpty(userId) ? Constant.userModel.getAvatar() : userUrl);
                startActivity(UserCodeActivity.class, bundle);

            }
            break;
        }
    }

    private void saveState() {

        // All editable fields go out in one userUpdate call. Name, career and signature are
        // trimmed and the birthday label is sent as shown; avatar, gender, province and city come
        // from the fields set by the pickers and the upload. The result comes back through
        // onSuccess.
        mPresenter.userUpdate(avatar, tvUserName.getText().toString().trim(), gender, tvUserBirthday.getText().toString(), this.province, this.city, tvUserProfessional.getText().toString().trim(), tvUserSignature.getText().toString().trim());
        save.setText("保存");
    }


    private void requestPermission() {
        final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
        // The photo popup shows at once when the camera permission is held; otherwise both
        // branches ask for it with request code 1, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(UesrActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(UesrActivity.this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            perfectPopWindow.showPopupWindow();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto, which reports back through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据图库图片uri查找图片并打印路径
     *
     * @param selectedImage
     */
    private void sendPicByUri(Uri selectedImage) {
        String cantFindPictures = getResources().getString(R.string.cant_find_pictures);
        // With a cursor, the path comes from the DATA column of its first row; without one, the
        // uri's path is treated as a file path.
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            // A null path or the text "null" counts as not found: a centred toast shows and
            // nothing is logged.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, cantFindPictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            LogUtils.e("requestCode-", picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, cantFindPictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            LogUtils.e("requestCode", file.getAbsolutePath());
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.e(TAG, "takeFail:" + result.toString());
        // The taken image goes to the presenter for upload, and the resulting URL arrives in
        // onUploadSuccess.
        mPresenter.upload(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("", "操作被取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager about the method TakePhoto is about to run; on WAIT the call is
        // kept so it can be replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for both the request from requestPermission and those made through TakePhoto
        // arrive here, and PermissionManager receives them with the stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onUploadSuccess(String url) {
        // Only the local avatar field and the image change; the new URL is sent only when
        // saveState runs.
        this.avatar = url;
        RequestUtils.setImageView(avatar, R.mipmap.mine_head_default, ivUserIcon);
    }

    @Override
    public void onSuccess() {
        // Refills the own-profile fields from Constant.userModel after a save; the city label here
        // shows only the city, whereas onResume shows province/city.
        tvUserId.setText(Constant.userModel.getUserId());
        tvUserName.setText(Constant.userModel.getUsername());
        this.gender = Constant.userModel.getSex();
        tvUserGender.setText(gender.equalsIgnoreCase("0") ? "未知" : gender.equalsIgnoreCase("1") ? "男" : "女");
        tvUserBirthday.setText(Constant.userModel.getBirthday());
        tvUserCity.setText(Constant.userModel.getCity());
        tvUserProfessional.setText(Constant.userModel.getCareer());
        tvUserSignature.setText(Constant.userModel.getSignature());
    }

    @Override
    public void onInfoByUser(InfoByUserModel infoByUserModel) {
        // Fills the view of another user and keeps the avatar in userUrl for the remark save and
        // the QR screen.
        tvUserId.setText(infoByUserModel.getUserId());
        tvUserName.setText(infoByUserModel.getNickname());
        this.gender = infoByUserModel.getGender();
        tvUserGender.setText(gender.equalsIgnoreCase("0") ? "未知" : gender.equalsIgnoreCase("1") ? "男" : "女");
        tvUserBirthday.setText(infoByUserModel.getBirthday());
        tvUserCity.setText(infoByUserModel.getCity());
        tvUserProfessional.setText(infoByUserModel.getCareer());
        tvUserSignature.setText(infoByUserModel.getSignature());
        userUrl = infoByUserModel.getAvatar();
        RequestUtils.setImageView(infoByUserModel.getAvatar(), R.mipmap.mine_head_default, ivUserIcon);
        iv_icon.setVisibility(View.GONE);

        // Removes the compound drawables of the gender, birthday and city labels, whose rows
        // ignore clicks for another user.
        tvUserGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvUserBirthday.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvUserCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_user_note.setText(infoByUserModel.getNameRemark());
        // With a type set and someone other than the signed-in user: "1" also shows tv_back_logn,
        // both "1" and "2" show the remark row, and any non-empty type shows save.
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(userId, EMClient.getInstance().getCurrentUser())) {
            switch (type) {
                case "1":
                    tv_back_logn.setVisibility(View.VISIBLE);
                    ll_user_note.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    ll_user_note.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);
                    break;
            }
            save.setVisibility(View.VISIBLE);

        }
        // Without a type, the remark row is shown but cannot be focused or edited.
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(userId)) {
            ll_user_note.setVisibility(View.VISIBLE);
            tv_user_note.setFocusable(false);
            tv_user_note.setEnabled(false);
            tv_user_note.setFocusableInTouchMode(false);
        }

    }


}
