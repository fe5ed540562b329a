package com.fenronex.app.socket;

import android.content.Context;
import android.text.TextUtils;

import com.fenronex.app.Constants;
import com.fenronex.app.socket.entity.BaseMsg;
import com.fenronex.app.widget.XEvent;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vondear.rxtool.RxLogTool;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room's chat socket over an OkHttp WebSocket. Incoming {@link BaseMsg} JSON is posted
 * on EventBus as an {@link XEvent} whose eventType is the Constants.EventType value mapped from
 * the message type (table below) and whose eventObject is the BaseMsg. Opening the socket posts
 * "event_socket_open" with no object. Text that is not JSON (e.g. a heartbeat reply) and unknown
 * types are ignored.
 * <p>
 * Built with: new WsManager.Builder(context).client(okHttpClient).wsUrl(url).build(); then
 * startConnect() / stopConnect(). It does not reconnect by itself; the owner calls startConnect()
 * again (e.g. on resume).
 */
public class WsManager {

    private static final String TAG = "WsManager";

    /** Message type -> event type. */
    private static final Map<String, String> EVENT_TYPES = new HashMap<>();

    static {
        EVENT_TYPES.put("live:room.join", Constants.EventType.EVENT_JOIN_ROOM);
        EVENT_TYPES.put("live:comment", Constants.EventType.EVENT_LIVE_COMMENT);
        EVENT_TYPES.put("live:comment.notice", Constants.EventType.EVENT_LIVE_COMMENT_NOTICE);
        EVENT_TYPES.put("live:room.popularity", Constants.EventType.EVENT_LIVE_POPULARITY);
        // Another user in the room was muted.
        EVENT_TYPES.put("live:room.forbidden", Constants.EventType.EVENT_LIVE_FORBIDDEN);
        // This user was muted.
        EVENT_TYPES.put("live:user.forbidden", Constants.EventType.EVENT_LIVE_USER_FORBIDDEN);
        EVENT_TYPES.put("live:product.view", Constants.EventType.LIVE_PRODUCT_VIEW);
        EVENT_TYPES.put("live:product.buy", Constants.EventType.LIVE_PRODUCT_BUY);
        EVENT_TYPES.put("live:room.status", Constants.EventType.EVENT_LIVE_STATUS);
        EVENT_TYPES.put("live:stream.status", Constants.EventType.LIVE_STREAM_STATUS);
        EVENT_TYPES.put("live:room.product", Constants.EventType.EVENT_LIVE_PRODUCT);
    }

    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private final OkHttpClient mClient;
    private final String mUrl;
    private final Gson mGson = new Gson();

    private WebSocket mWebSocket;
    private volatile State mState = State.DISCONNECTED;

    private WsManager(Builder builder) {
        mClient = builder.mClient != null ? builder.mClient : new OkHttpClient();
        mUrl = builder.mUrl;
    }

    public boolean isWsConnected() {
        return mState == State.CONNECTED;
    }

    /**
     * Opens the socket unless it is open or opening already.
     */
    public synchronized void startConnect() {
        if (mState != State.DISCONNECTED) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            RxLogTool.e(TAG, "no socket url");
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            RxLogTool.e(TAG, "bad socket url " + mUrl);
            return;
        }
        mState = State.CONNECTING;
        mWebSocket = mClient.newWebSocket(request, new Listener());
    }

    /**
     * Closes the socket. Messages still arriving afterwards are dropped.
     */
    public synchronized void stopConnect() {
        mState = State.DISCONNECTED;
        if (mWebSocket != null) {
            WebSocket socket = mWebSocket;
            mWebSocket = null;
            if (!socket.close(1000, "normal close")) {
                socket.cancel();
            }
        }
    }

    /**
     * Queues the text for sending. False when the socket is not open.
     */
    public synchronized boolean sendMessage(String msg) {
        if (mState != State.CONNECTED || mWebSocket == null) {
            RxLogTool.e(TAG, "socket not open, dropped: " + msg);
            return false;
        }
        return mWebSocket.send(msg);
    }

    private void onText(String text) {
        BaseMsg msg;
        try {
            msg = mGson.fromJson(text, BaseMsg.class);
        } catch (JsonParseException | IllegalStateException e) {
            return;
        }
        if (msg == null || msg.getType() == null) {
            return;
        }
        String eventType = EVENT_TYPES.get(msg.getType());
        if (eventType != null) {
            EventBus.getDefault().post(new XEvent(eventType, msg));
        }
    }

    /** Callbacks of the current socket; those of a socket already replaced are ignored. */
    private final class Listener extends WebSocketListener {

        private boolean isCurrent(WebSocket webSocket) {
            return webSocket == mWebSocket;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WsManager.this) {
                if (!isCurrent(webSocket)) {
                    return;
                }
                mState = State.CONNECTED;
            }
            EventBus.getDefault().post(new XEvent(Constants.EventType.EVENT_SOCKET_OPEN, null));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (isCurrent(webSocket)) {
                onText(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            disconnected(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            RxLogTool.e(TAG, "socket failure " + t);
            disconnected(webSocket);
        }

        private void disconnected(WebSocket webSocket) {
            synchronized (WsManager.this) {
                if (isCurrent(webSocket)) {
                    mWebSocket = null;
                    mState = State.DISCONNECTED;
                }
            }
        }
    }

    public static final class Builder {
        private OkHttpClient mClient;
        private String mUrl;

        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            mClient = client;
            return this;
        }

        public Builder wsUrl(String url) {
            mUrl = url;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
