/*
 * Declares the Retrofit endpoints that need the signed-in user's Authorization header, each
 * returning an RxJava Observable; AppController creates the implementation.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.user.UserDTO;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Calls of the API made for the signed-in user, with its access token.
 */
public interface ApiInterface {

    /**
     * RetrofitTasks calls this with SharedPreferencesHelper's full access token and withServices
     * set to true.
     */
    @GET("user")
    Observable<UserDTO> getUser(@Header("Authorization") String token, @Query("withServices") boolean withServices);

    @GET("wishlist")
    Observable<List<FeaturedContentDTO>> getWishList(@Header("Authorization") String token, @Query("profileId") String profileId,
                                                     @Query("resellerId") String resellerId, @Query("contentType") String contentType);
}
