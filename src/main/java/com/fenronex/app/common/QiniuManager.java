package com.fenronex.app.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Holds one lazily built UploadManager shared by all callers.
 */
public class QiniuManager {

    private static UploadManager uploadManager;

    /**
     * The upload host ("host[:port][/path]", posted to over http) when the system property
     * upload.host is set, e.g. the backend stand-in's "localhost:8080/upload"; otherwise the zone's
     * own hosts, over https.
     */
    private static final String UPLOAD_HOST = System.getProperty("upload.host");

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
                .useHttps(UPLOAD_HOST == null) //是否使用https上传域名
                .responseTimeout(60)           //服务器响应超时
                .zone(UPLOAD_HOST == null ? FixedZone.zone0 : new FixedZone(new String[]{UPLOAD_HOST})) //空间所在区域
                .build();
        return config;
    }
}
