// Stand-in for com.jiajia.mvp.base.BasePresenter of the MVP base library, which no registry serves here.
package com.jiajia.mvp.base;

import io.reactivex.observers.DisposableObserver;

public interface BasePresenter {

    void onResume();

    void onDestroy();

    /**
     * Subscribes the observer to RxBus events posted under this tag whose content is a {@code type},
     * delivered on the main thread until the view is destroyed or this presenter's onDestroy.
     */
    <T> void registerEvent(String event, Class<T> type, DisposableObserver<T> observer);
}
