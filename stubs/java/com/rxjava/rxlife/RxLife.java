/*
 * Stand-in for RxLife, which no registry here serves: results arrive on the main thread, and the
 * subscription ends when the owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public class RxLife {
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        Observable<Lifecycle.Event> destroyed = Observable.create(emitter -> owner.getLifecycle().addObserver(
                (LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        emitter.onNext(event);
                    }
                }));
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }
}
