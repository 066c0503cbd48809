// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): the game's UC ids.
package cn.uc.gamesdk.info;

public class GameParamInfo {
	int cpId, gameId, serverId;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}

	@Override
	public String toString() {
		return "cpId=" + cpId + " gameId=" + gameId + " serverId=" + serverId;
	}
}
