/*
 * Holds the backend and web addresses the app calls, as public static strings. During class
 * initialization the static block chooses production or test hosts from env. If the opo.server
 * system property is set, it then rewrites each non-final http field so the address sits under
 * that local prefix. The endpoint constants declared after the block join a host field and a path.
 * Java initializes static fields in textual order, so these constants see the chosen and possibly
 * rewritten hosts. Nothing is recomputed later, so changing env or a host field afterwards leaves
 * the final endpoint strings unchanged.
 */
package com.galbevel.opo.net;

/**
 * TAG: 接口地址保存类
 */

public class ServerUrl {

    /**
     * Compile-time empty constant, so appending it to a string changes nothing.
     */
    public static final String APP = "";

    /**
     * This field is non-final and starts with http, so the opo.server rewrite changes it too.
     * SERVER has already copied the old value by then and is rewritten on its own, so no address
     * gets the prefix twice.
     */
    public static String SERVER_BASE_RELEASE = "https://app-crm.vendor.example/";
    public static String SERVER_BASE_TEST = "http://203.0.113.10:9720/";

    /**
     * This initializer alone picks the branch below. Any assignment to env from other code first
     * triggers class initialization, so the static block has already run with "prod" by the time
     * the write lands.
     */
    public static String env = "prod"; //"prod" 正式环境, 其他为测试环境

    /**
     * Final, so the rewrite loop skips it and it keeps its production address even under
     * opo.server.
     */
    public static final String privacyUrl = "https://app.vendor.example/privacy.html";
    public static final String useragreementUrl = "https://app.vendor.example/useragreement.html";

    /**
     * Reads env at call time, while the host fields were fixed during class initialization. If env
     * is reassigned later, this can report test while the URLs still point at production.
     */
    public static boolean isProd() {
        return "prod".equals(env);
    }

    /**
     * Empty constant inserted only into getInfoByPhoneUrl, where it adds nothing to the path.
     */
    public static final String V1_0 = "";

    /**
     * Assigned only in the static block; every host field below is null until that block runs, and
     * any outside access to the class runs the block first.
     */
    public static String SERVER;
    public static String USER_CAR_SERVER;
    public static String ERP_SERVER;
    public static String AUTH_SERVER;
    public static String SCRM_SERVER;
    public static String GIANT_SERVICE_SERVER;
    public static String GIANT_SERVICE_OLD_SERVER;
    public static String GIANT_SERVICE_TEST_SERVER;
    public static String QRCODE_SERVER;
    public static String QRCODE_WEB_SERVER;
    public static String OPO_SERVER;
    public static String ORG_API_SERVER;
    public static String QYWX_SERVER;
    public static String OPO_HTML;
    public static String PAY_HTML;
    public static String CHAT_HTML;
    public static String DY_CODE_HTML;
    /**
     * The statistic fields are complete endpoints, some with query strings. No constant in this
     * class appends a path to them.
     */
    public static String statisticAppUrl;
    public static String statisticQrcodeUrl;
    public static String statisticB2bUrl;
    public static String statisticShopUrl;
    public static String statisticMapUrl;
    public static String statisticTiktokUrl;
    public static String statisticClubUrl;
    public static String statisticWpsUrl;
    public static String statisticTdcUrl;
    public static String statisticGwUrl;
    public static String statisticDaogouUrl;
    public static String statisticYugouUrl;
    public static String statisticOpoUrl;
    public static String statisticGraUrl;
    public static String DLINE_SSO_SERVER;
    public static String CHAT_SERVER;
    public static String mainOrderWebUrl;
    public static String mainThirdOrderWebUrl;
    public static String mainServiceOrderWebUrl;
    public static String PCLOGIN_URL;

    public static String qrcode_code_html;
    public static String qrcode_act_html;
    public static String qrcode_unbind_html;
    public static String goods_write_off_html;

    public static String SSO_WEB_URL;//单点登陆

