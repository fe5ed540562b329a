/*
 * Uploads a local file through the shared upload manager from QiniuManager, using a key and token
 * supplied by the caller, and reports the outcome to an optional listener. The completion handler
 * turns a successful result into a full address by appending the returned key to uploadUrl, and
 * turns a failure into the server response text. A progress handler passes the upload fraction
 * straight through to the listener.
 */
package com.fenronex.app.api;

import com.fenronex.app.common.QiniuManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.vondear.rxtool.RxLogTool;

import org.json.JSONObject;

public class ImageUpload {
    public static final String TAG = "ImageUpload";

    /**
     * imagePath and bucketName are only passed back to the listener. The reported address is
     * uploadUrl + k, so uploadUrl must already end with any separator the key needs, e.g. "base/"
     * + "a.jpg" gives "base/a.jpg".
     */
    public static void imageUpload(final String imagePath, final String uploadUrl, final String bucketName, final String key, String token, final ImageUploadListener uploaderListener) {
        QiniuManager.getUploadManager().put(imagePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String k, ResponseInfo info, JSONObject response) {
                        // The response can be null, so it is logged as an empty string in that
                        // case.
                        RxLogTool.e(TAG, "complete.key: " + k + ", info: " + info.toString() + ", response: " + (response == null ? "" : response.toString()));
                        // Every listener call is null-checked, so a null listener still runs the
                        // upload and just ignores the result.
                        if (info.isOK()) {
                            if (uploaderListener != null)
                                uploaderListener.complete(imagePath, bucketName, uploadUrl + k);
                        } else {
                            if (uploaderListener != null)
                                uploaderListener.failed(response == null ? "" : response.toString());
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        if (uploaderListener != null) uploaderListener.progress(percent);
                    }
                }, null));
    }


    /**
     * imageUpload only ever calls the three-argument complete, progress and failed.
     */
    public interface ImageUploadListener {

        void complete(String imagePath, String bucketName);

        void complete(String imagePath, String bucketName, String key);

        void progress(double progress);

        void failed(String error);
    }
}
