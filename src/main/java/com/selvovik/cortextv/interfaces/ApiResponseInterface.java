/*
 * Receives an API call's outcome: success, unsuccessful reply, or failure.
 */
package com.selvovik.cortextv.interfaces;

public interface ApiResponseInterface {

  void onSuccess(Object response);

  void onUnsuccess(String response);

  void onFailure(String response);
}
