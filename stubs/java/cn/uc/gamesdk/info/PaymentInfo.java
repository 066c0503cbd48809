// Stand-in for UC's game SDK (sign-in and billing service, not rebuilt): what a payment asks for.
package cn.uc.gamesdk.info;

public class PaymentInfo {
	boolean allowContinuousPay;
	String grade, roleId, roleName, customInfo;
	float amount;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	@Override
	public String toString() {
		return "amount=" + amount + " roleId=" + roleId + " roleName=" + roleName + " customInfo="
				+ customInfo + " grade=" + grade + " continuous=" + allowContinuousPay;
	}
}
