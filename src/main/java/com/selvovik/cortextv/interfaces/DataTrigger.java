/*
 * Callback notified with an arbitrary object payload.
 */
package com.selvovik.cortextv.interfaces;

public interface DataTrigger {

  void onTrigger(Object obj);
}
