package com.hjq.umeng;

/** Stand-in for the hjq umeng module's third-party sign-in types (not served here). */
public final class UmengLogin {

    private UmengLogin() {}

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }

    /** The profile a platform hands back on sign-in. */
    public static final class LoginData {

        private final String mId;
        private final String mName;
        private final String mSex;
        private final String mToken;

        public LoginData(String id, String name, String sex, String token) {
            mId = id;
            mName = name;
            mSex = sex;
            mToken = token;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getSex() {
            return mSex;
        }

        public String getToken() {
            return mToken;
        }
    }
}
