/*
 * Fetches messages for MessageView: the service message, the detail of a single message, and a
 * paged list. getservice and getdetail both deliver a MessageModel through onMessageModel, so the
 * view handles them in one place and cannot tell from the callback which request answered. Every
 * request ignores errors, so the view gets no callback when one fails.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.MessageListModel;
import com.norbevo.baozhang.model.MessageModel;
import com.norbevo.baozhang.mvp.view.MessageView;
import com.norbevo.baozhang.utils.Constant;

public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(MessageView baseView) {
        super(baseView);
    }

    public void getservice() {

        addDisposable(apiServer.getservice(Constant.companyId, Constant.projectId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onMessageModel((MessageModel) o.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getdetail(String messageId) {

        addDisposable(apiServer.getdetail(messageId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onMessageModel((MessageModel) o.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void gemessage(int pageNum) {
        // The page size is fixed at 10, and pageNum is sent as text, so page 3 becomes "3".
        addDisposable(apiServer.gemessage(pageNum + "", "10"), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onMessageListModel((MessageListModel) o.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
