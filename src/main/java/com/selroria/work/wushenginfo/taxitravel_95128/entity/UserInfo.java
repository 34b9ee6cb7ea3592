package com.selroria.work.wushenginfo.taxitravel_95128.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/******************************************************
 * 描述:乘客用户信息类
 ******************************************************/
public class UserInfo implements Parcelable {
    /**
     * Slots follow UserInfoStore's key pairing (its keys are paired crosswise on purpose): the
     * login phone sits in userName, the nickname in phone, the real name in carNo and so on, as
     * the comments say. The user id is the user name: no reply and no stored key carries another.
     */
    private String userName = "";       // 用户名(手机号), 也作用户ID
    private String phone = "";          // 昵称
    private String carNo = "";          // 真实姓名
    private String address = "";        // 性别
    private int status = 0;             // 年龄
    private String origin = "";         // 出生日期
    private String company = "";        // 头像地址
    private String destination = "";    // 家庭住址
    private String dropoffTime = "";    // 电子邮箱
    private String pickupTime = "";     // 身份证号
    private float rating = 5.0f;        // 诚信等级
    private boolean favorite = false;   // 是否黑名单
    private String nation = "";         // 民族
    private Bitmap avatar;              // 头像(不随 Parcel 传递)

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userName = in.readString();
        phone = in.readString();
        carNo = in.readString();
        address = in.readString();
        status = in.readInt();
        origin = in.readString();
        company = in.readString();
        destination = in.readString();
        dropoffTime = in.readString();
        pickupTime = in.readString();
        rating = in.readFloat();
        favorite = in.readInt() != 0;
        nation = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getUserId() {
        return userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return phone;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getRealName() {
        return carNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDropoffTime() {
        return dropoffTime;
    }

    public void setDropoffTime(String dropoffTime) {
        this.dropoffTime = dropoffTime;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(carNo);
        dest.writeString(address);
        dest.writeInt(status);
        dest.writeString(origin);
        dest.writeString(company);
        dest.writeString(destination);
        dest.writeString(dropoffTime);
        dest.writeString(pickupTime);
        dest.writeFloat(rating);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeString(nation);
    }
}
