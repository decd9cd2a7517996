package com.selvovik.cortextv.ui.display;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.selvovik.cortextv.data.TokenResponse;
import com.selvovik.cortextv.interfaces.ApiResponseInterface;

/**
 * Polls the server through the repository's shared token LiveData and republishes each value,
 * rescheduling after every emission.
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
    response = displayRepository.getToken();

    // The observer is created once, so repeat calls re-register the same instance instead of
    // piling up observers.
    if (tokenObserver == null) {
      tokenObserver = response -> {
        mTokenResponse.postValue(response);
        // Each delivered value schedules the next getToken() 5000 ms later, so polling keeps going
        // only while values arrive.
        repeat();
      };
    }

    response.observeForever(tokenObserver);
    return mTokenResponse;
  }

  public void getToken(ApiResponseInterface apiInterface) {
    displayRepository.getToken(apiInterface);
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

  private void repeat() {
    if (handler == null) {
      // new Handler() binds to the calling thread's Looper, so the first repeat() must run on a
      // thread that has one.
      handler = new Handler();
    }
    handler.postDelayed(this::getToken, 5000);
  }
}
