/*
 * Holds app-wide values: a few mutable static fields, string keys for user data and permission
 * refusals, the API host, relative endpoint paths under /law-client, and links to hosted agreement
 * pages. Most endpoint paths are non-final statics, so any code can reassign them at runtime.
 * Several entries share one value, so they address the same key or endpoint.
 */
package com.alrotec.lawyer_admin.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ConstantVersion3 {
    /**
     * Non-final static fields, shared by every class in the process and not tied to any instance.
     */
    public static String IMEI="";
    public static String ADDRESS="";
    /**
     * Stays null until some code assigns it.
     */
    public static IWXAPI api;

    // USER
    public static final String USER_UID = "user_uid";
    public static final String USER_NICKNAME = "user_nickname";
    public static final String USER_TEL = "user_tel";
    public static final String USER_LOGO = "user_logo";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_JSON = "user_json";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    /**
     * Key strings mix letter case; the values are used exactly as written, so a lookup must match
     * that case.
     */
    public static final String USER_auditStatus = "user_auditStatus";
    public static final String USER_Audit = "user_Audit";

    public final static String IMG_REFUSED = "img_refused";
    public final static String LOCATION_REFUSED = "location_refused";
    /**
     * The constant's name and its string value differ; the value "phone_refused" is what gets
     * stored and read.
     */
    public final static String IPHONE_REFUSED = "phone_refused";

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Host for the API; the paths below all begin with "/".
     */
    public static final String URL = "https://api.legal-service.example";
    public static final String URL_DOWNLOAD = "https://oss.legal-service.example/a29e33a011ae47a480919a423d854466sUAiWgcf.html"; // 下载地址
    public static final String URL_PRIVATE = "https://oss.legal-service.example/7f20f9cb66d3426eac79fb6563c04c88fuGg.html"; // 隐私政策
    public static final String URL_USER = "https://oss.legal-service.example/45555a2164bf40a2bc3b906d534c0ed6TjB4bA8q.html"; // 用户协议
    public static final String URL_VIP = "https://oss.legal-service.example/80a70708702045d297e62d0561789e5b610oQzIZ.html"; // 会员协议
    public static final String URL_WT = "https://oss.legal-service.example/7f20f9cb66d3426eac79fb6563c04c88fuGgD84x.html"; // 委托协议
    /**
     * Same string as USER_TOKEN, so both constants read and write the same entry.
     */
    public static final String LOGIN_RESULT_BEAN = "user_token";
    public static final String SEND_SMS_URL = "/law-client/common/sms/send"; // 输入验证码

    /**
     * Batch upload path; the message upload endpoint uses a separate path.
     */
    public static final String FILE_UPLOAD_URL = "/law-client/common/file/upload/batch";
    public static final String FILE_UPLOAD_MSG_URL = "/law-client/common/file/message";
    public static final String CITY_CODE = "city_code";
    public static final String LOG_TAG = "wanz_lawyer_admin";

    public static final String USER_REGISTER = "/law-client/lawyer/registered"; // 注册
    public static final String USER_SAVE = "/law-client/lawyer/save"; // 完善资料

    /**
     * From here on, most paths are non-final and can be reassigned.
     */
    public static String USER_LOGIN_URL = "/law-client/lawyer/oauth/token"; // 登陆
    public static String USER_LOGIN_INFO_URL = "/law-client/lawyer/info"; // 信息
    public static String USER_LOGIN_PWD = "/law-client/lawyer/change/password"; // 密码设置

    public static String USER_DELETED_URL = "/law-client/lawyer/deleted"; // 注销
    public static String USER_SETTEL_URL = "/law-client/lawyer/change/tel"; // 资料设置
    public static String USER_SETPWD_URL = "/law-client/lawyer/password"; // 设置密码

    public static String USER_ABOUT = "/law-client/user/about"; // 关于我们

    public static String COMMON_CITY_LIST = "/law-client/common/city"; // 城市列表
    public static String COMMON_CITY_LIST_TWO = "/law-client/common/secondary/cityList"; // 城市列表2
    public static String COMMON_CITY_ALL_PIN = "/law-client/common/city/firstPin"; // 全部城市按照拼音区分
    public static String COMMON_CITY_ALL_HOT = "/law-client/common/city/hot"; // 热门城市
    public static String COMMON_CITY_SEARCH = "/law-client/common/city/search"; // 城市搜索

    public static String HOME_CATEGORY_LIST = "/law-client/common/category"; // 领域列表
    public static String HOME_CATEGORY_TWO_LIST = "/law-client/common/secondary/categoryList"; // 领域列表2
    public static String HOME_consulting_LIST = "/law-client/lawyer-consulting/list";// 咨询列表
    public static String HOME_consulting_reply = "/law-client/lawyer-consulting/reply";// 回复
    public static String HOME_consulting_ANSWER = "/law-client/lawyer-consulting/answer/list/app";// 观点纵队
    public static String HOME_consulting_DETAIL = "/law-client/lawyer-consulting/info";// 回复详情
    public static String HOME_consulting_LIST2 = "/law-client/lawyer-consulting/wait/list";// 咨询列表
    /**
     * Same path as CASE_LIST, so the two constants point to one endpoint.
     */
    public static String HOME_CASE_LIST = "/law-client/lawyer-case-entrust/list";// 法律援助

    // 系统消息
    public static String MSG_INFO = "/law-client/lawyer/notice";
    /**
     * Notice detail and read-marking paths share the /notice prefix of MSG_INFO.
     */
    public static String MSG_INFO_LIST = "/law-client/lawyer/notice/detail";
    public static String MSG_INFO_READ = "/law-client/lawyer/notice/read";

    public static String CASE_LIST = "/law-client/lawyer-case-entrust/list";// 法律援助
    public static String CASE_ACCEPT = "/law-client/lawyer-case-entrust/accept";// 接受援助
    public static String CASE_DETAIL = "/law-client/lawyer-case-entrust/info";

    /**
     * Declared final, unlike the paths around it, so it cannot be reassigned.
     */
    public static final String HOME_STATISTICS = "/law-client/lawyer/statistics";

    public static String QUestion_Start = "/law-client/lawyer-consulting/start";// 问题开始

    public static final String BANNER_LIST = "/law-client/common/lawyer/banner/list";

    /**
     * Session list, messages within a session, and sending share the /api/message prefix.
     */
    public static String MESSAGE_LIST = "/law-client/api/message/session/list";// 消息列表
    public static String MESSAGE_DETAIL_LIST = "/law-client/api/message/session/message/list";// 消息详情
    public static String MESSAGE_SEND = "/law-client/api/message/send";//消息发送

    // 用户设置资料
    public static String LAWYER_PROFESSION_INFO = "/law-client/lawyer-profession-info/info";
    /**
     * Profession info has separate read and save paths.
     */
    public static String LAWYER_PROFESSION_SAVE = "/law-client/lawyer-profession-info/save";
    public static String TALK_CONSULTING = "/law-client/lawyer-consulting/service/info";

}
