// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): the answer of an SDK call.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
