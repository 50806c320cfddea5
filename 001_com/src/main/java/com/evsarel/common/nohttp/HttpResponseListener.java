/*
 * Adapts NoHttp's response callbacks to an IHttpResults callback and adds user-facing error
 * handling before forwarding. On failure it can show a snackbar with a readable reason; the
 * snackbar's action opens a browser view listing the request URL, headers, params and raw error,
 * and the callback is then notified. On success it flags a 404 status, forces an exit dialog for
 * certain BaseResult codes (and then does not forward), warns when the body is null, and otherwise
 * forwards to the callback. The static errorReason and wrongContent helpers turn a response into
 * display text.
 */
package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSON;
import com.evsarel.App;
import com.evsarel.common.BrowserConfig;
import com.evsarel.common.ui.dialog.UniAlertDialog;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.BaseResult;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;

// 异步请求的回调接口

public class HttpResponseListener<T> implements OnResponseListener<T> {
    /**
     * When false, onFailed and onSucceed skip their toasts and snackbars but still forward to the
     * callback; the forced-exit dialog in onSucceed does not depend on this flag.
     */
    boolean isShowError = true;

    /**
     * 结果回调.
     */
    private IHttpResults<T> callback;


    /**
     * The callback may be null; both forwarding paths check for null before calling it.
     */
    public HttpResponseListener(IHttpResults<T> callback, boolean canCancel, boolean isShowError) {
        this.isShowError = isShowError;
        this.callback = callback;
    }


    @Override
    public void onStart(int what) {

    }

    /**
     * Passes an empty default and the app's debug flag as isDial. In a release build an exception
     * outside the mapped types gives an empty reason, while a debug build shows the exception
     * message or a status-code text.
     */
    private String errorReason(Response response) {
        return errorReason(response, "", App.getInstance().config.isDebug());
    }

    /**
     * The exception message wins when an exception exists, and it may itself be null. With no
     * exception, the result is the parsed body's toString, or "" when the body is null.
     */
    public static String wrongContent(Response response) {
        //如果为空，则错误原因在exception
        Exception exception = response.getException();
        if (exception == null) {
            if (response.get() != null) {
                return response.get().toString();
            } else {
                return "";
            }
        }
        return exception.getMessage();
    }


