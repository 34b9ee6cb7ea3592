package com.selroria.work.wushenginfo.taxitravel_95128.entity;

/******************************************************
 * 描述:信用记录类(信用列表的一行)
 ******************************************************/
public class VehicleInfo {
    private int vehicleType = 0;        // 记录编号(申诉时发送)
    private String vehicleBrand = "";   // 记录时间
    private int vehicleYear = 0;        // 分值, 大于 0 为加分
    private String vehicleColor = "";   // 评分原因
    private String plateNo = "";        // 申诉原因(提交申诉时为输入的文字)
    private int seatCount = 0;          // 申诉状态: 0 失败, 1 成功, 2 申诉中, 3 可申诉

    public VehicleInfo() {
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(int vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }
}
