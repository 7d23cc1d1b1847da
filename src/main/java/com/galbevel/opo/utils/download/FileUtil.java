/*
 * Tells whether a file exists in a folder under the storage root that FileUtils.getSDPath returns.
 */
package com.galbevel.opo.utils.download;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.utils.FileUtils;

import java.io.File;

public class FileUtil {

    /**
     * SD卡/folder/fileName 是否存在
     */
    public static boolean isExist(String folder, String fileName) {
        // folder and fileName are joined with no separator, so folder must end with one, as in
        // "apk/" + "a.apk".
        return new File(FileUtils.getSDPath(AppApplication.getInstance()) + File.separator + folder + fileName).exists();
    }
}
