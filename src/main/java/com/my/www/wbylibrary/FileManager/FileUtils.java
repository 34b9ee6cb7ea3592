package com.my.www.wbylibrary.FileManager;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 删除文件，文件不存在时返回 false
     */
    public static boolean delFile(String path) {
        return new File(path).delete();
    }
}
