/*
 * Shows one list of orders filtered by a type string, loading pages from the presenter into a
 * RecyclerView inside a pull-to-refresh layout. newInstance stores the type in the arguments,
 * initData reads it back and builds the list, and the first request asks for page 1. Pulling down
 * resets page to 1 and pulling up advances it; onOrder then replaces or appends rows depending on
 * whether page is 1. Row buttons call presenter actions or open other screens, and onSuccess
 * reloads the list from page 1.
 */
package com.norbevo.baozhang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.ConfirmOrdeActivity;
import com.norbevo.baozhang.activity.OrdeDetailsActivity;
import com.norbevo.baozhang.activity.OrderTrackingActivity;
import com.norbevo.baozhang.adapter.StateOrdeAdapter;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.model.StateOrdeModel;
import com.norbevo.baozhang.mvp.presenter.StatePresenter;
import com.norbevo.baozhang.mvp.view.StateView;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class StateFragment extends BaseFragment<StatePresenter> implements StateView {


    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty and is passed to the adapter when the adapter is built; rows arrive later
     * through setNewData and setAppendData.
     */
    List<StateOrdeModel.ListBean> stateOrdeModels;
    /**
     * Wraps the real adapter and is the adapter set on the RecyclerView, so change notifications
     * must go to it; it shows empty_view when the inner adapter has no rows.
     */
    EmptyWrapper mEmptyWrapper;
    /**
     * Page number starting at 1, shared by the refresh, load-more and reload paths; onOrder reads
     * it to choose between replacing and appending, so it must be set before each request.
     */
    private int page = 1;
    private String type;
    private StateOrdeAdapter stateOrdeAdapter;

    /**
     * Use this to create the fragment: initData calls getArguments() without a null check, and a
     * fragment built with the plain constructor has no arguments, so it fails there.
     */
    public static StateFragment newInstance(String type) {
        StateFragment fragment = new StateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ALL_STATE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StatePresenter createPresenter() {
        return new StatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_state;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Read before textrvGuessYou runs, because the first request inside it sends this type.
        type = getArguments().getString(Constant.ALL_STATE);
        textrvGuessYou();
    }


    private void textrvGuessYou() {
        stateOrdeModels = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        rvGuessYou.setPadding(0, 0, 0, 0);
        stateOrdeAdapter = new StateOrdeAdapter(getActivity(), R.layout.recycler_view, stateOrdeModels);
        mEmptyWrapper = new EmptyWrapper<>(stateOrdeAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
        // The page is sent as a string, so page 1 becomes "1"; the result comes back through
        // onOrder.
        mPresenter.getOrderList(type, page + "");
        stateOrdeAdapter.setClickListener(new StateOrdeAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, int status, String orderId) {
                // Here position is an action code from the adapter (0, 1, 2 or 5), not a row
                // index; any other code does nothing, and status chooses the action within a code.
                switch (position) {

                    case 0:
                        //取消订单，否则去确认订单
                        if (status == 1) {
                            mPresenter.getCancel(orderId);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            startActivity(ConfirmOrdeActivity.class, bundle);
                        }
                        break;
                    case 1:
                        //催促发货
                        if (status == 2) {
                            mPresenter.getUrgeShipment(orderId);

                        }
                        break;
                    case 2:
                        //确认收货，否则查看物流
                        if (status == 2) {
                            mPresenter.getConfirm(orderId);
                        } else {
                            Bundle bundle = new Bundle();
                            // The id goes under the key objectId here, not orderId as for the
                            // other screens.
                            bundle.putString("objectId", orderId);
                            startActivity(OrderTrackingActivity.class, bundle);
                        }
                        break;
                    case 5:
                        //删除订单
                        if (status == 2) {
                            mPresenter.delete(orderId);
                        }
                        break;
                }
            }
        });

        stateOrdeAdapter.setOnItemClickListener(new StateOrdeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Here position is a row index into the adapter's data; the numeric order id is
                // turned into a string, so 1024 becomes "1024".
                bundle.putString("orderId", stateOrdeAdapter.getDatas().get(position).getProductOrderId() + "");
                startActivity(OrdeDetailsActivity.class, bundle);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that onOrder sees a page above 1 and appends
                // instead of replacing.
                page++;
                mPresenter.getOrderList(type, page + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so that onOrder replaces the list and ends the refresh indicator.
                page = 1;
                mPresenter.getOrderList(type, page + "");
            }
        });
    }

    @Override
    public void onOrder(StateOrdeModel stateOrdeModel) {
        // Relies on page still holding the value that triggered this request: 1 means a first
        // load, a pull-down or a reload, and anything higher means a load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
            stateOrdeAdapter.setNewData(stateOrdeModel.getList());
        }
        else{
            refreshLayout.finishLoadMore();
            stateOrdeAdapter.setAppendData(stateOrdeModel.getList());
        }
        // Notify the wrapper rather than the inner adapter, because the wrapper is what the
        // RecyclerView observes and it decides whether the empty view shows.
        mEmptyWrapper.notifyDataSetChanged();

    }

    @Override
    public void onSuccess() {
        // After a presenter action completes, go back to page 1 so that the fresh data replaces
        // the list instead of being appended to it.
        page = 1;
        mPresenter.getOrderList(type, page + "");
    }
}
