/*
 * onError receives the exception and a message, while deliver accepts an ApiTask of any result
 * type.
 */
package renterix.me.vms.lib.rpc.callback;

/**
 * 异步请求失败后的回调接口
 */
public interface ErrorCallback {

    void onError(Exception causee, String message);

    void deliver(ApiTask<?> task);
}
