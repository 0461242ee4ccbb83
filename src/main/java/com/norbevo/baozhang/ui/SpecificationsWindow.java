/*
 * Shows a full-screen bottom popup where the shopper picks one option per specification category
 * and a quantity for a product, then reports the choice through OnClickener. showPopupWindow fills
 * the views from a GoodsDetailsModel and builds one TagflModel per category, with productTpId -1
 * as the unchosen mark. SpecifiAdapter selections then update those entries and the shown price.
 * The shared fields mBuySum, tagflModels and price are rebuilt on each showPopupWindow call and
 * read later by onClick and check, so showPopupWindow must run before any button is tapped. Close
 * reports type "3"; add-to-cart and buy go through check and report "1" or "2".
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.SpecifiAdapter;
import com.norbevo.baozhang.model.GoodsDetailsModel;
import com.norbevo.baozhang.model.SpecifiModel;
import com.norbevo.baozhang.model.TagflModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    /**
     * Unit price as text, shown in the popup and passed to the callback; it starts as the base
     * product price and follows the matching specification combination.
     */
    String price;
    private PopupWindow m_share_pop;//弹窗的窗口

    int mBuySum=1;// 购买数量
    int mExtendId = -1;
    GoodsDetailsModel mProducttBean;//商品详情
    TextView tvBuySum;//数量
    /**
     * One entry per specification category, in the order of getProductTpList; productTpId stays
     * below 0 until that category is chosen, which check relies on.
     */
    private List<TagflModel> tagflModels;;
    private boolean isInstance;
    /**
     * parentview is only the anchor for showAtLocation; nothing is shown until showPopupWindow is
     * called.
     */
    public SpecificationsWindow(Activity contex, View parentview) {
        m_activity = contex;
        this.parentview =parentview ;
        isInstance = false;
    }

    /**
     * 设置规格弹窗的点击回调
     *
     * @param clickener
     */
    public void setOnClickener(OnClickener clickener) {
        mClickener = clickener;
    }

    /**
     * 商品规格弹窗
     * @param producttBean
     */
    public void showPopupWindow(GoodsDetailsModel producttBean) {
        mProducttBean = producttBean;
        // Reset on every show, so a reopened popup starts from quantity 1 with nothing selected.
        mBuySum=1;
        tagflModels = new ArrayList<>();
        m_share_pop = new PopupWindow(m_activity);//初始化弹窗

        View view = m_activity.getLayoutInflater().inflate(R.layout.specifications_window, null);

        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);//关闭弹窗
        ImageView ivNumberMinus = (ImageView)view.findViewById(R.id.iv_number_minus);
        ImageView ivNumberAdd = (ImageView)view.findViewById(R.id.iv_number_add);
        ImageView ic_goods_icon = (ImageView)view.findViewById(R.id.ic_goods_icon);//图标

        TextView time_cont = (TextView) view.findViewById(R.id.time_cont);//商品名称
        TextView tv_product = (TextView) view.findViewById(R.id.tv_product);//价格
        TextView tv_pInventory = (TextView) view.findViewById(R.id.tv_pInventory);//商品库存
        TextView tv_add_shopping_cart = (TextView) view.findViewById(R.id.tv_add_shopping_cart);//加入购物车
        TextView tv_buy = (TextView) view.findViewById(R.id.tv_buy);//购买
        RecyclerView  rv_goods=(RecyclerView)view.findViewById(R.id.rv_goods);//商品规格
        TextView tv_suitable = (TextView)view.findViewById(R.id.tv_suitable);//商品库存重复
         tvBuySum = (TextView)view.findViewById(R.id.tv_buy_sum);//购买数量

        time_cont.setText(producttBean.getProduct().getProductName());
        price =producttBean.getProduct().getProductPrice()+"";
        tv_product.setText("￥"+producttBean.getProduct().getProductPrice());
        tv_pInventory.setText("库存："+producttBean.getProduct().getInventoryNum());
        tv_suitable.setText("（剩余"+producttBean.getProduct().getInventoryNum()+"件）");

        RequestUtils.setImageView(producttBean.getProduct().getProductThumbnail(),ic_goods_icon);

        LinearLayoutManager layoutManager=new LinearLayoutManager(m_activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_goods.setLayoutManager(layoutManager);

        List<SpecifiModel> specifiModels = new ArrayList<>();
        // Each inner list holds the options of one category; get(0) takes the category name from
        // its first option, so an empty inner list would throw IndexOutOfBoundsException.
        for (int i = 0; i < producttBean.getProductTpList().size(); i++) {
                SpecifiModel specifiModel = new SpecifiModel();
                specifiModel.setTpCategoryName(producttBean.getProductTpList().get(i).get(0).getTpCategoryName());
                specifiModel.setSpecifiBean(producttBean.getProductTpList().get(i));
                specifiModels.add(specifiModel);
                TagflModel tagflModel= new TagflModel();
                tagflModel.setTpCategoryName(specifiModel.getTpCategoryName());
                tagflModel.setProductTpId(-1);
                tagflModel.setTpName("");
                tagflModels.add(tagflModel);

        }
        SpecifiAdapter specifiAdapter=new SpecifiAdapter(m_activity,R.layout.goods_tag,specifiModels);
        rv_goods.setAdapter(specifiAdapter);
        specifiAdapter.setOnSpecifiClickener(new SpecifiAdapter.OnSpecifiClickener() {
            @Override
            public void onSpecifi(String name, int productTpExtendId, String value) {
                // Updates the chosen category, then joins every category's productTpId with commas
                // in list order and looks that key up in getProductTpExtendList. For example, with
                // color and size categories where color option 12 is picked and size is not, the
                // key is "12,-1", which matches no combination, so the base product price is
                // shown.
                StringBuffer sp = new StringBuffer();
                for (int i = 0; i <tagflModels.size() ; i++) {
                    // Category names are compared ignoring case, and every entry with a matching
                    // name is updated.
                    if(tagflModels.get(i).getTpCategoryName().equalsIgnoreCase(name)){
                        tagflModels.get(i).setProductTpId(productTpExtendId);
                        tagflModels.get(i).setTpName(value);
                    }
                        sp.append(tagflModels.get(i).getProductTpId());
                    if(i!=tagflModels.size()-1){
                        sp.append(",");
                    }
                    if(i==tagflModels.size()-1){
                        // Runs once, after the key is complete. A match takes that combination's
                        // price and stops, each mismatch resets to the base price, and with an
                        // empty combination list price keeps its previous value.
                        for (int j = 0; j <mProducttBean.getProductTpExtendList().size() ; j++) {
                            if(sp.toString().equalsIgnoreCase(mProducttBean.getProductTpExtendList().get(j).getProductTpIds())){
                                price =mProducttBean.getProductTpExtendList().get(j).getProductTpPrice()+"";
                                break;
                            }else {
                                price =producttBean.getProduct().getProductPrice()+"";
                            }
                        }

                        tv_product.setText("￥"+price);
                    }
                }
            }
        });
        cancel.setOnClickListener(this);
        ivNumberMinus.setOnClickListener(this);
        ivNumberAdd.setOnClickListener(this);
        tv_add_shopping_cart.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        // The content view must be focusable to receive the back key handled by the listener
        // below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // Focusable so key events go to the popup rather than to the activity behind it.
        m_share_pop.setFocusable(true);
        m_share_pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        m_share_pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        m_share_pop.setBackgroundDrawable(new BitmapDrawable());
        m_share_pop.setContentView(view);// 设置显示的view
        m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);

        /** 在这里添加按返回键的监听 **/
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    m_share_pop.dismiss();
                    return true;
                }
                return false;
            }
        });
        // With stock above 0 the quantity stays 1; otherwise it takes the stock value, such as 0,
        // which check later rejects as below 1.
        mBuySum = producttBean.getProduct().getInventoryNum()>0?mBuySum:producttBean.getProduct().getInventoryNum();
        tvBuySum.setText(mBuySum+"");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel://关闭
                // Closing still reports the current quantity, selections and price, with type "3".
                // mClickener is used without a null check, so setOnClickener must be called first.
                mClickener.shoppingCart("3",mBuySum,tagflModels,price);
                m_share_pop.dismiss();
                break;
            case R.id.iv_number_add://数量加
                mBuySum++;
                // Caps the quantity at stock: with stock 3 and quantity 3, the increment gives 4,
                // then the cap brings it back to 3.
                mBuySum = mBuySum>mProducttBean.getProduct().getInventoryNum()?mProducttBean.getProduct().getInventoryNum():mBuySum;
                tvBuySum.setText(mBuySum+"");

                break;
            case R.id.iv_number_minus://数量减
                mBuySum--;
                // Quantity never drops below 1 through this button, nor rises above a stock under
                // 1, e.g. with stock 0 it stays 0.
                mBuySum = mBuySum<1?Math.min(1,mProducttBean.getProduct().getInventoryNum()):mBuySum;
                tvBuySum.setText(mBuySum+"");
                break;
            case R.id.tv_add_shopping_cart://加入购物车
                // check reports "1" for add-to-cart and "2" for buy, and only does so if its
                // validation passes.
                check("1");

                break;
            case R.id.tv_buy://购买

                check("2");
                break;
        }
    }

    /**
     * Validates in order: quantity, at least one category, then every category chosen. The toast
     * names the first unchosen category. Only when all pass is the type reported and the popup
     * dismissed.
     */
    private void check(String type) {
        if(mBuySum < 1){
            Toast.makeText(m_activity,"请选择购买数量",Toast.LENGTH_SHORT).show();
            return;
        }
        if (tagflModels.size() <1){
            Toast.makeText(m_activity,"请选择商品规格",Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < tagflModels.size(); i++) {
            if(tagflModels.get(i).getProductTpId()<0){
                Toast.makeText(m_activity,"请选择商品的"+tagflModels.get(i).getTpCategoryName(),Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The callback receives this window's own tagflModels list, not a copy.
        mClickener.shoppingCart(type,mBuySum,tagflModels,price);
        m_share_pop.dismiss();
    }

    OnClickener mClickener;

    public interface OnClickener {
        /**
         * type is "1", "2" or "3" as sent from this class; productTpPrice is the price text last
         * shown.
         */
        void shoppingCart(String type,int buySum,List<TagflModel> tagflModel,String productTpPrice);
    }




}
