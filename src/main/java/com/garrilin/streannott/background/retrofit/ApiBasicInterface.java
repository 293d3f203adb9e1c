package com.garrilin.streannott.background.retrofit;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Calls of the API made with the service hash alone.
 */
public interface ApiBasicInterface {

    @GET("pin/check")
    Single<Boolean> checkPin(@Header("X-Service-Hash") String serviceHash, @Query("resellerId") String resellerId,
                             @Query("pin") String pin, @Query("userId") String userId, @Query("email") String email);
}
