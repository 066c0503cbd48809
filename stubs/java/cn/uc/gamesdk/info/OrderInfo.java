// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): a paid order.
package cn.uc.gamesdk.info;

public class OrderInfo {
	String orderId, payWayName;
	float orderAmount;
	int payWay;

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
