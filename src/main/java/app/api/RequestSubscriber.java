/*
 * Every subscription goes into the CompositeDisposable that the caller passes to create, so the
 * caller and this object share it. Calling clear() here, or disposing the set elsewhere, stops
 * replies from reaching the OnSubscribe.
 */
package app.api;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands the whole reply, or the error, to the caller's
 * OnSubscribe on the main thread; clear() cancels what is still running.
 */
public class RequestSubscriber {
    private final CompositeDisposable disposables;

    private RequestSubscriber(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public static RequestSubscriber create(CompositeDisposable disposables) {
        return new RequestSubscriber(disposables);
    }

    public static RequestSubscriber create(CompositeDisposable disposables, BaseView view) {
        return new RequestSubscriber(disposables);
    }

    public void subscribe(Observable<? extends BaseResponse> observable, OnSubscribe onSubscribe) {
        // subscribeOn runs the request on the io pool, and observeOn moves both callbacks to the
        // main thread, so an OnSubscribe may touch views directly. Adding the result to the set is
        // what lets clear() cancel it.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSubscribe::onSuccess, onSubscribe::onError));
    }

    /**
     * CompositeDisposable.clear disposes everything still running but leaves the container usable,
     * so subscribe can be called again afterwards.
     */
    public void clear() {
        disposables.clear();
    }
}
