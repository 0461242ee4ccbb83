/*
 * Drives the bank card and withdrawal page: loading and deleting the bound card, reading the
 * withdrawal minimum, starting a withdrawal, requesting SMS codes, confirming a withdrawal or
 * frozen return, and paging records. Each request hands its data to a matching BankCardView
 * callback and any failure to showError when a view is attached. A withdrawal is a chain:
 * cashOriginate gives the view the turnover id and then requests a code, and cash later takes that
 * id back with the SMS details. cash and frozenReturn share smsBody, toBody and done.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.CashOriginateModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.norbevo.baozhang.mvp.view.BankCardView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 银行卡、提现与提现记录
 */
public class BankCardPresenter extends BasePresenter<BankCardView> {

    public BankCardPresenter(BankCardView baseView) {
        super(baseView);
    }

    /**
     * 没有绑定银行卡时 errcode 为 20111，由页面的 onErrorCode 处理
     */
    public void getBanklist() {
        // Sends only the company and project ids; no user id is part of this query.
        addDisposable(apiServer.getBanklist(Constant.companyId, Constant.projectId), new BaseObserver<BankCardModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<BankCardModel> o) {
                baseView.onSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 删除银行卡，成功后重新查询，页面回到添加银行卡状态
     */
    public void delete() {
        // Sends the user id alone; no card id is passed to identify which card is removed.
        addDisposable(apiServer.delete(Constant.userModel.getUserId()), new BaseObserver<BankCardModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<BankCardModel> o) {
                baseView.onSuccess();
                // The re-query is a new request, so its result or error code arrives later through
                // getBanklist's own callbacks.
                getBanklist();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getWithdrawalMinimum() {
        addDisposable(apiServer.getWithdrawalMinimum(), new BaseObserver<WithdrawalModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<WithdrawalModel> o) {
                baseView.onWithdrawal(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 发起提现：保存交易单号后发送第一条短信验证码
     */
    public void cashOriginate(String money) {
        addDisposable(apiServer.cashOriginate(Constant.userModel.getUserId(), money), new BaseObserver<CashOriginateModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<CashOriginateModel> o) {
                // The turnover id is handed to the view before sms runs, so the view holds it
                // before the code request goes out. If the reply carries no data, this line throws
                // and no code is requested.
                baseView.onCashOriginate(o.getData().getPayCashTurnoverId());
                sms("1");
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * @param type 1 提现，2 冻结退回
     */
    public void sms(String type) {
        addDisposable(apiServer.sms(type), new BaseObserver<SmsModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<SmsModel> o) {
                // The SmsModel goes to the view unchanged. cash and frozenReturn later need
                // sendId, sendDate, userDetailsId and the typed code, and this presenter keeps
                // none of them.
                baseView.onSmsModel(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 提现
     * @param payCashTurnoverId 交易单号（冻结记录继续提现时为记录 id）
     * @param type              1 提现，2 冻结记录继续提现
     */
    public void cash(String sendId, String sendDate, String userDetailsId, String code, String payCashTurnoverId, String type) {
        // Starts from the shared SMS fields and adds the two withdrawal entries. The result is one
        // flat JSON object of seven strings: userId, sendId, sendDate, userDetailsId, code,
        // payCashTurnoverId and type.
        Map<String, String> map = smsBody(sendId, sendDate, userDetailsId, code);
        map.put("payCashTurnoverId", payCashTurnoverId);
        map.put("type", type);
        done(apiServer.cash(toBody(map)));
    }

    /**
     * 冻结退回余额
     */
    public void frozenReturn(String sendId, String sendDate, String userDetailsId, String code, String id) {
        // Uses the same SMS fields as cash plus the record id, six entries in all. Because done is
        // reused, the view only gets onSuccess with no data.
        Map<String, String> map = smsBody(sendId, sendDate, userDetailsId, code);
        map.put("id", id);
        done(apiServer.frozenReturn(toBody(map)));
    }

    public void transferList(String page) {
        // Record pages are requested with a fixed "10" after the page argument.
        addDisposable(apiServer.transferList(page, "10"), new BaseObserver<WithdrawalRecordModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<WithdrawalRecordModel> o) {
                baseView.onWithdrawalRecordModel(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * Returns a mutable HashMap so callers can add their own entries before toBody serializes it.
     * userId comes from Constant.userModel, which must already be set.
     */
    private Map<String, String> smsBody(String sendId, String sendDate, String userDetailsId, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Constant.userModel.getUserId());
        map.put("sendId", sendId);
        map.put("sendDate", sendDate);
        map.put("userDetailsId", userDetailsId);
        map.put("code", code);
        return map;
    }

    private RequestBody toBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Shared by cash and frozenReturn. The reply body is typed as Object and never read; only
     * success or failure reaches the view.
     */
    private void done(Observable<BaseModel<Object>> observable) {
        addDisposable(observable, new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.onSuccess();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
