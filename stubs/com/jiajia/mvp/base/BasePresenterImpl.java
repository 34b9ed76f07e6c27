// Stand-in for com.jiajia.mvp.base.BasePresenterImpl of the MVP base library, which no registry serves here.
package com.jiajia.mvp.base;

import com.jiajia.mvp.utils.RxBus;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final List<Object[]> mEvents = new ArrayList<>();

    public BasePresenterImpl(V view) {
        mView = view;
    }

    /** Binds a stream to the view's lifecycle (until it is destroyed). */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return mView.bindLifecycle();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        for (Object[] e : mEvents) {
            RxBus.get().unregister(e[0], (Observable<?>) e[1]);
        }
        mEvents.clear();
        mDisposables.clear();
    }

    @Override
    public <T> void registerEvent(String event, Class<T> type, DisposableObserver<T> observer) {
        Observable<T> observable = RxBus.get().register(event, type);
        mEvents.add(new Object[]{event, observable});
        Observable<T> stream = observable.observeOn(AndroidSchedulers.mainThread());
        if (mView != null) {
            stream = stream.compose(mView.<T>bindLifecycle());
        }
        mDisposables.add(stream.subscribeWith(observer));
    }
}
