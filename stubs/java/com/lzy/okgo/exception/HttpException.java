// Stand-in for OkGo's com.lzy.okgo.exception.HttpException (not served by any registry), written from the
// app's callers: the error of a reply whose HTTP status is not 2xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
