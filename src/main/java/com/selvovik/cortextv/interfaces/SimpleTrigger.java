/*
 * Callback notified with no payload.
 */
package com.selvovik.cortextv.interfaces;

public interface SimpleTrigger {

  void onTrigger();
}
