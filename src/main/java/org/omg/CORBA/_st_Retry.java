package org.omg.CORBA;

/**
 * The stubs' rule for a TRANSIENT failure: the request is sent again after a pause that grows
 * with each attempt, and after TRIES failed attempts the failure leaves the call.
 */
final class _st_Retry {
  static final int TRIES = 5;

  /**
   * Called after the given number of attempts have failed with e: pauses before the next one,
   * or throws e when no attempt is left or the pause is interrupted.
   */
  static void pause(TRANSIENT e, int tries) {
    if (tries >= TRIES) throw e;
    try {
      Thread.sleep(100L * tries);
    } catch (InterruptedException _interrupted) {
      Thread.currentThread().interrupt();
      throw e;
    }
  }
}
