// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): the value that is used.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
