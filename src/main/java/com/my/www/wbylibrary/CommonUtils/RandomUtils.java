package com.my.www.wbylibrary.CommonUtils;

import java.security.SecureRandom;

/**
 * 随机设备号：16 位十六进制，与 ANDROID_ID 同格式
 */
public class RandomUtils {
    private final SecureRandom random = new SecureRandom();

    public String RandomDeviceID() {
        return String.format("%016x", random.nextLong());
    }
}
