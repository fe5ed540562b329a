package com.fenronex.server;

/** Data endpoints (api-common/v1/data/...). */
final class DataApi {

    private final Store store;

    private DataApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        DataApi api = new DataApi(store);
        server.route("GET", "api-common/v1/data/getAppVersionNew", api::getAppVersionNew);
    }

    /** versionNum: the app's version number; answers the newest version when it is newer. */
    private Reply getAppVersionNew(ApiRequest request) {
        int versionNum;
        try {
            versionNum = Integer.parseInt(request.query("versionNum"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "versionNum 不是数字: " + request.query("versionNum"));
        }
        if (store.appVersion == null || store.appVersion.get("versionCode").getAsInt() <= versionNum) {
            System.out.println("    app " + versionNum + " is up to date");
            throw new ApiException(400, "已是最新版本");
        }
        System.out.println("    newer version " + store.appVersion.get("versionCode").getAsString() + " for app " + versionNum);
        return Reply.ok("有新版本", store.appVersion);
    }
}
