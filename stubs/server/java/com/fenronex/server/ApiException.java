package com.fenronex.server;

/** A failed call: answered as {"code":code,"msg":message,"data":null}. */
final class ApiException extends RuntimeException {
    final int code;

    ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