    /**
     * 请求失败时触发
     *
     * @param what       what.
     * @param response   response.
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        // The details text is built only when the user taps the snackbar action, because the
        // lambda captures the response.
        if (isShowError) {
            String errorReason = errorReason(response);
            ToastUtils.snackbarShort(errorReason, "查看异常", view -> {
                String wrongContent = wrongContent(response);
                String url = response.request().url();
                Headers headers = response.request().getHeaders();
                String error = "错误接口:" + url;
                error += "\nHeaders:" + headers.toJSONString();
                String params = JSON.toJSONString(response.request().getParamKeyValues()) + "\n";
                error += "\nParams:" + params;
                // The params part ends in a newline, so the text reads
                // "错误接口:<url>\nHeaders:{...}\nParams:{...}\n<raw content>".
                String exceptionInfo = error + wrongContent;

                BrowserConfig browserConfig = new BrowserConfig();
                browserConfig.go(App.getInstance(), exceptionInfo);

            });
        }
        // Runs whether or not the error was shown, so callers always learn of the failure.
        if (callback != null && callback instanceof IHttpResults) {
            callback.onFailed(what, response);
        }
    }

    @Override
    public void onFinish(int what) {

    }


    @Override
    public void onSucceed(int what, Response<T> response) {
        // A null body skips the 404 and session checks, shows a no-result snackbar, and still
        // forwards to the callback below.
        if (response.get() != null) {
            String json = JSON.toJSONString(response.get());
            // A 404 that arrives here is not treated as a failure: after the notice, control
            // continues and the callback still receives onSucceed.
            if (response.responseCode() == 404) {
                if (isShowError) {
                    ToastUtils.ErrorType errorType = ToastUtils.ErrorType.InterfaceNotExist;
                    ToastUtils.toastErrorInCenter(errorType);
                    String name = errorType.getName();
                    // The snackbar shows the error type's name; tapping it repeats a centred toast
                    // and then opens the same details view as onFailed.
                    ToastUtils.snackbarShort(name, "查看异常", view -> {
                        ToastUtils.toastErrorInCenter(name);
                        String wrongContent = wrongContent(response);
                        String url = response.request().url();
                        Headers headers = response.request().getHeaders();
                        String error = "错误接口:" + url;
                        error += "\nHeaders:" + headers.toJSONString();
                        String params = JSON.toJSONString(response.request().getParamKeyValues()) + "\n";
                        error += "\nParams:" + params;
                        String exceptionInfo = error + wrongContent;
                        BrowserConfig browserConfig = new BrowserConfig();
                        browserConfig.go(App.getInstance(), exceptionInfo);

                    });


                }
            }
            // Only BaseResult bodies are checked for session codes; JSONObject or String bodies
            // pass straight through to the callback.
            if (response.get() instanceof BaseResult) {
                BaseResult result = (BaseResult) response.get();
                // The exit is forced for code "99" on any URL, or for "202" when the URL does not
                // start with Contact.MC. For example, "202" from an MC URL falls through and is
                // forwarded.
                if (!result.isOK()) {
                    //判断是token是否相同的错误,强制退出APP
                    if (
                            (!response.request().url().startsWith(Contact.MC)
                                    && "202".equals(result.getCode()))
                                    || "99".equals(result.getCode())
                    ) {
                        //强制退出
                        UniAlertDialog.Companion companion = UniAlertDialog.Companion;
                        // The dialog cannot be dismissed, and its only button exits the app.
                        companion.getInstance(App.getInstance(), companion.getExitApp())
                                .setTitle("退出提示!")
                                .setMsg(result.getCode() + ":" + result.getMsg())
                                .setCancelable(false)
                                .setNegativeButton("退出", view -> {
                                    App.getInstance().exitApp();
                                })
                                .show();
                        // Returning here skips callback.onSucceed, so callers never receive the
                        // result that triggered the exit.
                        return;
                    }
                }
            }
        } else {
            // The empty action only gives the user a button; the callback still runs after this.
            ToastUtils.snackbarShort("无响应结果", "确定", view -> {

            });
        }
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    /**
     * 解析错误
     *
     * @param response 响应response
     * @return string
     */
    public static String errorReason(Response response, String defaultReason, boolean isDial) {
        // The server's own message comes first: a 200 response whose body is a BaseResult with a
        // non-empty msg returns that msg, even if an exception is present. Otherwise the exception
        // type is mapped to a string resource.
        Exception exception = response.getException();
        if (response.getHeaders() != null && response.getHeaders().getResponseCode() == 200 && response.get() instanceof BaseResult && !StringUtils.empty(((BaseResult) response.get()).getMsg())) {
            return ((BaseResult) response.get()).getMsg();
        }
        if (exception instanceof NetworkError) {
            //网络不可用
            return App.getInstance().getString(R.string.error_please_check_network);
        } else if (exception instanceof TimeoutError) {
            //请求超时
            return App.getInstance().getString(R.string.error_timeout);
        } else if (exception instanceof UnKnownHostError) {
            //找不到服务器
            return App.getInstance().getString(R.string.error_not_found_server);
        } else if (exception instanceof URLError) {
            //URL有问题
            return App.getInstance().getString(R.string.error_url_error);
        } else if (exception instanceof NotFoundCacheError) {
            //没有缓存
            return App.getInstance().getString(R.string.error_not_found_cache);
        } else if (exception instanceof JSONException || exception instanceof com.alibaba.fastjson.JSONException) {
            //格式问题
            String json = exception.getMessage();
            // Parse errors from either org.json or fastjson map to the same data-analysis message;
            // the exception text is not returned.
            return App.getInstance().getString(R.string.error_data_analysis);
        } else {
            //其它异常
            if (!isDial) {
                // isDial false returns the caller's default, which the private overload sets to
                // "".
                return defaultReason;
            } else {

                // With isDial set, the exception message is used when present; otherwise a status
                // text is looked up from the response code.
                if (response.getException() != null && response.getException().getMessage() != null) {
                    return response.getException().getMessage();
                } else {
                    return NetStatusCodeKt.getSatusByCode(response.getHeaders().getResponseCode());
                }

            }
        }
    }


}
