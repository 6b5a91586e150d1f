/*
 * Transformers that Retrofit streams pass through. applySchedulers and applySchedulersNoLoading
 * run the work on an io thread and deliver the results on the main thread. errorDispatch unwraps
 * the BaseResponse envelope into its data or into an ApiException.
 */
package com.jaldetra.surfaceprecision.app.utils;

import com.jaldetra.surfaceprecision.app.base.ApiException;
import com.jaldetra.surfaceprecision.app.base.BaseResponse;
import com.jess.arms.mvp.IView;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求的线程切换与结果分发
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 请求在io线程，结果回到主线程；订阅时显示加载框，结束时隐藏
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        // The second subscribeOn comes after doOnSubscribe, so showLoading runs on the main thread
        // while the request itself is still subscribed on io. doFinally comes after observeOn, so
        // hideLoading also runs on the main thread after success, error or disposal.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }

    /**
     * 同上，不显示加载框
     */
    public static <T> ObservableTransformer<T, T> applySchedulersNoLoading(final IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * code为"0"时发出data，否则以ApiException(msg, code)结束
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> errorDispatch(final IView view) {
        // A null code also counts as a failure, because isSuccess compares the code with "0".
        return observable -> observable.flatMap(response -> response.isSuccess()
                ? Observable.just(response.getData())
                : Observable.<T>error(new ApiException(response.getMsg(), response.getCode())));
    }

    /**
     * 定时器等Flowable：结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
