package com.fenronex.app.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Holds one lazily built UploadManager shared by all callers.
 */
public class QiniuManager {

    private static UploadManager uploadManager;

    public static UploadManager getUploadManager(){
        if (uploadManager == null) {
            uploadManager = new UploadManager(getUploadConfig());
        }
        return uploadManager;

    }

    /**
     * Files over 1 MiB upload in 512 KiB chunks, so a 3 MiB file goes in 6 chunks. Timeouts are 20
     * s to connect and 60 s for the response.
     */
    private static Configuration getUploadConfig() {
        //构造 Configuration
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  //启用分片上传阀值
                .connectTimeout(20)           //链接超时
                .useHttps(false) //是否使用https上传域名
                .responseTimeout(60)           //服务器响应超时
                .zone(FixedZone.zone0) //空间所在区域
                .build();
        return config;
    }
}
