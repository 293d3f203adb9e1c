/*
 * Loads the signed-in user's wishlist through the app's API service with RxJava and exposes it as
 * LiveData for the UI. getWishlist runs the request on an IO thread and posts the list, or null on
 * failure, into wishlistState, while onCleared disposes any pending requests when the ViewModel
 * ends.
 */
package com.garrilin.streannott.wishlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WishlistViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();
    private final ApiInterface apiService;
    private MutableLiveData<List<FeaturedContentDTO>> wishlist = new MutableLiveData<>();

    /**
     * Read-only view of wishlist, so observers must treat null as a failed load, separate from an
     * empty list.
     */
    public LiveData<List<FeaturedContentDTO>> wishlistState = wishlist;

    public WishlistViewModel() {
        apiService = AppController.getInstance().getApiInterface();
    }

    /**
     * Each call adds a new subscription, so overlapping calls post in whatever order their
     * responses arrive.
     */
    public void getWishlist() {
        disposable.add(apiService.getWishList(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(), "62559657e4b0dddfab49bac5", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wishlistContent -> wishlist.postValue(wishlistContent),
                        error -> wishlist.postValue(null)));
    }

    @Override
    protected void onCleared() {
        // Disposing pending subscriptions stops their callbacks from posting after the ViewModel
        // is cleared.
        disposable.clear();
        super.onCleared();
    }
}
