package com.garrilin.streannott.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for events: each value set reaches the observers once, not again on a new
 * subscription.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private int version;

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, once(observer));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(once(observer));
    }

    // Passes on each value set after the observer came, once; every observer gets it
    private Observer<T> once(Observer<? super T> observer) {
        int[] seen = {version};
        return t -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(t);
            }
        };
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        version++;
        super.setValue(t);
    }
}
