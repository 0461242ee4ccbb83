/*
 * Shows one product fetched by the "ProductId" extra and lets the user pick a specification and
 * quantity, add to cart, buy, share, open support or toggle the favourite. initData asks the
 * presenter for the detail, and onProductDetail stores goodsDetailsModel, fills the banner, prices
 * and HTML description, and builds the parameter rows. The specifications window callback writes
 * mBuySum and tagflModels and sends a cart or cost request. The bottom buttons go through
 * submitRequest, which checks that same state first. Most click handlers read goodsDetailsModel,
 * so they rely on onProductDetail having run.
 */
package com.norbevo.baozhang.activity;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.GoodsDetailsModel;
import com.norbevo.baozhang.model.GoodsModel;
import com.norbevo.baozhang.model.TagflModel;
import com.norbevo.baozhang.mvp.presenter.GoodsDetailsPresente;
import com.norbevo.baozhang.mvp.view.GoodsDetailsView;
import com.norbevo.baozhang.ui.GoodsParameterWindow;
import com.norbevo.baozhang.ui.SharePopupWindow;
import com.norbevo.baozhang.ui.SpecificationsWindow;
import com.norbevo.baozhang.utils.GlideImageLoader;
import com.norbevo.baozhang.view.HtmlView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/*
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresente> implements GoodsDetailsView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_lose)
    TextView tvPriceLose;
    @BindView(R.id.tv_content)
    HtmlView tvContent;
    @BindView(R.id.tv_evelina)
    TextView tvEvelina;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_simon_says)
    TextView tvSimonSays;
    @BindView(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.tv_add_shopping_cart)
    TextView tvAddShoppingCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.iv_specifications)
    ImageView ivSpecifications;
    @BindView(R.id.rl_specifications)
    RelativeLayout rlSpecifications;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    private SharePopupWindow sharePopupWindow;//分享
    private GoodsParameterWindow goodsParameterWindow;//商品参数
    private SpecificationsWindow specificationsWindow;//商品规格
    private GoodsDetailsModel goodsDetailsModel;//数据
    /**
     * Starts at 1 and is overwritten only by the specifications window callback; submitRequest
     * rejects values below 1.
     */
    int mBuySum = 1;//购买数量
    String mExtendId = "-1";//规格ID
    /**
     * Holds the string "0" or "1", set from the detail response and from setIsCollection; it
     * decides whether the favourite click saves or cancels.
     */
    String IsCollection = "0";//是否收藏 0:未收藏 1:己收藏
    /**
     * One entry per specification category picked in the window, in the window's order; it is
     * replaced as a whole by the callback and stays empty until then, which submitRequest treats
     * as nothing chosen.
     */
    List<TagflModel> tagflModels = new ArrayList<>();//选择的标签
    /**
     * Parameter rows built in onProductDetail, one per specification category, and shown by the
     * parameter window.
     */
    private List<GoodsModel> goodsModels = new ArrayList<>();

    @Override
    protected GoodsDetailsPresente createPresenter() {
        return new GoodsDetailsPresente(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null and carry "ProductId", as GoodsListActivity supplies when
        // it opens this screen.
        mPresenter.getProductDetail(getIntent().getExtras().getString("ProductId"));
        // All three popups are anchored to the activity's content view.
        sharePopupWindow = new SharePopupWindow(this, getWindow().getDecorView().findViewById(android.R.id.content));//分享
        goodsParameterWindow = new GoodsParameterWindow(this, getWindow().getDecorView().findViewById(android.R.id.content));//商品参数
        specificationsWindow = new SpecificationsWindow(this, getWindow().getDecorView().findViewById(android.R.id.content));//商品规格
        specificationsWindow.setOnClickener(new SpecificationsWindow.OnClickener() {
            @Override
            public void shoppingCart(String type, int buySum, List<TagflModel> tagflModel, String price) {
                mBuySum = buySum;
                tvPrice.setText("￥" + price);
                tagflModels = tagflModel;
                tvSpecifications.setText(getmExtendName());
                if (type.equalsIgnoreCase("1")) {//添加到购物车
                    // Unlike submitRequest, this path does not check quantity or negative ids;
                    // getmExtendId returns "" when no variant matches.
                    mPresenter.addToShoppingCart("" + goodsDetailsModel.getProduct().getProductId(), getmExtendId(), "" + buySum);
                } else if (type.equalsIgnoreCase("2")) {//立即购买
                    mPresenter.getProductCost("" + goodsDetailsModel.getProduct().getProductId(), getmExtendId(), "" + mBuySum);
                }
            }
        });
        fallback.setVisibility(View.VISIBLE);
        title.setText("商品详情");
    }

    /**
     * Joins the chosen names with "/", skipping empty names (and their separator) except in the
     * last position. Example: names Red, "" and L give "Red/L"; Red and "" give "Red/".
     */
    private String getmExtendName() {
        StringBuffer sp = new StringBuffer();
        for (int i = 0; i < tagflModels.size(); i++) {
            if (i == tagflModels.size() - 1) {
                sp.append(tagflModels.get(i).getTpName());
            } else {
                sp.append((tagflModels.get(i).getTpName().equalsIgnoreCase("") ? "" : tagflModels.get(i).getTpName() + "/"));
            }
        }
        return sp.toString();
    }

    /**
     * Builds a key from the chosen ids in selection order, for example 3 and 7 give "3,7", and
     * returns the extend id of the first variant whose getProductTpIds equals it, ignoring case. A
     * different order such as "7,3" does not match "3,7". Returns "" when nothing matches.
     */
    private String getmExtendId() {
        StringBuffer sp = new StringBuffer();
        for (int i = 0; i < tagflModels.size(); i++) {
            if (i != tagflModels.size() - 1) {
                sp.append(tagflModels.get(i).getProductTpId() + ",");
            } else {
                sp.append(tagflModels.get(i).getProductTpId());
            }
        }
        String ExtendId = "";
        for (int i = 0; i < goodsDetailsModel.getProductTpExtendList().size(); i++) {
            if (sp.toString().equalsIgnoreCase(goodsDetailsModel.getProductTpExtendList().get(i).getProductTpIds())) {
                return goodsDetailsModel.getProductTpExtendList().get(i).getProductTpExtendId() + "";
            }
        }
        return ExtendId;
    }

    @OnClick({R.id.fallback, R.id.tv_shopping_cart, R.id.tv_add_shopping_cart, R.id.tv_buy, R.id.tv_share, R.id.tv_simon_says, R.id.tv_evelina, R.id.rl_goods, R.id.rl_specifications})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback://关闭
                finish();
                break;
            case R.id.tv_shopping_cart://购物车
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_add_shopping_cart://加入购物车
                submitRequest("1");
                break;
            case R.id.tv_buy://购买
                submitRequest("2");
                break;
            case R.id.tv_share://分享
                // Passes the id as a string and the product name to the share window.
                sharePopupWindow.showPopupWindow("" + goodsDetailsModel.getProduct().getProductId(), goodsDetailsModel.getProduct().getProductName());
                break;
            case R.id.tv_simon_says://客服
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线客服");
                bundle.putString("url", goodsDetailsModel.getUrl());
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_evelina://添加/取消收藏
                // A value other than "0" or "1" makes this click do nothing.
                if (IsCollection.equalsIgnoreCase("0")) {
                    mPresenter.collectionSave("" + goodsDetailsModel.getProduct().getProductId());
                } else if (IsCollection.equalsIgnoreCase("1")) {
                    mPresenter.cancel("" + goodsDetailsModel.getProduct().getProductId());
                }
                break;
            case R.id.rl_goods://商品参数
                // The list is empty until the detail response has been handled.
                goodsParameterWindow.showPopupWindow(goodsModels);
                break;
            case R.id.rl_specifications://商品规格
                specificationsWindow.showPopupWindow(goodsDetailsModel);
                break;
        }
    }

    /*
     * 提交请求
     * */
    private void submitRequest(String type) {
        //校验
        if (mBuySum < 1) {
            // Each failed check shows a message and reopens the specifications window so the user
            // can correct the choice.
            showToast("请选择购买数量");
            specificationsWindow.showPopupWindow(goodsDetailsModel);
            return;
        }
        if (tagflModels.size() == 0) {
            showToast("请选择商品的规格");
            specificationsWindow.showPopupWindow(goodsDetailsModel);
            return;
        }
        StringBuffer sp = new StringBuffer();
        for (int i = 0; i < tagflModels.size(); i++) {
            // A negative id marks a category with no value chosen; the message names that
            // category.
            if (tagflModels.get(i).getProductTpId() < 0) {
                showToast("请选择商品的" + tagflModels.get(i).getTpCategoryName());
                specificationsWindow.showPopupWindow(goodsDetailsModel);
                return;
            }
            // Builds the same comma-joined key as getmExtendId, so lookups agree between this path
            // and the window callback.
            if (i != tagflModels.size() - 1) {
                sp.append(tagflModels.get(i).getProductTpId() + ",");
            } else {
                sp.append(tagflModels.get(i).getProductTpId());
            }
        }

        String ExtendId = "";
        // Takes the first matching variant; if none matches, ExtendId stays "" and is still sent.
        for (int i = 0; i < goodsDetailsModel.getProductTpExtendList().size(); i++) {
            if (sp.toString().equalsIgnoreCase(goodsDetailsModel.getProductTpExtendList().get(i).getProductTpIds())) {
                ExtendId = goodsDetailsModel.getProductTpExtendList().get(i).getProductTpExtendId() + "";
                break;
            }
        }
        // Any type other than "1" is treated as buy now.
        if (type.equalsIgnoreCase("1")) {//添加到购物车
            mPresenter.addToShoppingCart("" + goodsDetailsModel.getProduct().getProductId(), ExtendId, "" + mBuySum);
        } else {//立即购买
            mPresenter.getProductCost("" + goodsDetailsModel.getProduct().getProductId(), ExtendId, "" + mBuySum);
        }
    }

    /*
     * 商品详情
     * */
    @Override
    public void onProductDetail(BaseModel<GoodsDetailsModel> goodsDetails) {
        goodsDetailsModel = goodsDetails.getData();
        IsCollection = goodsDetailsModel.getProduct().getIsCollection();
        tvRecommended.setText(goodsDetailsModel.getProduct().getProductName());
        tvPrice.setText("￥" + goodsDetailsModel.getProduct().getProductPrice());
        tvPriceLose.setText("￥" + goodsDetailsModel.getProduct().getProductCrossLinePrice());
        // Icon choice: "0" shows the not-favourited icon; any other value shows the favourited
        // one.
        Drawable drawable = getResources().getDrawable(IsCollection.equalsIgnoreCase("0") ? R.mipmap.evelina : R.mipmap.shop_ic_collection_on);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its size
        // first or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEvelina.setCompoundDrawables(null, drawable, null, null);
        // The image field is a comma-separated list; each piece becomes one banner page.
        String[] arr = goodsDetailsModel.getProduct().getProductImg().split(",");
        List<String> list = Arrays.asList(arr);
        banner.setImages(list).setImageLoader(new GlideImageLoader()).setDelayTime(1500)
                .setIndicatorGravity(6).start();
        tvPriceLose.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvContent.setHtml(goodsDetailsModel.getProduct().getProductDesc());
        // Each inner list is one specification category. Its first entry supplies the title, so
        // every inner list needs at least one entry. Example: values S, M and L give the content
        // "S/M/L".
        for (List<GoodsDetailsModel.ProductTpListBean> productTpListBeans : goodsDetailsModel.getProductTpList()) {
            StringBuffer sp = new StringBuffer();
            GoodsModel goodsModel = new GoodsModel();
            goodsModel.setTitle(productTpListBeans.get(0).getTpCategoryName());
            for (int i = 0; i < productTpListBeans.size(); i++) {
                if (i < productTpListBeans.size() - 1) {
                    sp.append(productTpListBeans.get(i).getProductTpValue() + "/");
                } else {
                    sp.append(productTpListBeans.get(i).getProductTpValue());
                }
            }
            goodsModel.setContent(sp.toString());
            goodsModels.add(goodsModel);
        }
    }

    /*
     * 提交订单
     * */
    @Override
    public void onProductCost(ConfirmOrdeModel confirmOrdeModel) {
        Bundle bundle = new Bundle();
        // The confirmation screen reads the order model from the "confirm" key.
        bundle.putSerializable("confirm", confirmOrdeModel);
        startActivity(ConfirmOrdeActivity.class, bundle);
    }

    @Override
    public void setIsCollection(String collection) {
        // Called after save or cancel; it updates the flag that the next favourite click reads,
        // and redraws the icon the same way onProductDetail does.
        this.IsCollection = collection;
        Drawable drawable = getResources().getDrawable(IsCollection.equalsIgnoreCase("0") ? R.mipmap.evelina : R.mipmap.shop_ic_collection_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEvelina.setCompoundDrawables(null, drawable, null, null);
    }
}
