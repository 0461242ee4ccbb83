/*
 * initView reads the bound cards from RedPacket into cards once and shows each as a single-choice
 * row. The index recorded on a click is also the index into cards, because both lists are built in
 * the same order. confirmSelection is public, is called from outside, and needs a pick before it
 * withdraws.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound bank cards, one to pick. confirmSelection withdraws the whole change to the picked
 * card and goes back.
 */
public class CardListFragment extends BaseFragment {

    /** Position of the picked card; -1 while none is picked. */
    public int selectedIndex = -1;
    private List<BankInfo> cards;

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_card_list;
    }

    @Override
    protected View getTargetLayout() {
        return getView();
    }

    @Override
    public IBasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        cards = RedPacket.getInstance().getBankCards();
        List<String> names = new ArrayList<>();
        for (BankInfo card : cards) {
            names.add(cardName(card));
        }
        ListView list = (ListView) view.findViewById(R.id.lv_card_list);
        list.setEmptyView(view.findViewById(R.id.tv_card_empty));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only records the index; nothing is withdrawn until confirmSelection runs.
                selectedIndex = position;
            }
        });
    }

    private String cardName(BankInfo card) {
        // Shows the last four characters, so a cardNo ending in "1234" fills rp_card_tail with
        // "1234"; every cardNo must have at least four characters.
        return String.format(getString(R.string.rp_card_tail), card.cardNo.substring(card.cardNo.length() - 4));
    }

    public void confirmSelection() {
        if (selectedIndex == -1) {
            showMessage(getString(R.string.rp_choose_card));
            return;
        }
        double amount = RedPacket.getInstance().withdrawAll();
        // The amount is shown with two decimals, so 12.5 appears as "12.50".
        showMessage(String.format(getString(R.string.rp_withdraw_done), String.format("%.2f", amount),
                cardName(cards.get(selectedIndex))));
        // onBackPressed pops this fragment off the back stack and returns to the screen before it.
        getActivity().onBackPressed();
    }
}
