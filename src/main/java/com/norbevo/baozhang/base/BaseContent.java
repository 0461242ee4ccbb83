/*
 * Holds endpoint URLs built from one base address, plus small date-parsing helpers. The base comes
 * from a system property, with a default when it is unset. Every other URL is concatenated from it
 * once, during static initialization, in declaration order, so later changes to baseUrl do not
 * update them. Most endpoint strings end with an open query parameter whose value the caller
 * appends, for example payUrl followed by a user id.
 */
package com.norbevo.baozhang.base;

import com.norbevo.baozhang.utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseContent {
    public static String baseUrl = System.getProperty("baozhang.baseUrl", "https://api.example:8086");

    /**
     * Always returns true, so each conditional below takes its first branch, and baseUrltow equals
     * baseUrl.
     */
    public static boolean gettitme() {
        boolean titme = true;
        return titme;
    }

    public static String baseUrltow = gettitme() ? baseUrl : "";

    public static String UpdateUrl = baseUrl+"/platform-api/app/version/getVersion";
    //支付接口
    public static String payUrl = gettitme() ? baseUrl + "/platform-api/npay/order/payment?userId=" : baseUrl;
    //余额接口
    public static String balance = gettitme() ? baseUrl + "/platform-api/npay/order/balance?userId=" : baseUrl;
    //红包接口
    public static String sendRedEnvelope = gettitme() ? baseUrl + "/platform-api/npay/balance/sendRedEnvelope?userId=" : baseUrl;
    //转账
    public static String transferAccounts = gettitme() ? baseUrl + "/platform-api/npay/balance/transferAccounts?amounts=" : baseUrl;

    /**
     * The caller appends the token value; the identity parameter is fixed.
     */
    public static String bindingUrl = gettitme() ? baseUrl + "/platform-api/api/app/pay/user/binding?identity=app&token=" : baseUrl;
    //钱包接口
    public static String wallet = baseUrl + "/platform-api/npay/wallet/index?userId=";
    //充值接口
    public static String topwalletUrl = baseUrl + "/platform-api/npay/wallet/recharge?userId=";
    //分享链接
    public static String ShareUrl = baseUrl + "/platform-api/api/app/share/index?companyId="+Constant.companyId+"&projectId="+Constant.projectId+"&id=";
    //分享app
    public static String ShareApp = baseUrl + "/platform-api/api/app/share/shareApp";
    //创建支付密码
    public static String createPay = baseUrl + "/platform-api/npay/user/createPay?userId=";
    //修改支付密码
    public static String modifyPwd = baseUrl + "/platform-api/npay/pwd/modifyPwd?userId=";
    //忘记密码
    public static String forgetPwd = baseUrl + "/platform-api/npay/pwd/forgetPwd?userId=";

    public static int basecode = 0;


    //      String现在的时间格式转换成毫秒
    public static long stringToLong(String strTime, String formatType) throws ParseException {
        Date date;
        // Parse failures surface as a ParseException, not as a zero result.
        date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date); // date类型转成long类型
        }
    }

    //      date类型转换为long类型
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    //      string类型转换为date类型
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }
}