    static {
        // Both branches assign the same set of host fields, so whichever branch runs, none of them
        // is left null for the endpoint constants below.
        if ("prod".equals(env)) {// 生产环境
            SERVER = SERVER_BASE_RELEASE;
            USER_CAR_SERVER = "https://usedcar-gw.vendor.example/admin.php/";
            ERP_SERVER = "https://erp.vendor.example/";
            AUTH_SERVER = "https://org-api.vendor.example/";
            SCRM_SERVER = "https://scrm.vendor.example/";
            GIANT_SERVICE_SERVER = "https://gateway.vendor.example/appService/";
            GIANT_SERVICE_OLD_SERVER = "http://service.vendor.example:8080/appService/";
            // In both branches this holds the same value as GIANT_SERVICE_SERVER. The sales, rank
            // and reach endpoints built on it therefore reach the same gateway as
            // selectByQRcodeUrl.
            GIANT_SERVICE_TEST_SERVER = "https://gateway.vendor.example/appService/";
            QRCODE_WEB_SERVER = "https://qrcode.vendor.example/web/";
            OPO_SERVER = "https://portal.vendor.example/opo/api.php/";
            // Equal to AUTH_SERVER in both branches, so buryPointUrl and checkEducationNumUrl
            // share a host with the staff endpoints.
            ORG_API_SERVER = "https://org-api.vendor.example/";
            QYWX_SERVER = "https://qywx.vendor.example/index.php/";
            OPO_HTML = "https://portal.vendor.example/";
            PAY_HTML = "https://pay.vendor.example/";
            CHAT_HTML = "https://chat.vendor.example/";
            DY_CODE_HTML = "https://portal.vendor.example/pickcode/index.php/index/dy.html";
            statisticAppUrl = "https://gateway.vendor.example/appService/AppTarget/getOPOAPPReach?unencrypted";//OPO-APP统计
            statisticQrcodeUrl = "https://gateway.vendor.example/appService/baseQRcode/selectOPOAPPQRcodeReach?unencrypted";//码单统计
            statisticB2bUrl = "https://gateway.vendor.example/ordergoods/record/orderStatistic";//B2B商城统计
            statisticShopUrl = "https://o.vendor.example/api/index.php/Api_statistics/opo_app_count_by_type";//商城销售系统统计
            statisticMapUrl = "https://map.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//智能营销地图统计
            statisticTiktokUrl = "https://data-report-gw.vendor.example/api.php//Dy/count_by_type";//抖音直播统计
            statisticClubUrl = "https://club.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//拍拍智联统计
            statisticWpsUrl = "https://portal.vendor.example/wps/index.php/api/get_opo_report_count";//传单系统统计
            statisticTdcUrl = "https://gra.vendor.example/index.php?c=api&act=getHomeStatisticsData";//拓店易统计
            statisticGwUrl = "https://e-gw.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//引流工单系统统计
            statisticDaogouUrl = "https://portal.vendor.example/yugou/api.php/media/forapp/opo_app_count_by_type";//到店统计
            statisticYugouUrl = "https://portal.vendor.example/yugou/api.php/app/opo_app_count_by_type";//预购统计
            statisticOpoUrl = "https://portal.vendor.example/opo/index.php/Api_statistics/opo_app_count_by_type";//任务统计
            statisticGraUrl = "https://gra-gw.vendor.example/api.php/Api_statistics/opo_app_count_by_type";//门店专员统计
            DLINE_SSO_SERVER = "https://dlinesso.vendor.example/index.php/api/app_sso_login";//预约维修登录
            CHAT_SERVER = "https://chat.vendor.example/index.php/api/";
            // Assigned last in production but first in the test branch. The order does not matter,
            // because nothing inside either branch reads another host field except SERVER reading
            // its base.
            QRCODE_SERVER = "https://qrcode.vendor.example/";//码单

            // Full page addresses that already carry a query string or a hash route; they are used
            // as they stand.
            mainOrderWebUrl = "https://e-gw.vendor.example/opo.php/index/order?is_show_ordertab=1&is_back_opoapp=1&o_status=2";//安装订单
            mainThirdOrderWebUrl = "https://o.vendor.example/#/orderlist/new?isToDo=1";//自主销售订单
            mainServiceOrderWebUrl = "https://portal.vendor.example/maintain/store.php/order/lists.html?o_status=5";//售后订单
            PCLOGIN_URL = "https://u-api.vendor.example/index.php/";

            qrcode_code_html = "https://portal.vendor.example/opo-web/#/codeQuery";//码单管理列表
            qrcode_act_html = "https://portal.vendor.example/opo-web/#/activateWriteOff";//扫码核销
            qrcode_unbind_html = "https://portal.vendor.example/opo-web/#/unbindCar";//解绑
            goods_write_off_html = "https://portal.vendor.example/opo-web/#/goodsWriteOff";//异地核销
        } else {
            SERVER = SERVER_BASE_TEST;
            USER_CAR_SERVER = "https://usedcar-gw-test.vendor.example/admin.php/";
            ERP_SERVER = "https://erp-test.vendor.example/";
            AUTH_SERVER = "https://org-api-test.vendor.example/";
            SCRM_SERVER = "https://scrm-test.vendor.example/";
            GIANT_SERVICE_SERVER = "https://gateway-test.vendor.example/appService/";
            GIANT_SERVICE_OLD_SERVER = "https://qrcode.contractor.example/appService/";
            GIANT_SERVICE_TEST_SERVER = "https://gateway-test.vendor.example/appService/";
            QRCODE_SERVER = "https://qrcode.contractor.example/appQRcode/";
            QRCODE_WEB_SERVER = "https://qrcode-test.vendor.example/";
            OPO_SERVER = "https://portal-test.vendor.example/opo/api.php/";
            ORG_API_SERVER = "https://org-api-test.vendor.example/";
            QYWX_SERVER = "https://qywx.contractor.example/index.php/";
            OPO_HTML = "https://portal-test.vendor.example/";
            PAY_HTML = "https://pay-test.vendor.example/";
            CHAT_HTML = "https://chat-test.vendor.example/";
            DY_CODE_HTML = "https://portal-test.vendor.example/pickcode/index.php/index/dy.html";
            statisticAppUrl = "https://gateway-test.vendor.example/appService/AppTarget/getOPOAPPReach?unencrypted";//OPO-APP统计
            statisticQrcodeUrl = "https://gateway-test.vendor.example/appService/baseQRcode/selectOPOAPPQRcodeReach?unencrypted";//码单统计
            statisticB2bUrl = "https://gateway-test.vendor.example/ordergoods/record/orderStatistic";//B2B商城统计
            statisticShopUrl = "https://o-test.vendor.example/api/index.php/Api_statistics/opo_app_count_by_type";//商城销售系统统计
            statisticMapUrl = "https://map-test.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//智能营销地图统计
            statisticTiktokUrl = "https://portal-test.vendor.example/sys_stati/api.php/Dy/count_by_type";//抖音直播统计
            statisticClubUrl = "https://club-test.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//拍拍智联统计
            statisticWpsUrl = "https://portal-test.vendor.example/wps/index.php/api/get_opo_report_count";//传单系统统计
            statisticTdcUrl = "https://tdc-test.vendor.example/index.php?c=api&act=getHomeStatisticsData";//拓店易统计
            statisticGwUrl = "https://e-gw-test.vendor.example/index.php/Api_statistics/opo_app_count_by_type";//引流工单系统统计
            statisticDaogouUrl = "https://portal-test.vendor.example/yugou/api.php/media/forapp/opo_app_count_by_type";//到店统计
            statisticYugouUrl = "https://portal-test.vendor.example/yugou/api.php/app/opo_app_count_by_type";//预购统计
            statisticOpoUrl = "https://portal-test.vendor.example/opo/index.php/Api_statistics/opo_app_count_by_type";//任务统计
            statisticGraUrl = "https://tdc-gw-test.vendor.example/api.php/Api_statistics/opo_app_count_by_type";//门店专员统计
            DLINE_SSO_SERVER = "https://dlinesso-test.vendor.example/index.php/api/app_sso_login";//预约维修登录
            CHAT_SERVER = "https://chat-test.vendor.example/index.php/api/";
            mainOrderWebUrl = "https://e-gw-test.vendor.example/opo.php/index/order?is_show_ordertab=1&is_back_opoapp=1&o_status=2";//安装订单
            mainThirdOrderWebUrl = "https://o-test.vendor.example/#/orderlist/new?isToDo=1";//自主销售订单
            mainServiceOrderWebUrl = "https://portal-test.vendor.example/maintain/store.php/order/lists.html?o_status=5";//售后订单
            PCLOGIN_URL = "https://u-api-test.vendor.example/index.php/";
            qrcode_code_html = "https://portal-test.vendor.example/opo-web/#/codeQuery";//码单管理列表
            qrcode_act_html = "https://portal-test.vendor.example/opo-web/#/activateWriteOff";//扫码核销
            qrcode_unbind_html = "https://portal-test.vendor.example/opo-web/#/unbindCar";//解绑
            goods_write_off_html = "https://portal-test.vendor.example/opo-web/#/goodsWriteOff";//异地核销
        }
        // Set to empty in both environments. An empty string does not start with http, so the
        // rewrite below leaves it empty.
        SSO_WEB_URL = "";
        // 本地替身服务: -Dopo.server=http://127.0.0.1:8090/ 时每个地址变为 <opo.server><主机><路径>
        String local = System.getProperty("opo.server");
        // getFields lists only public fields, including the final endpoint constants declared
        // further down. Those are skipped as final and are still null at this point anyway.
        // Non-final fields declared later, such as opoStoreListUrl, are also null here:
        // String.valueOf turns null into "null", which fails the http test. Those fields are built
        // afterwards from the already rewritten hosts. An IllegalAccessException on one field
        // skips only that field.
        if (local != null) for (java.lang.reflect.Field f : ServerUrl.class.getFields()) try {
            if (!java.lang.reflect.Modifier.isFinal(f.getModifiers()) && String.valueOf(f.get(null)).startsWith("http"))
                f.set(null, local.replaceFirst("/*$", "/") + ((String) f.get(null)).replaceFirst("^https?://", ""));
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * 获取token
     */
    public final static String getNewIdentUrl = QRCODE_SERVER + "front/getNewIdent";

    /*
     * 扫码查询
     */
    public final static String selectByQRcodeUrl = GIANT_SERVICE_SERVER + "baseQRcode/selectByQRcode";
    //erp采购销售数据
    public final static String getPurchaseSalesDataUrl = ERP_SERVER + "api/BaseSaleShipMent/selectSaleByParams";
    public final static String getPurchaseDataUrl = ERP_SERVER + "api/basePurchase/getBasePurchaseStoreByParams";
    /**
     * Stock for a store, and the next line is the general stock query. Both use the same ERP host,
     * so they switch environment together.
     */
    public final static String getStockDataUrl = ERP_SERVER + "api/baseStock/getBaseStockStoreByParams";
    public final static String getMainStockDataUrl = ERP_SERVER + "api/baseStock/selectByParams";

    //门店账号申诉
    public final static String ACCOUNT_APPEAL = AUTH_SERVER + "api/AppealRecord/save";

    /**
     * 登录
     */
    public final static String LOGIN = SERVER + "app" + "/login";
    //绑定微信
    public final static String BIND_WECHAT = SERVER + "app" + "/bindWechat";
    //刷新登录token
    public final static String REFRESH_LOGIN = SERVER + "app" + "/refreshAuth";
    //退出登陆token
    public final static String LOGOUT = SERVER + "app" + "/logout";
    //首页广告图
    public final static String getBannerListUrl = SERVER + "app" + "/banner/findAll";
    public final static String getAdverUrl = SERVER + "app" + "/adver/getinfo";
    /**
     * Same SERVER + "app" pattern. Writing "/app" here or adding a slash to SERVER would double a
     * slash in every such endpoint.
     */
    public final static String checkAuthUrl = SERVER + "app" + "/checkAuth";
    /*
     * 发送短信验证码
     * */
    public final static String sendSmsUrl = SERVER + "app" + "/sendSms";
    public final static String checkSmsUrl = SERVER + "app" + "/checkSms";
    /*
     * 语音播报设置
     */
    public final static String setAudioBroadcastUrl = SERVER + "app" + "/user/setAudioBroadcast";
    /*
     * 修改密码
     */
    public final static String updatePasswordUrl = SERVER + "app" + "/updatePassword";
    /*
     * 切换角色
     */
    public final static String changeRoleUrl = SERVER + "app" + "/changeRole";
    /*
     * 第三方登录
     */
    public final static String thirdLoginUrl = SERVER + "app" + "/thirdlogin";

    /*
     * 绑定第三方登录
     */
    public final static String bindThirdLoginUrl = GIANT_SERVICE_SERVER + "thirdUser/bindingUser";

    /*
     * 判断第三方数据是否存在
     */
    public final static String checkThirdLoginUrl = GIANT_SERVICE_SERVER + "thirdUser/selectThirdUserByObject?unencrypted";

    /**
     * 获取员工信息
     */
    public final static String getStaffInfoUrl = AUTH_SERVER + "api" + "/staff/selectById";
    /**
     * 获取激活码
     */
    public final static String getActCodeByShopNoUrl = AUTH_SERVER + "api" + "/staff/selectActCodeByUserId";
    /**
     * 获取员工信息
     */
    public final static String getStaffInfoByPhoneUrl = AUTH_SERVER + "api" + "/staff/selectByPhone";
    /**
     * 获取用户信息(电商)
     */
    public final static String getInfoByPhoneUrl = GIANT_SERVICE_TEST_SERVER + V1_0 + "UserManage/getUserByPhone?unencrypted";
    /*
     * 完善信息
     */
    public final static String checkStaffInfoUrl = AUTH_SERVER + "api" + "/staff/checkInfo";
    /**
     * "api" and the slash-led path join to AUTH_SERVER/api/staff/update. AUTH_SERVER ends in a
     * slash, so none is needed between them.
     */
    public final static String updateStaffInfoUrl = AUTH_SERVER + "api" + "/staff/update";
    /**
     * 工作履历
     */
    public final static String getWorkHistoryListUrl = AUTH_SERVER + "api" + "/staffExperience/selectByParams";
    /**
     * Save and update below share the staffExperience resource and differ only in the last
     * segment.
     */
    public final static String saveWorkHistoryUrl = AUTH_SERVER + "api" + "/staffExperience/save";
    /**
     * Same host and resource as saveWorkHistoryUrl, so changing AUTH_SERVER moves both.
     */
    public final static String updateWorkHistoryUrl = AUTH_SERVER + "api" + "/staffExperience/update";
    /**
     * 申诉天数
     */
    public final static String getAppealDayNumUrl = AUTH_SERVER + "api" + "/BaseDict/selectByParams";
    /**
     * 主页意向客户
     */
    public final static String getMainSuggestNumUrl = SCRM_SERVER + "api" + "/intent/getShopUserIntentUnreadCount";

    /**
     * 通过dPid获取岗位
     */
    public final static String getJobpostListUrl = AUTH_SERVER + "api" + "/jobpost/selectByParamsByNatureId";

    /**
     * 获取组织性质列表
     */
    public final static String getNatureListUrl = AUTH_SERVER + "api" + "/organizationNature/selectAllByParams";
    /**
     * 通过pid获取子级组织结构
     */
    public final static String selectChildDepartByIdUrl = AUTH_SERVER + "api" + "/organization/selectChildDepartById";

    /*
     * 获取组织结构
     */
    public final static String organizationListUrl = AUTH_SERVER + "api" + "/organization/selectByParams";

    /*
     * 分页获取组织结构
     */
    public final static String organizationPageListUrl = AUTH_SERVER + "api" + "/organization/selectPageByParams";

    /**
     * 获取城市列表
     */
    public final static String getRegionUrl = AUTH_SERVER + "api" + "/region/selectByParent";
    //验证手机号
    public final static String checkPhoneUrl = AUTH_SERVER + "api" + "/staff/checkPhone";
    //验证证件号
    public final static String checkCertNoUrl = AUTH_SERVER + "api" + "/staff/checkCertNo";

    /**
     * 获取版本更新
     */
    public final static String getApkVersionUrl = SERVER + "app" + "/apk/getVersion";

    /**
     * 获取消息
     */
    public final static String getNotifyListUrl = SERVER + "app" + "/notify/findPage";
    /**
     * The notification endpoints from here on all hang off SERVER/app/notify/.
     */
    public final static String readAllNotifyUrl = SERVER + "app" + "/notify/readAll";
    /**
     * Like readAllNotifyUrl, it is a fixed string; any notification id has to travel outside the
     * URL.
     */
    public final static String readNotifyUrl = SERVER + "app" + "/notify/read";
    /**
     * Unread counts and the latest data below are grouped by notification type on the same SERVER
     * host as the notification list.
     */
    public final static String getUnreadCountGroupByNotifyTypeUrl = SERVER + "app" + "/notify/getUnreadCountGroupByNotifyType";
    /**
     * The path spells "Lastest"; it must match the server route as written.
     */
    public final static String getLastestDataGroupByNotifyTypeUrl = SERVER + "app" + "/notify/getLastestDataGroupByNotifyType";

    /**
     * 聊天列表
     */
    public final static String getChatUnreadCountUrl = CHAT_SERVER + "chat_message_data";
    /**
     * CHAT_SERVER already ends in index.php/api/, so the action name is appended with no leading
     * slash.
     */
    public final static String readAllChatUrl = CHAT_SERVER + "all_user_read";

    /**
     * 工作台
     */
    public final static String getWorkBenchListUrl = OPO_SERVER + "workbench/workbench_data";
    public final static String updateCommonWorkBenchUrl = OPO_SERVER + "workbench/save_common_application";
    /**
     * Reads the common applications that updateCommonWorkBenchUrl saves, on the same OPO host.
     */
    public final static String getCommonWorkBenchUrl = OPO_SERVER + "workbench/common_application";
    /**
     * Detail of a single workbench application, under the same workbench/ path.
     */
    public final static String getCommonWorkBenchInfoUrl = OPO_SERVER + "workbench/application_detail";

    /*
     * 客户端二维码登录关联
     * */
    public final static String qrcodeOnLoadUrl = PCLOGIN_URL + "qrlogin/get_qrcode_info";
    /**
     * PCLOGIN_URL ends in index.php/, so the qrlogin paths attach directly, as OPO paths do.
     */
    public final static String qrcodeLoginUrl = PCLOGIN_URL + "qrlogin/dosave_qrcode_token";


    /*
     * 任务列表
     * */
    public final static String getTaskListUrl = OPO_SERVER + "task/task_lists";
    /**
     * The task endpoints below all sit under OPO_SERVER/task/, so switching environment moves the
     * whole group together.
     */
    public final static String addTaskUrl = OPO_SERVER + "task/task_edit";
    public final static String saveTaskUrl = OPO_SERVER + "task/task_save";
    public final static String taskManagerDetailUrl = OPO_SERVER + "task/task_detail";
    public final static String taskDetailUrl = OPO_SERVER + "task/to_detail";
    public final static String taskDeleteUrl = OPO_SERVER + "task/task_del";
    public final static String taskDraftListUrl = OPO_SERVER + "task/draft_list";
    public final static String taskDetailAjaxUrl = OPO_SERVER + "task/task_detail_ajax";
    public final static String taskFinishUrl = OPO_SERVER + "task/finish";
    /**
     * Spreadsheet export of the task list, on the same task/ path as the list itself.
     */
    public final static String exportTaskUrl = OPO_SERVER + "task/task_list_excel";
    public final static String taskRecordUrl = OPO_SERVER + "task/task_finish_info";
    public final static String taskCheckUrl = OPO_SERVER + "task/do_check_task";

    /*
     * 巡店
     * */
    public static String opoStoreListUrl = OPO_SERVER + "access/group_node_code";
    /**
     * Unlike most endpoints here, these fields are not final, so other code may reassign them at
     * runtime. Because they are declared after the static block, they were null during the rewrite
     * loop and took the already rewritten OPO_SERVER.
     */
    public static String saveTourUrl = OPO_SERVER + "shop_visit/submit_shop_visit";
    public static String getTourInfoUrl = OPO_SERVER + "shop_visit/shop_visit_detail";

    /*
     * 文件上传
     */
    public static String UPLOAD = OPO_SERVER + "upload/index";

    /*
     * 通知列表类型
     */
    public static String getNoticeTagListUrl = OPO_SERVER + "freeze/notice_cate_list";
    public static String getNoticeTagInfoUrl = OPO_SERVER + "freeze/notice_cate_info";
    /**
     * The path spells notice_cata while its neighbours use notice_cate; it must match the server
     * route as written.
     */
    public static String saveNoticeTagUrl = OPO_SERVER + "freeze/save_notice_cata";

    public static String getNoticeManagerListUrl = OPO_SERVER + "freeze/manage_notice_list";//通知通告列表(管理者调用)
    /**
     * Non-manager notice list; the manager variant above uses the same freeze/ prefix.
     */
    public static String getNoticeListUrl = OPO_SERVER + "freeze/notice_list";
    public static String saveNoticeManagerUrl = OPO_SERVER + "freeze/save_notice";
    public static String getNoticeInfoUrl = OPO_SERVER + "freeze/notice_info";
    public static String readNoticeUrl = OPO_SERVER + "freeze/read_notice";
    /**
     * Unread notice count, separate from the SERVER notification counts above, because it lives on
     * OPO_SERVER.
     */
    public static String unreadNoticeCountUrl = OPO_SERVER + "freeze/notice_count";
    public static String getNoticeVisitRecordUrl = OPO_SERVER + "freeze/notice_read_user";

    //根据位置查询列表
    public final static String GET_BANNER_LIST_BY_TYPE = SERVER + "app" + "/banner/findPageByType";
    //添加广告曝光/点击量
    public final static String addAdverViewUrl = SERVER + "app" + "/adverView/add";
    //获取待办任务数量
    public static String getTaskNumUrl = OPO_SERVER + "access/index_to_do_num";

    //获取权限列表
    public final static String getAuthListUrl = OPO_SERVER + "access/user_access";

    //获取门店信息
    public final static String getStoreInfoUrl = AUTH_SERVER + "api/store/";
    // 获取(主页)横幅列表
    public final static String getMainBannerListUrl = OPO_SERVER + "banner/list_by_nature";
    //获取公众号二维码
    public static final String getWechatQrcodeUrl = QYWX_SERVER + "qr/getMasterQrOpo";

    //获取本月内销售数统计
    public static final String getAppSaleReachUrl = GIANT_SERVICE_TEST_SERVER + "VIPQRcode/getOPOAPPSaleReachByParam?unencrypted";
    //获取本月销售的排名
    public static final String getAllSaleRankUrl = GIANT_SERVICE_TEST_SERVER + "VIPQRcode/getAllSaleRankByParam?unencrypted";
    //获取个人本月绑码达成率
    public static final String getQRcodeReachUrl = GIANT_SERVICE_TEST_SERVER + "baseQRcode/selectQRcodeMonthReach?unencrypted";
    //获取个人在线提车达成率
    public static final String getAppReachUrl = GIANT_SERVICE_TEST_SERVER + "AppTarget/getAPPMonthReach?unencrypted";
    //手机号是否存在
    public static final String getUserByPhoneUrl = SERVER + "app/checkPhoneExists";
    //微信是否绑定手机号
    public static final String getUserByUnionIdUrl = SERVER + "app/existsUser";
    //绑定账号
    public static final String saveThirdUserUrl = SERVER + "app/saveThirdUser";

    //获取验证之后的信息
    public static final String getBikeInfoByParamUrl = GIANT_SERVICE_TEST_SERVER + "VIPQRcode/getBikeInfoByParam?unencrypted";

    //门店月度销售报表
    public static final String getBusinessReportListUrl = GIANT_SERVICE_TEST_SERVER + "saleMonthReport/selectStoreMonthReport?unencrypted";

    /**
     * OPO_SERVER plus watermark/index; the coordinates are not part of this string.
     */
    public static final String watermarkUrl = OPO_SERVER + "watermark/index";//根据坐标获取水印地址信息

    /**
     * Yields exactly the same string as getAppealDayNumUrl, since both join AUTH_SERVER, "api" and
     * /BaseDict/selectByParams.
     */
    public static final String getDictUrl = AUTH_SERVER + "api/BaseDict/selectByParams";


    /**
     * 二手车订单
     */
    public final static String getUserCarTodoOrderNumUrl = USER_CAR_SERVER + "Order/todo_count";
    //获客看板
    public static final String queryAcquisitionOverviewUrl = SCRM_SERVER + "api/tCustomerStatistics/queryAcquisitionOverview";
    /**
     * Ends in a hash route base "#/", so a page route appended to it stays after the hash.
     */
    public static final String scrmStoreCustomerBaseUrl = OPO_HTML + "opo-scrm/#/";
    /**
     * Unlike checkEducationNumUrl below, this path has no api/ segment after ORG_API_SERVER.
     */
    public static final String buryPointUrl = ORG_API_SERVER + "clickFill/save";
    public static final String checkEducationNumUrl = ORG_API_SERVER + "api/staff/checkEducateCertNo";
    /**
     * Built on GIANT_SERVICE_SERVER rather than GIANT_SERVICE_TEST_SERVER; both branches give
     * these the same value, so the host is the same either way.
     */
    public static final String activateProductInfoUrl = GIANT_SERVICE_SERVER + "activate/product/info?unencrypted";

}
