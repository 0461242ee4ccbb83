/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. The endpoints cover login and
 * registration, wallet and withdrawal, guarantee records and negotiation, mall orders and cart,
 * group chat settings, contacts and file upload. Every method returns an RxJava Observable of
 * BaseModel, with the expected payload type as its generic argument. POST methods take a
 * RequestBody that the caller has already serialized, and send JSON Content-Type and Accept
 * headers through @Headers. GET methods pass every argument as a String query parameter.
 * Retrofit's RxJava adapter sends the request on each subscription, so subscribing twice issues
 * two calls.
 */
package com.norbevo.baozhang.api;

import com.hyphenate.easeui.domain.EaseUser;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.AddContactModel;
import com.norbevo.baozhang.model.AddressModel;
import com.norbevo.baozhang.model.AdscarouseModel;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.BaoZhangDetailsModel;
import com.norbevo.baozhang.model.BaoZhangModel;
import com.norbevo.baozhang.model.CashOriginateModel;
import com.norbevo.baozhang.model.CheckReceiveModel;
import com.norbevo.baozhang.model.ClassificatioModel;
import com.norbevo.baozhang.model.CollectionModel;
import com.norbevo.baozhang.model.ConfirmModel;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.DetailRecordModel;
import com.norbevo.baozhang.model.EsgCollectionModel;
import com.norbevo.baozhang.model.EstimateModel;
import com.norbevo.baozhang.model.GoodsDetailsModel;
import com.norbevo.baozhang.model.InfoByUserModel;
import com.norbevo.baozhang.model.MessageListModel;
import com.norbevo.baozhang.model.MessageModel;
import com.norbevo.baozhang.model.MyWalletModel;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.model.OrderTrackingModel;
import com.norbevo.baozhang.model.PayPasswordModel;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.RecommendedModel;
import com.norbevo.baozhang.model.RedReceiveModel;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.model.SelectGroupModel;
import com.norbevo.baozhang.model.ShoppingCartModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.StateOrdeModel;
import com.norbevo.baozhang.model.TransferMessagModel;
import com.norbevo.baozhang.model.TransferModel;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.model.UsersFromModel;
import com.norbevo.baozhang.model.VersionUpdateModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.norbevo.baozhang.model.ZhConfirmModel;
import com.norbevo.baozhang.model.aboutModel;
import com.norbevo.baozhang.model.groupModel;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.redpacket.bean.HariZhangInfo;
import com.norbevo.baozhang.redpacket.bean.RPRedPacketInfo;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiServer {



    /**
     * 保障-登录接口
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/base/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<UserModel>> login(@Body RequestBody json);

    /**
     * 保障-注册获取验证码
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/base/regCaptcha")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<RegCaptchaModel>> regCaptcha(@Body RequestBody json);

    /**
     * 保障-用户注册
     * @param json
     * @return
     */
    @POST("/platform-api/api/app/base/userRegister")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<UserModel>> userRegister(@Body RequestBody json);

    /**
     * 保障-通讯录列表
     * @param condition,page,pageSize,type
     * @return
     */
    @GET("/platform-api/api/app/base/getAllContactsFromHx")
    Observable<BaseModel<AddContactModel>> getAllContactsFromHx(@Query("condition")String condition, @Query("page")String page,
                                                                @Query("pageSize")String pageSize, @Query("type")String type);


    /**
     * 保障-绑定手机号
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/base/app/bindPhone")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<UserModel>> bindPhone(@Body RequestBody json);

    /**
     * 保障群-执行指令
     * @param params,groupId,username
     * @return
     */
    @GET("/platform-api/bz/instruct/execute")
    Observable<BaseModel<Object>> execute(@Query("params")String params, @Query("groupId")String groupId, @Query("username")String username);

    /**
     * Shares the /platform-api/bz/instruct prefix with execute, but takes a user id instead of
     * params and username, and parses the response data as a String. Both values go into the query
     * string, which Retrofit URL-encodes. A null groupId or userId drops that key from the request
     * entirely rather than sending an empty value. The endpoint declares no custom headers, so
     * only the client's default headers go out with this GET.
     */
    @GET("/platform-api/bz/instruct/forbidde")
    Observable<BaseModel<String>> forbidde(@Query("groupId")String groupId, @Query("userId")String userId);

    /**
     * 保障-修改密码
     * @param json
     * @return
     */
    @POST("/platform-api/api/app/base/updatePassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> updatePassword(@Body RequestBody json);


    /**
     * 保障-忘记密码
     * @param json
     * @return
     */
    @POST("/platform-api/api/app/base/forgetPassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<UserModel>> forgetPassword(@Body RequestBody json);

    /**
     * 保障-钱包余额 额度
     * @param project_id
     * @return
     */
    @GET("/platform-api/api/wallet/walletaccount/selectAccount")
    Observable<BaseModel<MyWalletModel>> getselectAccount(@Query("companyId")String companyId, @Query("projectId") String project_id,
                                                           @Query("roleId")String roleId, @Query("roleType")String roleType);

    /**
     * @Description 钱包-交易记录
     * @param page、pageSize、type 0支出方，1收入方
     */
    @GET("/platform-api/api/wallet/walletturnover/getAppWasteBookPage")
    Observable<BaseModel<DetailRecordModel>> getAppWasteBookPage(@Query("companyId")String companyId, @Query("projectId") String projectId,
                                                                 @Query("page") String page ,@Query("pageSize") String pageSize,@Query("type") String type );

    /**
     * 保障-钱包详情
     * @param project_id
     * @return
     */
    @GET("/platform-api/api/wallet/walletturnover/selectAccountById")
    Observable<BaseModel<DetailRecordModel>> getselectAccountById(@Query("companyId")String companyId, @Query("projectId") String project_id,
                                                                  @Query("page") String page, @Query("pageSize") String pageSize, @Query("id")String id);


    /**
     * 保障-建立保障消息
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> submit(@Body RequestBody json);

    /**
     * 保障-协商付款
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/negotiate/payment")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> payment(@Body RequestBody json);

    /**
     * 保障-发起保障
     * @param companyId projectId
     * @return
     */
    @GET("/platform-api/api/guarantee/initiate")
    Observable<BaseModel<HariZhangInfo>> getInitiate(@Query("companyId")String companyId, @Query("projectId") String projectId);

    /**
     * 保障-保障列表
     * @param project_id
     * @param pageSize,page,type
     * @return
     */
    @GET("/platform-api/api/guarantee/record/list")
    Observable<BaseModel<BaoZhangModel>> getlist(@Query("companyId")String companyId,@Query("projectId") String project_id,
                                                 @Query("type")String type,@Query("page")String page,@Query("pageSize")String pageSize);

    /**
     * 保障-保障详情
     * @param companyId projectId guaId
     * @return
     */
    @GET("/platform-api/api/guarantee/details")
    Observable<BaseModel<BaoZhangDetailsModel>> getDetails(@Query("companyId")String companyId,@Query("projectId") String projectId,@Query("guaId")String guaId);

    /**
     * 保障-保存保障信息
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/saveGuaranteeInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<saveGuaranteeInfo>> saveGuaranteeInfo(@Body RequestBody json);

    /**
     * 保障-冻结
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/freeze")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> freeze(@Body RequestBody json);
    /**
     * 保障-冻结退回
     * @param json
     * @return
     */
    @POST("/platform-api/api/app/pay/transfer/frozenReturn")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> frozenReturn(@Body RequestBody json);

    /**
     * 保障-协商开始
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/negotiate/start")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> start(@Body RequestBody json);

    /**
     * 保障-协商 拒绝
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/negotiate/failing")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> failing(@Body RequestBody json);

    /**
     * 保障-协商 同意
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/negotiate/succeed")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> succeed(@Body RequestBody json);

    /**
     * 保障-获取最小提现
     * @return
     */
    @GET("/platform-api/npay/transfer/getWithdrawalMinimum")
    Observable<BaseModel<WithdrawalModel>> getWithdrawalMinimum();

    /**
     * 钱包-银行卡支付入口
     * @param companyId,projectId,orderId,userId
     * @return
     */
    @GET("/platform-api/api/app/pay/bank/entrance")
    Observable<BaseModel<CollectionModel>> entrance(@Query("companyId")String companyId,@Query("projectId")String projectId,
                                                    @Query("orderId")String orderId,@Query("userId")String userId);
    /**
     * 保障-中惠交付
     * @param json
     * @return
     */
    @POST("/platform-api/zhPay/kjPay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<ZhConfirmModel>> zhPay(@Body RequestBody json);



    /**
     * 钱包-获取提现验证码
     * @return
     */
    @GET("/platform-api/api/app/pay/transfer/send/sms")
    Observable<BaseModel<SmsModel>> sms(@Query("type")String type);

    /**
     * 钱包-保障转账
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/transferAccounts")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<TransferModel>> transferAccounts(@Body RequestBody json);
    /**
     * 钱包-保障转账消息
     * @param transferId
     * @return
     */
    @GET("/platform-api/api/guarantee/getTransferMessage")
    Observable<BaseModel<TransferMessagModel>> getTransferMessage(@Query("transferId")String transferId);
    /**
     * 钱包-剩余余额
     * @param userIds
     * @return
     */
    //1 背单,2 申请,3 组续,4 续费,5 提现,6 转账,9 退款
    @GET("/platform-api/npay/user/estimate")
    Observable<BaseModel<EstimateModel>> estimate(@Query("type")String funcCode,@Query("userIds")String userIds);



    /**
     * 钱包-银行卡或支付宝直接提现-去提现
     * @param userId
     * @param money
     * @return
     */
    @GET("/platform-api/npay/transfer/extractDeposit")
    Observable<BaseModel<CashOriginateModel>> cashOriginate(@Query("userId")String userId, @Query("divAmt")String money);

    /**
     * 钱包-获取实名认证
     * @return
     */
    @GET("/platform-api/api/wallet/walletaccount/getPassword")
    Observable<BaseModel<PayPasswordModel>> getPassword(@Query("companyId")String companyId, @Query("projectId") String project_id);

    /**
     * 钱包-修改中惠实名接口
     * @return
     */
    @POST("/platform-api/api/wallet/walletaccount/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> update(@Body RequestBody json);
    /**
     * 钱包-惠支付-提现
     * @param json
     * @return
     */
    @POST("/platform-api/api/app/pay/transfer/cash")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<Object>> cash(@Body RequestBody json);

    /**
     * 钱包-银行卡列表
     * @param companyId,projectId
     * @return
     */
    @GET("/platform-api/api/app/pay/bank/list")
    Observable<BaseModel<BankCardModel>> getBanklist(@Query("companyId") String companyId,@Query("projectId")String projectId);


    /**
     * 钱包-忘记密码
     * @param json
     * @return
     */
    @POST("/platform-api/api/wallet/walletaccount/forget")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> forget(@Body RequestBody json);
    /**
     * 保障-交易明细--提现申请
     * @param pageSize，page
     * @return
     */
    @GET("/platform-api/api/app/pay/transfer/list")
    Observable<BaseModel<WithdrawalRecordModel>> transferList(@Query("page")String page, @Query("pageSize") String pageSize);

    /**
     * 钱包-中惠实名接口--获取协议
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/base/getProtocol")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<ProtocolModel>> getProtocol(@Body RequestBody json);


    /**
     * 钱包-中惠实名接口--获取中惠开关
     * @return
     */
    @GET("/platform-api/api/wallet/walletaccount/password/is/setting")
    Observable<BaseModel<GuaIdInfo>> getSetting(@Query("companyId")String companyId, @Query("projectId") String project_id);


    /**
     * 商城-设置默认地址
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/address/app/setAddressDefault")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<AddressModel>> setAddressDefault(@Body RequestBody json);

    /**
     * 商城-新增收货地址
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/address/app/insertAddress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<AddressModel>> insertAddress(@Body RequestBody json);

    /**
     * 商城-修改收货地址
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/address/app/updateAddress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<AddressModel>> updateAddress(@Body RequestBody json);

    /**
     * 商城-删除地址
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/address/app/deleteAddress")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<AddressModel>> deleteAddress(@Body RequestBody json);

    /**
     * 商城-删除订单
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/order/app/order/delete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> delete(@Body RequestBody json);

    /**
     * 商城-物流信息
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/logistics/app/getLogistics")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<OrderTrackingModel>> getLogistics(@Body RequestBody json);

    /**
     * 商城-查看默认地址
     * @param companyId,projectId,userId
     * @return
     */
    @GET("/platform-api/api/mall/address/app/getDefaultAddress")
    Observable<BaseModel<GoodsDetailsModel>> getDefaultAddress(@Query("companyId") String companyId,
                                                               @Query("projectId")String projectId,@Query("userId")String userId);

    /**
     * 商城-提交订单
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/order/app/submitOrder")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<ConfirmModel>> submitOrde(@Body RequestBody json);

    /**
     * 商城-分类下商品列表
     * @param companyId,projectId,categoryId,page,pageSize,sortord
     * @return
     */
    @GET("/platform-api/api/mall/product/app/getProductListUnderCategory")
    Observable<BaseModel<RecommendedModel>> getProductListUnderCategory(@Query("companyId")String companyId, @Query("projectId") String projectId,
                                                                        @Query("categoryId")String categoryId, @Query("page")String page,
                                                                        @Query("pageSize")String pageSize, @Query("sortord")String sortord);

    /**
     * 商城-获取列表商品相关规格宝贝推荐
     * @return
     */
    @GET("/platform-api/api/mall/product/indexGetProductList")
    Observable<BaseModel<RecommendedModel>> getGetProductList(@Query("type")String type, @Query("page")String page,
                                                              @Query("pageSize")String pageSize,
                                                              @Query("companyId")String companyId, @Query("projectId") String projectId);

    /**
     * 商城-商品分类列表
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/category/app/getCategoryList")
    Observable<BaseModel<List<ClassificatioModel>>> getCategoryList(@Query("companyId")String companyId, @Query("projectId") String projectId);

    /**
     * 商城-获取商品详情
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/product/app/getProductDetail")
    Observable<BaseModel<GoodsDetailsModel>> getProductDetail(@Query("id")String id, @Query("companyId")String companyId,
                                                              @Query("projectId") String projectId,@Query("userId")String userId);


    /**
     * 商城-提醒发货
     * @param projectId,companyId,productOrderId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/urgeShipment")
    Observable<BaseModel<String>> getUrgeShipment(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                  @Query("productOrderId")String productOrderId);

    /**
     * 商城-确认订单
     * @param projectId,companyId,productOrderId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/confirm")
    Observable<BaseModel<String>> getConfirm(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                             @Query("productOrderId")String productOrderId);

    /**
     * 商城-订单详情
     * @param projectId,companyId,productOrderId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/detail")
    Observable<BaseModel<OrdeDetailsModel>> getDetail(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                      @Query("productOrderId")String productOrderId);

    /**
     * 商城-查询相关订单列表
     * @param projectId,orderStatus,page,pageSize,userId,companyId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/list")
    Observable<BaseModel<StateOrdeModel>> getOrderList(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                       @Query("userId")String userId,@Query("orderStatus")String orderStatus,
                                                       @Query("page")String page,@Query("pageSize")String pageSize);

    /**
     * 商城-取消订单
     * @param projectId,companyId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/cancel")
    Observable<BaseModel<String>> getCancel(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                            @Query("productOrderId")String productOrderId,@Query("type")String type);
    /**
     * 商城-收藏列表
     * @param projectId,page,pageSize,companyId
     * @return
     */
    @GET("/platform-api/api/collection/list")
    Observable<BaseModel<CollectionModel>> getCollection(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                         @Query("page")String page,@Query("pageSize")String pageSize);
    /**
     * 商城-申请退款
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/order/app/order/refund")
    Observable<BaseModel<List<ClassificatioModel>>> getRefund(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                              @Query("productOrderId")String productOrderId,@Query("refundType")String refundType);

    /**
     * 商城-添加收藏
     * @param json
     * @return
     */
    @POST("/platform-api/api/collection/save")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> collectionSave(@Body RequestBody json);

    /**
     * 商城-取消收藏
     * @param json
     * @return
     */
    @POST("/platform-api/api/collection/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> cancel(@Body RequestBody json);

    /**
     * 商城-删除购物车商品
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/shopping/cart/app/deleteToShoppingCartt")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> deleteToShoppingCartt(@Body RequestBody json);

    /**
     * 商城-获取地址列表信息
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/address/app/getAddressList")
    Observable<BaseModel<List<AddressModel>>> getAddressList(@Query("companyId")String companyId,
                                                             @Query("projectId")String projectId, @Query("userId")String userId);

    /**
     * 商城-获取产品价格结算
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/shopping/cart/app/getProductCost")
    Observable<BaseModel<ConfirmOrdeModel>> getProductCost(@Query("companyId")String companyId, @Query("projectId")String projectId,
                                                           @Query("shoppingCartIds")String shoppingCartIds);

    /**
     * 商城-专属-获取产品价格结算
     * @param productId productTpExtendId num
     * @return
     */
    @GET("/platform-api/api/mall/product/app/getProductCost")
    Observable<BaseModel<ConfirmOrdeModel>> getProductCost(@Query("companyId")String companyId, @Query("projectId")String projectId,
                                                           @Query("productId")String productId, @Query("productTpExtendId")String productTpExtendId,
                                                           @Query("num")String num);

    /**
     * 商城-添加购物车
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/shopping/cart/app/addToShoppingCart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> addToShoppingCart(@Body RequestBody json);

    /**
     * 商城-获取购物车列表
     * @param projectId
     * @return
     */
    @GET("/platform-api/api/mall/shopping/cart/app/getShoppingCartList")
    Observable<BaseModel<List<ShoppingCartModel>>> getShoppingCartList(@Query("companyId")String companyId, @Query("projectId")String projectId,@Query("userId")String userId);

    /**
     * 商城-批量删除购物车
     * @param json
     * @return
     */
    @POST("/platform-api/api/mall/shopping/cart/app/deleteShoppingCartList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> deleteShoppingCartList(@Body RequestBody json);

    /**
     * 广告轮播图
     * @return
     */
    @GET("/platform-api/api/ads/adscarousels/list")
    Observable<BaseModel<AdscarouseModel>> getAdscarouselst(@Query("companyId") String companyId, @Query("classify")String classify,
                                                            @Query("isEnabled")String isEnabled, @Query("projectId")String projectId,
                                                            @Query("type")String type);
    /**
     * 附近人--更新位置
     * companyId,projectId,userId,userLongitude,userLatitude
     * @return
     */
    @GET("/platform-api/api/app/userdetails/updateLocation")
    Observable<BaseModel<CollectionModel>> updateLocation(@Query("companyId") String companyId,
                                                          @Query("projectId")String projectId, @Query("userId")String userId,
                                                          @Query("userLongitude")String userLongitude, @Query("userLatitude")String userLatitude);
    /**
     * 附近人--关闭附近
     * userId,shareStatus
     * @return
     */
    @GET("/platform-api/api/app/userdetails/updateShareStatus")
    Observable<BaseModel<Object>> updateShareStatus(@Query("userId") String userId,@Query("shareStatus")String shareStatus);

    /**
     * 附近人--附近人推荐
     * companyId,projectId,page,pageSize,userId,userLongitude,userLatitude
     * @return
     */
    @GET("/platform-api/api/app/userdetails/getNearbyUserList")
    Observable<BaseModel<RegCaptchaModel>> getNearbyUserList(@Query("companyId") String companyId, @Query("projectId")String projectId,
                                                             @Query("page")String page, @Query("pageSize")String pageSize,
                                                             @Query("userId")String userId, @Query("userLongitude")String userLongitude,
                                                             @Query("userLatitude")String userLatitude);
    /**
     * 余额红包领取
     * projectId,companyId,grantId,groupId,userId
     * @return
     */
    @GET("/platform-api/npay/balance/delayConfirm")
    Observable<BaseModel<RedReceiveModel>> saveReceive(@Query("projectId") String projectId,@Query("companyId")String companyId,
                                                       @Query("grantId")String grantId,@Query("groupId")String groupId,
                                                       @Query("userId")String userId);

    /**
     * 保障群--获取群设置信息
     * flockId
     * @return
     */
    @GET("/platform-api/app/groupset/selectGroupSet")
    Observable<BaseModel<SelectGroupModel>> selectGroupSet(@Query("flockId") String flockId);
    /**
     * 保障群--修改群设置信息
     * flockId,bannedPostStatus, viewInformationStatus ,groupAvatar
     * @return
     */
    @GET("/platform-api/app/groupset/update")
    Observable<BaseModel<SelectGroupModel>> groupsetUpdate(@Query("flockId") String flockId,@Query("bannedPostStatus")String bannedPostStatus,
                                                           @Query("viewInformationStatus")String viewInformationStatus,@Query("groupAvatar")String groupAvatar
                                                         );
    /**
     * 余额红包-检查领取状态
     * @param json
     * @return
     */
    @POST("/platform-api/api/replyredpackreceiverecord/checkReceive")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<CheckReceiveModel>> checkReceive(@Body RequestBody json);
    /**
     * 余额-验证支付密码
     * userId,payPassword
     * @return
     */
    @GET("/platform-api/npay/balance/verifyPassword")
    Observable<BaseModel<String>> verifyPassword(@Query("userId") String userId,@Query("payPassword")String payPassword);

    /**
     * 余额红包发红包
     * @param json
     * @return
     */
    @POST("/platform-api/npay/balance/sendRedEnvelope")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<RPRedPacketInfo>> sendRedPack(@Body RequestBody json);

    /**
     * 好友--获取好友信息
     * userId,friendId
     * @return
     */
    @GET("/platform-api/app/friend/infoByUserId")
    Observable<BaseModel<InfoByUserModel>> getinfoByUserId(@Query("userId") String userId,@Query("friendId")String friendId);

    /**
     * 好友--修改备注
     * userId,friendId,nameRemark
     * @return
     */
    @GET("/platform-api/app/friend/update")
    Observable<BaseModel<Object>> getupdate(@Query("userId") String userId,@Query("friendId")String friendId,@Query("nameRemark")String nameRemark);

    /**
     * 通讯录-获取群成员
     * groupId,type,hxId
     * @return
     */
    @GET("/platform-api/api/app/base/getUsersFromGroup")
    Observable<BaseModel<UsersFromModel>> getUsersFromGroup(@Query("groupId") String groupId,@Query("type")String type,@Query("hxId")String hxId);

    /**
     * 通讯录-群列表
     * groupId
     * @return
     */
    @GET("/platform-api/app/groupset/list")
    Observable<BaseModel<List<groupModel>>> groupList(@Query("groupId") String groupId);
    /**
     * 忆签-收藏列表
     * @param userId,page,pageSize
     * @return
     */
    @GET("/platform-api/app/collect/list")
    Observable<BaseModel<EsgCollectionModel>> selectList(@Query("userId")String userId, @Query("page")String page,@Query("pageSize")String pageSize);

    /**
     * 忆签--添加
     * @param userId,content,type,forwardMsgId
     * @return
     */
    @GET("/platform-api/app/collect/save")
    Observable<BaseModel<Object>> selectSave(@Query("userId")String userId, @Query("content")String content,
                                             @Query("type")String type, @Query("forwardMsgId")String forwardMsgId);
    /**
     * 忆签-删除
     * @param id
     * @return
     */
    @GET("/platform-api/app/collect/delete")
    Observable<BaseModel<Object>> selectDelete(@Query("id")String id);
    /**
     * 保障-意见反馈
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/opinion")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> opinion(@Body RequestBody json);
    /**
     * 保障-版本更新
     * @return
     */
    @GET("/app/version/getVersion")
    Observable<BaseModel<VersionUpdateModel>> getNewVersion();

    /**
     * 保障-消息列表
     * @return
     */
    @GET("/platform-api/api/sys/get/system/message")
    Observable<BaseModel<MessageListModel>> gemessage(@Query("page") String page ,@Query("pageSize") String pageSize);

    /**
     * 保障-消息详情
     * @return
     */
    @GET("/platform-api/api/sys/get/message/detail")
    Observable<BaseModel<MessageModel>> getdetail(@Query("messageId") String messageId);
    /**
     * 保障-保障中心
     * @return
     */
    @GET("/platform-api/api/sys/companyconf/aboutus")
    Observable<BaseModel<aboutModel>> getInfo(@Query("companyId")String companyId, @Query("projectId") String projectId);

    /**
     * 商城-客服信息
     * @return
     */
    @GET("/platform-api/api/mall/config/get/customer/service")
    Observable<BaseModel<MessageModel>> getservice(@Query("companyId")String companyId, @Query("projectId") String projectId);



    @Multipart
    @POST("/platform-api/api/oss/upload")//单个
    Observable<BaseModel<String>> upload(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * 保障-保障审核用户
     * @param json
     * @return
     */
    @POST("/platform-api/api/guarantee/submit")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<GuaIdInfo>> Guaranteesubmit(@Body RequestBody json);
    /**
     * 保障-添加银行卡
     * @param userId,cardNum
     * @return
     */
    @GET("/platform-api/npay/bank/add")
    Observable<BaseModel<TransferMessagModel>> addBank(@Query("userId")String userId, @Query("cardNum") String cardNum);
    /**
     * 保障-银行卡删除
     * @param userId
     * @return
     */
    @GET("/platform-api/npay/bank/delete")
    Observable<BaseModel<BankCardModel>> delete(@Query("userId")String userId);

    /**
     * 保障-退出登录
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/user/userLogout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> logout(@Body RequestBody json);

    /**
     * 保障-修改用户信息
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/user/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<String>> userUpdate(@Body RequestBody json);

    /**
     * 保障-微信登录
     * @param json
     * @return
     */
    @POST("/platform-api/api/sys/base/app/wechat/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<UserModel>> wechatLogin(@Body RequestBody json);

    /**
     * 通讯录-信息列表
     * @param userIds
     * @return
     */
    @GET("/platform-api/api/sys/base/infoBachByUserId")
    Observable<BaseModel<List<UserModel>>> infoBachByUserId(@Query("userIds") String userIds);

    /**
     * 通讯录-关系列表列表
     * @return
     */
    @GET("/platform-api/api/app/base/getFriendRelation")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<BaseModel<List<EaseUser>>> getFriendRelation();

}
