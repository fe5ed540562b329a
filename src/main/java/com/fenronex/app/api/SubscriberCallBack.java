/*
 * Turns an RxJava subscriber for BaseResponse-wrapped results into three callbacks: onNext sends a
 * successful response to onSuccess and a failed one to onFailure, and a stream error is logged and
 * then reported through the no-argument onError(). When the server message says the login has
 * expired, a LoginOutEvent is posted on the default EventBus before onFailure runs. A subclass
 * whose type argument is BaseResponse itself gets the whole response instead of its data.
 */
package com.fenronex.app.api;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.evbus.LoginOutEvent;
import com.vondear.rxtool.RxLogTool;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<BaseResponse<T>> {
    private static final int BAD_GATEWAY=502;
    private static final int REQUEST_TIMEOUT=408;
    private static final int FORBIDDEN=403;
    private static final int GATEWAY_TIMEOUT=504;
    private static final int NOT_FOUND=404;
    private static final int UNAUTHORIZED=401;
    private static final int SERVICE_UNAVAILABLE=503;
    private static final int INTERNAL_SERVER_ERROR=500;



    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the throwable's text is logged, and subclasses never see the cause.
        RxLogTool.e("RxLogTool"+e);
        onError();

    }



    @Override
    public void onNext(BaseResponse response) {

        // getData() is passed on without a null check.
        if (response.isSuccess()){
            // Unchecked cast: getData() is assumed to hold the T this subscriber was declared for;
            // a SubscriberCallBack<BaseResponse> (a call declared with a raw BaseResponse) is
            // handed the response itself.
            onSuccess((T) (isRawResponse() ? response : response.getData()));
        }else{
            // The test matches the exact message text ("login expired, please log in again"), not
            // a code, so any change in wording means no logout event is posted. onFailure still
            // runs afterwards.
            if("登录已过期，请重新登录".equals(response.getMsg())){ //登陆过期
                EventBus.getDefault().post(new LoginOutEvent());
            }
            onFailure(response);
        }


    }

    /**
     * This reads only the runtime class's direct generic superclass. An anonymous new
     * SubscriberCallBack<BaseResponse>(){…} gives true. A raw superclass gives false. So does
     * SubscriberCallBack<BaseResponse<X>>, because its argument is a parameterized type, not
     * BaseResponse.class, so the data is unwrapped.
     */
    private boolean isRawResponse() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] == BaseResponse.class;
    }

    /**
     * 请求成功
     * @param response
     */
    protected abstract void onSuccess(T response);


    /**
     * 请求失败
     * @param response
     */
    protected void onFailure(BaseResponse response){

    }

    /**
     * 请求异常
     */
    protected abstract void onError();





}
