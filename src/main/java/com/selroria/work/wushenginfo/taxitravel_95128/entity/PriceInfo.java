package com.selroria.work.wushenginfo.taxitravel_95128.entity;

/******************************************************
 * 描述:收藏司机结果类(回复 Package_Type 15)
 ******************************************************/
public class PriceInfo {
    private int price = 0;      // 返回结果(Result), 0 为失败
    private String unit = "";   // 返回消息(Data)

    public PriceInfo() {
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
