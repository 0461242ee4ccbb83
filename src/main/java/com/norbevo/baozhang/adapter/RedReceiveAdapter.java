/*
 * Renders one row per red-packet claim record: recipient nickname, amount with "元", update time
 * and a best-claim badge. The avatar slot shows either the loaded image or, when there is no
 * avatar URL but there is a nickname, a text badge with the nickname's first character on a
 * background picked by EaseUserUtils from that character. Every visibility is set on each bind, so
 * a recycled row never keeps the state of its previous record.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.RedReceiveModel;
import com.norbevo.baozhang.utils.RequestUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 领取红包纪录的适配器
 */

public class RedReceiveAdapter extends BaseAdapter<RedReceiveModel.GetListBean> {
    public RedReceiveAdapter(Context context, int layoutId, List<RedReceiveModel.GetListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RedReceiveModel.GetListBean redReceiveModel, int position) {
        holder.setText(R.id.name, redReceiveModel.getToNickname())
                .setText(R.id.user_sum, redReceiveModel.getMoney() + "元")
                .setText(R.id.message, redReceiveModel.getUpdateTime());

        // For this record type the status view is always hidden and the user block always shown.
        holder.getView(R.id.user_state).setVisibility(View.GONE);
        holder.getView(R.id.ll_user).setVisibility(View.VISIBLE);
        // An isOptimum value of 1 marks the best claim and shows the badge; any other value hides
        // it.
        holder.getView(R.id.user_best).setVisibility(redReceiveModel.getIsOptimum() == 1 ? View.VISIBLE : View.GONE);
        ImageView icon = holder.getView(R.id.avatar);

        // The load runs even when the URL is empty, with the default head mipmap as fallback; the
        // branch below then decides which of the two avatar views is visible.
        RequestUtils.setImageView(redReceiveModel.getToAvatar(), R.mipmap.mine_head_default, icon);
        if (TextUtils.isEmpty(redReceiveModel.getToAvatar()) && !TextUtils.isEmpty(redReceiveModel.getToNickname())) {
            holder.setVisible(R.id.avatar_tv, true);
            holder.setVisible(R.id.avatar, false);
            // Example: nickname "Lina" puts "L" in the badge and passes "L" to getHeadViewColor
            // for the background.
            holder.setText(R.id.avatar_tv, redReceiveModel.getToNickname().substring(0, 1));
            holder.getView(R.id.avatar_tv).setBackgroundResource(EaseUserUtils.getHeadViewColor(redReceiveModel.getToNickname().substring(0, 1)));
        } else {
            holder.setVisible(R.id.avatar_tv, false);
            holder.setVisible(R.id.avatar, true);
        }
    }
}
