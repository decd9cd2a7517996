package com.selvovik.cortextv.ui.display;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.selvovik.cortextv.data.TokenResponse;
import com.selvovik.cortextv.interfaces.ApiResponseInterface;

/**
 * Polls the server every 5000 ms through the repository, reporting each outcome, and republishes
 * each token list from the repository's shared LiveData.
 */
public class DisplayViewModel extends ViewModel {

  private MutableLiveData<TokenResponse> mTokenResponse;
  private DisplayRepository displayRepository;
  private Handler handler;
  private Observer<TokenResponse> tokenObserver;
  private MutableLiveData<TokenResponse> response;

  /**
   * Must run before getToken(), otherwise displayRepository is null.
   */
  public void init() {
    displayRepository = DisplayRepository.getInstance();
  }

  public LiveData<TokenResponse> getToken() {
    if (mTokenResponse == null) {
      mTokenResponse = new MutableLiveData<>();
    }
    response = displayRepository.getTestToken();

    // The observer is created once, so repeat calls re-register the same instance instead of
    // piling up observers.
    if (tokenObserver == null) {
      tokenObserver = response -> mTokenResponse.postValue(response);
    }

    response.observeForever(tokenObserver);
    return mTokenResponse;
  }

  /**
   * Requests the tokens now and again every 5000 ms, whatever each request brings; apiInterface
   * hears every outcome. A new call replaces the pending request, so one poll runs at a time.
   */
  public void getToken(ApiResponseInterface apiInterface) {
    displayRepository.getToken(apiInterface);
    repeat(apiInterface);
  }

  public LiveData<Boolean> getIsLoading() {
    return displayRepository.getIsLoading();
  }

  /**
   * observeForever is not lifecycle-bound, so it has to be removed here along with pending polls
   * to avoid leaking this ViewModel; response is still null when getToken() never ran.
   */
  @Override
  protected void onCleared() {
    if (response != null) {
      response.removeObserver(tokenObserver);
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    super.onCleared();
  }

  private void repeat(ApiResponseInterface apiInterface) {
    if (handler == null) {
      // new Handler() binds to the calling thread's Looper, so the first repeat() must run on a
      // thread that has one.
      handler = new Handler();
    }
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(() -> getToken(apiInterface), 5000);
  }
}
