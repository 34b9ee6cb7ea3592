package com.selroria.work.wushenginfo.taxitravel_95128.common.config;

import com.selroria.work.wushenginfo.taxitravel_95128.fare.CoordinateUtil;

/******************************************************
 * 描述:客户端配置
 ******************************************************/
public class AppConfig {
    /**
     * 客户端标识, 作为第一个 SOAP 参数发送。OrderDetailsActivity 在同一位置发送
     * CoordinateUtil.AppConfig.CALL_WAY_APP, 所以取同一个值。
     */
    public static final int uniqueId = CoordinateUtil.AppConfig.CALL_WAY_APP;
    public static final int appId = uniqueId;  // 与 uniqueId 相同(登录、历史订单评价使用)
}
