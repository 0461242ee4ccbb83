/*
 * Shows and saves a QR code for a person or a group, built from the type, url and userId extras.
 * Type "1" is a personal code whose thumbnail is the avatar at url, or the default head; any other
 * type uses the group icon. The thumbnail is loaded on an io thread and the code is drawn on the
 * main thread. The save action writes that bitmap to the gallery, and onDestroy clears the
 * subscription.
 */
package com.norbevo.baozhang.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.utils.FormatUtil;
import com.norbevo.baozhang.utils.RequestUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserCodeActivity extends BaseActivity {


    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Set when the QR code is drawn; the save action stores this bitmap.
     */
    private Bitmap bitmap;

    /**
     * 用来管理Disposable
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_code;
    }


    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        // All three extras come from the intent's extras Bundle; type must be present, because
        // equalsIgnoreCase is called on it.
        String type = getIntent().getExtras().getString("type");
        String url = getIntent().getExtras().getString("url");
        String userId = getIntent().getExtras().getString("userId");
        title.setText(type.equalsIgnoreCase("1") ? "个人二维码" : "群二维码");
        tvTitle.setText(type.equalsIgnoreCase("1") ? "扫一扫二维码，加我为好友" : "扫一扫二维码，加入群组");
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap thumb = null;
                if (type.equalsIgnoreCase("1")) {
                    if (TextUtils.isEmpty(url)) {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_head_default);
                    } else {
                        // Loads the avatar from url; this runs on the io thread chosen below.
                        thumb = RequestUtils.getImageBitmap(url);
                    }
                } else {
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.congtact_ic_group);
                }
                if (thumb == null) {
                    // The avatar could not be fetched: the code takes the default head instead.
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_head_default);
                }

                // Emits one thumbnail and then completes.
                e.onNext(thumb);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 子线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap thumb) throws Exception {
                        // The QR text is the share address with the userId extra appended; 252 by
                        // 252 is the image size, and thumb is passed as the logo.
                        String url = "http://203.0.113.10:8086/platform-api/api/app/share/shareApp?userId=" + userId;
                        bitmap = CodeCreator.createQRCode(url, 252, 252, thumb);
                        ivIcon.setImageBitmap(bitmap);
                    }
                }));

    }

    @OnClick({R.id.fallback, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                FormatUtil.saveImageToGallery(this, bitmap);

                break;
            case R.id.fallback:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops a late callback from drawing on this destroyed screen.
        mCompositeDisposable.clear();
        super.onDestroy();
    }


}
