package com.selroria.work.wushenginfo.taxitravel_95128.entity;

/******************************************************
 * 描述:城市条目类(城市选择列表)
 ******************************************************/
public class TripInfo {
    private String message = "";    // 城市名称

    public TripInfo() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
