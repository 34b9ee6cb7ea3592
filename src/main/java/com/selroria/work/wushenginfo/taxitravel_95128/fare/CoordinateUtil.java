package com.selroria.work.wushenginfo.taxitravel_95128.fare;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Coordinate conversion into the map SDK's system, plus the order call-way codes.
 */
public class CoordinateUtil {

    /**
     * Converts a point from the given source type into the map SDK's coordinate system.
     */
    public static LatLng convertCoord(LatLng sourceLatLng, CoordinateConverter.CoordType coordType) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(coordType);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * 叫车方式(订单详情按 OrderInfo.getCallWay() 比较)
     */
    public static class AppConfig {
        public static final int CALL_WAY_PHONE = 0;         // 电话叫车
        public static final int CALL_WAY_APP = 1;           // 手机APP叫车
        public static final int CALL_WAY_APP_2 = 2;         // 手机APP叫车(另一入口)
        public static final int CALL_WAY_WECHAT = 3;        // 微信叫车
        public static final int CALL_WAY_TAXI_STAND = 4;    // 扬招站叫车
    }
}
