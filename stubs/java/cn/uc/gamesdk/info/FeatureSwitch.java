// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): SDK features to switch.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
