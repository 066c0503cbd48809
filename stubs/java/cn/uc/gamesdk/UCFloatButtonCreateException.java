// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): the float button failed.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
