// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): a call got no listener.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
