/*
 * Fetches the token list through the API client with Retrofit's asynchronous enqueue and publishes
 * results through LiveData held by one shared instance. Both request methods set the loading flag
 * before enqueuing and clear it in either callback. Both post any response carrying a non-null
 * token list to the same LiveData that getTestToken returns. getToken() returns that LiveData at
 * once, before any reply, while the overload also reports each outcome to its caller.
 */
package com.selvovik.cortextv.ui.display;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvovik.cortextv.config.ApiClient;
import com.selvovik.cortextv.data.TokenResponse;
import com.selvovik.cortextv.interfaces.ApiResponseInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayRepository {

  /**
   * Created on the first getInstance call and reused afterwards, so all callers share one set of
   * LiveData.
   */
  private static DisplayRepository instance;
  /**
   * Shared by both getToken() methods and getTestToken(), so observers of any see the same
   * values.
   */
  private MutableLiveData<TokenResponse> mTokenResponse;
  /**
   * Created lazily by either setIsLoading or getIsLoading so both use one instance; set true when
   * a request is enqueued and false when its callback runs.
   */
  private MutableLiveData<Boolean> isLoading;

  public static DisplayRepository getInstance() {
    if (instance == null) {
      instance = new DisplayRepository();
    }
    return instance;
  }

  private void setIsLoading(boolean loading) {
    if (isLoading == null) {
      isLoading = new MutableLiveData<>();
    }
    // postValue may be called from any thread; observers get the value on the main thread, and if
    // several posts land before delivery only the last is seen.
    isLoading.postValue(loading);
  }

  public MutableLiveData<Boolean> getIsLoading() {
    if (isLoading == null) {
      isLoading = new MutableLiveData<>();
    }
    return isLoading;
  }

  public MutableLiveData<TokenResponse> getToken() {
    if (mTokenResponse == null) {
      mTokenResponse = new MutableLiveData<>();
    }

    Call<TokenResponse> call = ApiClient.getClient().getTokenList("");
    setIsLoading(true);
    call.enqueue(new Callback<TokenResponse>() {

      @Override
      public void onResponse(Call<TokenResponse> call,
          Response<TokenResponse> response) {
        setIsLoading(false);
        // Error replies, null bodies and failures leave the last posted token list in place; only
        // the loading flag changes.
        if (!response.isSuccessful()) {
          return;
        }

        TokenResponse tokenResponse = response.body();
        if (tokenResponse == null || tokenResponse.getTokenList() == null) {
          return;
        }

        mTokenResponse.postValue(tokenResponse);
      }

      @Override
      public void onFailure(Call<TokenResponse> call, Throwable t) {
        setIsLoading(false);
      }
    });
    // Returned before the reply arrives; observers see data only once onResponse posts it.
    return mTokenResponse;
  }

  /**
   * Reports every outcome to apiInterface; a success with a null body counts as unsuccessful. A
   * success with a token list is also posted to the shared LiveData.
   */
  public void getToken(ApiResponseInterface apiInterface) {
    // Makes sure the shared LiveData exists before the callback posts to it.
    MutableLiveData<TokenResponse> tokenResponse = getTestToken();
    Call<TokenResponse> call = ApiClient.getClient().getTokenList("");
    setIsLoading(true);
    call.enqueue(new Callback<TokenResponse>() {

      @Override
      public void onResponse(@NonNull Call<TokenResponse> call,
          @NonNull Response<TokenResponse> response) {
        setIsLoading(false);
        if (response.isSuccessful() && response.body() != null) {
          if (response.body().getTokenList() != null) {
            tokenResponse.postValue(response.body());
          }
          apiInterface.onSuccess(response.body());
        } else {
          apiInterface.onUnsuccess(response.message());
        }
      }

      @Override
      public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
        setIsLoading(false);
        apiInterface.onFailure(t.toString());
        // Logged in addition to being passed to apiInterface.
        Log.e("F:getToken", t.toString());
      }
    });
  }

  /**
   * Returns the shared LiveData without starting a request, creating it if needed.
   */
  public MutableLiveData<TokenResponse> getTestToken() {
    if (mTokenResponse == null) {
      mTokenResponse = new MutableLiveData<>();
    }
    return mTokenResponse;
  }

}
