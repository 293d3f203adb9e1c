/*
 * Turns a URL into its final address by requesting it and following HTTP redirects, then fills
 * placeholder tokens in the result with values from a MacrosBundle. The synchronous resolve
 * methods return a plain string. resolveUrlToResponseAsync instead parses the response body as a
 * JSON LoadbalancerResponse on an RxJava IO thread and hands it to a callback on the Android main
 * thread. In both paths macro substitution runs only after redirects are resolved, so the tokens
 * are filled into the final URL rather than the first one requested.
 */
package com.zalvomex.exo2player;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.zalvomex.exo2player.interfaces.UrlResponseResolverCallback;
import com.zalvomex.exo2player.model.LoadbalancerResponse;
import com.zalvomex.exo2player.model.Macros;
import com.zalvomex.exo2player.model.MacrosBundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class UrlParser {

 public static String resolve( String url){
  return resolveURL(url);
 }

 /**
  * A null bundle skips substitution, so this returns the same as the one-argument resolve.
  */
 public static String resolve( String url,  MacrosBundle macrosBundle){
  String redirectedUrl =resolveURL(url);

  if(macrosBundle != null){
   redirectedUrl = populateMacros(redirectedUrl, macrosBundle);
  }

  return redirectedUrl;
 }

 /**
  * Network and URL errors are printed and the input URL is returned unchanged, as are status codes
  * outside 200–399.
  */
 private static String resolveURL( String url){

  try {
    HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
   con.setRequestMethod("GET");
   // getResponseCode sends the request, and HttpURLConnection follows same-protocol redirects
   // itself by default, so getURL gives the address after those hops.
   if(con.getResponseCode() > 199 && con.getResponseCode() < 300){
    url = con.getURL().toString();
   } else {
    // follow 3xx redirects via the Location header
    if(con.getResponseCode() > 299 && con.getResponseCode() < 400){
     url = resolveURL(con.getHeaderField("location"));
    }

   }


  } catch (MalformedURLException e) {
   e.printStackTrace();


  } catch (IOException e) {
   e.printStackTrace();
  }
  return url;
 }



 public static void resolveUrlToResponseAsync( String url,  MacrosBundle macrosBundle,  UrlResponseResolverCallback urlResolverCallback){
  // The one-element array lets the lambda running on the IO thread pass its result to onNext on
  // the main thread, since captured locals must be effectively final.
  final LoadbalancerResponse[] response = {new LoadbalancerResponse()};
    // An exception thrown by the resolving step in doOnNext reaches onError instead of onNext.
    Observable.just(url)
            .doOnNext(s ->  response[0] = UrlParser.resolveUrlToResponse(s, macrosBundle))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {

             @Override
             public void onSubscribe( Disposable d) {

             }

             @Override
             public void onNext( String s) {

              urlResolverCallback.onUrlResolved(response[0]);
             }

             @Override
             public void onError(Throwable e) {
              urlResolverCallback.onError(e);
             }

             @Override
             public void onComplete() {
             }
            });



 }

 /**
  * The macros are applied to the URL held in the response object, whether it came from the JSON
  * body or from the fallback.
  */
 private static LoadbalancerResponse resolveUrlToResponse( String url,  MacrosBundle macrosBundle){
  LoadbalancerResponse response = resolveUrlToResponse(url);
  String redirectedUrl = response.getUrl();
  if(macrosBundle != null){
   redirectedUrl = populateMacros(redirectedUrl, macrosBundle);
  }
  response.setUrl(redirectedUrl);

  return response;


 }

 private static LoadbalancerResponse resolveUrlToResponse( String url){
  LoadbalancerResponse lbr = new LoadbalancerResponse();
  // The filter starts active, and every failure path below turns it off.
  lbr.setIpFilterActive(true);


   try {
     HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
    con.setRequestMethod("GET");
    BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));


    StringBuilder jsonBuilder = new StringBuilder();
    String line;

    while ((line = reader.readLine()) !=null){
     jsonBuilder.append(line + "\n");
    }
    reader.close();
    try {
      // If parsing fails or the body is empty, the default object is kept with ipFilterActive set
      // to false and no URL, and the fallback below fills in the URL.
      lbr = Objects.requireNonNull(new Gson().fromJson(jsonBuilder.toString(), LoadbalancerResponse.class));
    }catch (Exception e){
     lbr.setIpFilterActive(false);
    }


    // On success an empty URL in the parsed body is filled with the connection's final address, so
    // a body that is not JSON still yields a URL.
    if(con.getResponseCode() > 199 && con.getResponseCode() < 300){
     url = con.getURL().toString();
     if(TextUtils.isEmpty(lbr.getUrl())){
      lbr.setUrl(con.getURL().toString());
     }
     return lbr;
    } else {
     if(con.getResponseCode() > 299 && con.getResponseCode() < 400){
      // The redirect target gets a fresh response object, which discards whatever was parsed from
      // this hop's body.
      lbr = resolveUrlToResponse(con.getHeaderField("location"));
     } else {
      return resolveUrlToResponse(url);
     }

    }


   } catch (MalformedURLException e) {
    // On failure the response carries the URL as it stood, and the filter flag is false.
    e.printStackTrace();
    lbr.setUrl(url);
    lbr.setIpFilterActive(false);

   } catch (IOException e) {
    lbr.setUrl(url);
    lbr.setIpFilterActive(false);
    e.printStackTrace();
   }


  return lbr;
 }

 /**
  * Each Macros group's tokens are replaced case-insensitively with the matching bundle value,
  * while zero numbers and empty strings leave their tokens in place. Groups run in order, so a
  * value inserted early that contains a later token is replaced again. For example, a width of 640
  * turns each PLAYER_WIDTH token into "640".
  */
 private static String populateMacros( String url,  MacrosBundle macrosBundle) {
  String result = url;
  int width = macrosBundle.getPlayerWidth();
  if(width!=0 ){
   for(String m : Macros.PLAYER_WIDTH){
    result = StringUtils.replaceIgnoreCase(result, m, String.valueOf(width));
   }
  }
  int height = macrosBundle.getPlayerHeight();
  if(macrosBundle.getPlayerHeight() != 0){
   for(String m : Macros.PLAYER_HEIGHT){
    result = StringUtils.replaceIgnoreCase(result, m, String.valueOf(height));
   }
  }
  String gender = macrosBundle.getGender();
  if(!TextUtils.isEmpty(gender)){
   for(String m : Macros.GENDER){
    result = StringUtils.replaceIgnoreCase(result, m, gender);
   }
  }
  int birthYear = macrosBundle.getBirthYear();
  if(birthYear!=0){
   for(String m : Macros.BIRTH_YEAR){
    result = StringUtils.replaceIgnoreCase(result, m, String.valueOf(birthYear));
   }
  }

  String packName = macrosBundle.getPackageName();
  if(!TextUtils.isEmpty(packName)){
   for(String m : Macros.PACKAGE){
    result = StringUtils.replaceIgnoreCase(result, m, packName);
   }

  }

  String deviceId = macrosBundle.getDeviceId();
  if(!TextUtils.isEmpty(deviceId)){
   for(String m : Macros.DEVICE_ID){
    result = StringUtils.replaceIgnoreCase(result, m, deviceId);
   }

  }
  String appName = macrosBundle.getAppName();
  if(!TextUtils.isEmpty(appName)){
   try {
    // App name and user agent are URL-encoded before insertion, so a space becomes "+", while the
    // other values go in unencoded.
    appName = URLEncoder.encode(appName,"UTF-8");
    for(String m : Macros.APP_NAME){
     result = StringUtils.replaceIgnoreCase(result, m, appName);
    }
   } catch (UnsupportedEncodingException e) {
    e.printStackTrace();
   }


  }
  String userAgent = macrosBundle.getUserAgent();
  if(!TextUtils.isEmpty(userAgent)){
   try {
    userAgent = URLEncoder.encode(userAgent,"UTF-8");
    for(String m : Macros.USER_AGENT){
     result = StringUtils.replaceIgnoreCase(result, m, userAgent);
    }
   } catch (UnsupportedEncodingException e) {
    e.printStackTrace();
   }
  }

  String ip = macrosBundle.getIpAddress();
  if(!TextUtils.isEmpty(ip)){
   for(String m : Macros.IP){
    result = StringUtils.replaceIgnoreCase(result, m, ip);
   }
  }

  String playstoreURL = macrosBundle.getPlaystoreUrl();
  if(!TextUtils.isEmpty(playstoreURL)){
   for(String m : Macros.PLAYSTORE_URL){
    result = StringUtils.replaceIgnoreCase(result, m, playstoreURL);
   }
  }

  return result;
 }



}
