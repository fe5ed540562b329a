/*
 * Builds one shared Retrofit ApiService over an OkHttp client with a 10 MB disk cache and two
 * application interceptors. Each request first passes the header interceptor, which adds the
 * common c-prefixed headers and logs them with the token masked. It then passes the log
 * interceptor, which times the call and logs the method, URL, form field names and a masked
 * response body. Callers use getInstance() and then getApiService(). The client, Retrofit and
 * service are created once in the constructor and never replaced.
 */
package com.fenronex.app.api;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.fenronex.app.NetWorkUtils;
import com.fenronex.app.common.MyApplication;
import com.vondear.rxtool.RxLogTool;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiRetrofit {

    private final OkHttpClient mClient;
    private final Retrofit mRetrofit;

    private ApiService mApiService;

    public ApiRetrofit() {
        //配置缓存区文件
        File cacheFile = new File(MyApplication.getContext().getCacheDir(), "responses");
        //10Mb
        int cacheSize = 10 * 1024 * 1024;
        // OkHttp stores cacheable responses in cacheDir/responses, up to 10 * 1024 * 1024 =
        // 10485760 bytes.
        Cache cache = new Cache(cacheFile, cacheSize);

        // Interceptors run in the order added. The header interceptor's proceed hands its rebuilt
        // request to the log interceptor, so the log sees the added headers and times everything
        // below it. Both fields are already set here, because Java runs field initializers before
        // the constructor body.
        mClient = new OkHttpClient.Builder()
                //添加请求头拦截器,app请求时添加公共的请求内容
                .addInterceptor(mHeaderInterceptor)
                //添加日志拦截器
                .addInterceptor(mLogInterceptor)
                .cache(cache)
                //设置连接超时时间
                .connectTimeout(20, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // Retrofit tries converters in the order added, so String and primitive return types go to
        // the scalars converter and everything else goes to Gson. The call adapter lets services
        // return RxJava Observables.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.BASE_SERVER_URL)
                //添加支持String类型返回
                .addConverterFactory(ScalarsConverterFactory.create())
                //添加GsonConverter解析
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                //RxJava支持
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                //设置OKhttp是实现类
                .client(mClient)
                .build();

        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * volatile makes a thread that reads a non-null reference also see the fields the constructor
     * set. The second null check inside the lock stops two threads that both saw null from
     * building two instances.
     */
    private static volatile ApiRetrofit mApiRetrofit;

    // DCL
    public static ApiRetrofit getInstance() {
        if (null == mApiRetrofit) {
            synchronized (Object.class) {
                if (null == mApiRetrofit) {
                    mApiRetrofit = new ApiRetrofit();
                }
            }
        }
        return mApiRetrofit;
    }

    /**
     * Retrofit's generated proxy for ApiService; every request made through it shares this one
     * client and cache.
     */
    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * 添加拦截器
     */
    private Interceptor mHeaderInterceptor = chain -> {

        // A new ApiPublicParams is created for each request and supplies every header value below.
        ApiPublicParams mApiPublicParams = new ApiPublicParams();

        // addHeader appends, so a header the caller already set under the same name is sent twice
        // rather than replaced.
        Request mRequest = chain.request()
                .newBuilder()
                //添加公共请求头部
                .addHeader("cAppType",mApiPublicParams.getType())
                .addHeader("cClientType",mApiPublicParams.getClientType())
                .addHeader("cToken",mApiPublicParams.getToken())
                .addHeader("cChannel",mApiPublicParams.getChannel())
                .addHeader("cSystemVersion",mApiPublicParams.getSystemVersion())
                .addHeader("cPhoneVersion",mApiPublicParams.getPhoneVersion())
                .addHeader("cDeviceId",mApiPublicParams.getDeviceId())
                .addHeader("cSoftVersion",mApiPublicParams.getSoftVersion())
                .addHeader("cAddress",mApiPublicParams.getAddress())
                .addHeader("cLongitude",mApiPublicParams.getLongitude())
                .addHeader("cLatitude",mApiPublicParams.getLatitude())
                .addHeader("cPhoneModel",mApiPublicParams.getcPhoneModel())
                .addHeader("cSignVersion",mApiPublicParams.getSignVersion())
                .addHeader("cTime",mApiPublicParams.getTime())
                .addHeader("cSign",mApiPublicParams.getSign())
                .build();

        //输出请求头,令牌不输出明文
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        Headers headers = mRequest.headers();
        // Produces text such as {cAppType:..., cToken:***, ...}: each name:value pair is joined by
        // ", " with none after the last, and the cToken value is always replaced by ***.
        for (int i = 0; i < headers.size(); i++) {
            String value = "cToken".equals(headers.name(i)) ? "***" : headers.value(i);
            sb.append(headers.name(i) + ":" + value);
            sb.append(i == headers.size()-1 ? "" : ", ");
        }
        sb.append("}");

        RxLogTool.e("--ApiRetrofit-header-", sb.toString());
        return chain.proceed(mRequest.newBuilder().build());
    };

    /**
     * 添加拦截器
     */
    private Interceptor mLogInterceptor = chain -> {

        Request mRequest = chain.request();
        long t1 = System.currentTimeMillis();
        // t1 and t2 bracket only the downstream chain up to the response headers; reading the body
        // below is not counted.
        okhttp3.Response mResponse = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();

        //获取返回的文本数据
        MediaType mediaType = mResponse.body().contentType();
        // string() reads the whole body into memory and consumes it, which is why the response is
        // rebuilt below with a new body made from content.
        String content = mResponse.body().string();

        Log.e("ApiRetrofit", "\n");
        Log.e("ApiRetrofit", "----------Start----------------");
        // Method and URL only: the request's own text lists the call's arguments, the SMS code too.
        Log.e("ApiRetrofit", "| " + mRequest.method() + " " + mRequest.url());
        if ("POST".equals(mRequest.method()))
        {
            StringBuilder sb = new StringBuilder();
            // Only form-encoded POST bodies are logged, names only: values such as the SMS code
            // print as "***". JSON or multipart bodies print no parameters.
            if (mRequest.body() instanceof FormBody)
            {
                FormBody body = (FormBody) mRequest.body();
                for (int i = 0; i < body.size(); i++){
                    sb.append(body.encodedName(i) + "=***,");
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma, so "a=***,b=***," becomes "a=***,b=***". An empty
                    // form logs "{}".
                    sb.delete(sb.length()-1,sb.length());
                }
                Log.e("ApiRetrofit", "| RequestParams:{"+sb.toString()+"}");
            }
        }
        // Tokens, the SMS code and the publish URL (with its key) print as "***", like the cToken
        // header.
        Log.e("ApiRetrofit", "| Response:" + content.replaceAll("(\"(\\w*[Tt]oken|code|publishUrl)\"\\s*:\\s*\")[^\"]*", "$1***"));
        Log.e("ApiRetrofit", "----------End:" + (t2 - t1) + "毫秒----------");
        // A fresh ResponseBody built from the buffered text and the original media type replaces
        // the consumed one, so Retrofit's converters can still read the body.
        return mResponse.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    };

    /**
     * 使用okHttp的缓存
     */

    private Interceptor mCacheInterceptor = chain -> {


        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
        cacheBuilder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = cacheBuilder.build();

        Request request = chain.request();
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getContext())) {
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetWorkUtils.isNetworkAvailable(MyApplication.getContext())) {
            int maxAge = 0;
            // 有网络时 设置缓存为默认值
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + maxAge)
                    .build();
        } else {
            // 无网络时，设置超时为4周  只对get有用,post没有缓冲
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }

    };

}
