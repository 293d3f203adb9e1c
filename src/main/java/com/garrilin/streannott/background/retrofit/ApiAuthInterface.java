/*
 * Declares the Retrofit endpoints for sign-up, email confirmation, PIN reset, cable-operator
 * sign-up and sign-in. AppController creates the implementation from its Retrofit, so each path is
 * relative to the configured base URL. Most calls return RxJava Singles, while loginWithCode and
 * getToken return Calls that the caller must enqueue or execute.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.cableoperator.model.ToolboxUserInfo;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.user.UserDTO;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-up, sign-in and account calls of the API.
 */
public interface ApiAuthInterface {

    /**
     * Returns the whole Response rather than just the body, so the caller can read the status code
     * and error body of a refused registration. login, countryCode and sendConfirmMail go as query
     * parameters.
     */
    @POST("auth/register")
    Single<Response<UserDTO>> registerUser(@Header("X-Api-Key") String apiKey, @Body RegisterUser registerUser,
                                           @Query("login") boolean login, @Query("countryCode") String countryCode,
                                           @Query("sendConfirmMail") boolean sendConfirmMail);

    @POST("auth/resend-confirmation")
    Single<UserDTO> resendEmailConfirmation(@Header("X-Api-Key") String apiKey, @Query("email") String email);

    @GET("auth/confirmed")
    Single<Boolean> isEmailConfirmed(@Query("email") String email);

    @POST("auth/code-login")
    Call<JsonObject> loginWithCode(@Query("accountId") String accountId, @Query("code") String code);

    @POST("auth/reset-pin")
    Single<Boolean> resetLoginPin(@Header("X-Service-Hash") String serviceHash, @Query("resellerId") String resellerId,
                                  @Query("email") String email);

    @POST("auth/toolbox-register")
    Single<UserDTO> registerUserWithToolbox(@Header("X-Service-Hash") String serviceHash, @Body ToolboxUserInfo userInfo,
                                            @Query("resellerId") String resellerId, @Query("idp") String idp);

    /**
     * Sent form-encoded, as an OAuth token endpoint expects, with username and password as fields;
     * Login makes this call and enqueues it.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> getToken(@Field("username") String username, @Field("password") String password);
}
