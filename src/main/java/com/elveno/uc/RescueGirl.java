/*
 * Hosts the game's Cocos2d-x activity and links its native library to the UC game SDK, Umeng
 * analytics and update, the clipboard, photo cropping and local reminder alarms. The static entry
 * points store their arguments in static fields and post a message code to uiHandler, which runs
 * the matching action on the main thread. The fields must therefore be written before the message
 * is sent, and onCreate must already have created uiHandler. Native methods report SDK init, login
 * and network type back to the game, and they supply the role level and activity times. Lifecycle
 * callbacks cancel and reschedule up to two reminder alarms, and after the SDK exit callback
 * reports -702 the process is killed once onDestroy finishes.
 */
package com.elveno.uc;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RescueGirl extends Cocos2dxActivity {
	protected static final String RESPONSE_TYPE_CODE = "code";
	private static boolean s_gameLogin = false;
	private static UpdateManager mUpdateManager = null;
	private static Handler uiHandler = null;
	/**
	 * Update address set by CheckUpdate. An empty or one-character value selects the Umeng update
	 * check, and anything longer goes to UpdateManager.
	 */
	private static String mStrAddress = "";
	/**
	 * Set by LoginUC. Together with bLastLoginOK it makes the next login request log out instead
	 * of opening the login UI.
	 */
	private static boolean mForceLogin = false;
	private static String s_strClipString = "";
	/**
	 * These payment fields are written by PayUC before it posts message 4, and ucSdkPay reads them
	 * on the UI thread.
	 */
	private static String mPayOrderID = "";
	private static int mPayMoney = 0;
	private static String mPayDesc = "";
	private static String mRoleId = "";
	private static String mRoleName = "";
	/**
	 * Becomes true in the login success callback and is cleared when a forced login logs out
	 * instead.
	 */
	private  static boolean bLastLoginOK =  false;
	static {
        // The native library must be loaded before any of the native methods declared below can be
        // called.
        System.loadLibrary("game");
	 }

	/**
	 * Keeps one PicCut for the activity and creates it lazily. It runs on the UI thread through
	 * message 402.
	 */
	public void gotoNewPicCut(String strName)
	{
	    if(PicCutInstance == null)
	    {
		PicCutInstance = new PicCut(this);
	    }
	    PicCutInstance.ShowPickDialog(strName);		
	}
	private static PicCut PicCutInstance = null;
	private static String PicCutTempPath = "";
	private static final int NEW_PICCUT_MSG = 402;
	/**
	 * Stores the temp path in a static field, which onSaveInstanceState can persist, and lets the
	 * handler open the dialog on the UI thread. Without a context it returns and sends nothing.
	 */
	public static void PicCut(String strTempPath)
	{
		if(getContext() == null)
			return;	
		
		PicCutTempPath = strTempPath;
		Message msg = new Message();  
		msg.what = RescueGirl.NEW_PICCUT_MSG;
		uiHandler.sendMessage(msg);   
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 403 is the album result, 404 the camera result and 405 the crop result. When data is
		// null the method returns without calling super. After a process restart the PicCut is
		// made again, with the path saved in onSaveInstanceState.
		if (PicCutInstance == null) {
			PicCutInstance = new PicCut(this);
			PicCutInstance.strName = PicCutTempPath;
		}
		switch (requestCode) {
		case 403:
			// 从相册返回的数据
			if (data != null) {
				PicCutInstance.startPhotoZoom(data.getData());
			} else {
				return;
			}
			break;
		case 404:
			// 从相机返回的数据
			if (PicCut.temp.exists()) {
				PicCutInstance.startPhotoZoom(Uri.fromFile(PicCut.temp));
			}
			break;
		case 405:
			// 从剪切图片返回的数据
			if (data != null) {
				PicCutInstance.setPicToView(data);
			} else {
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PicCutTempPath", PicCutTempPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {   
			
		//锁定屏幕 ,保持屏幕长亮   
		this.getWindow().setFlags(    
				 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,     
				 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
		super.onCreate(savedInstanceState);   
		// Restores the path before any activity result arrives, so that onActivityResult can
		// rebuild PicCut with the right name.
		if (savedInstanceState != null)
			PicCutTempPath = savedInstanceState.getString("PicCutTempPath");

		mUpdateManager = new UpdateManager(getContext());
		// Every static entry point posts to this handler, which is created on the main thread. The
		// codes are 1 for the update check, 2 for login, 3 for the user center, 4 for pay, 7 for
		// the clipboard, 402 for picture cut and 408 for network type, and any other code is
		// ignored.
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {   
				switch (msg.what) {   
				case 1:
					// For example, "" or "x" uses Umeng's Wi-Fi-only update, while a two-character
					// or longer address is passed to UpdateManager.
					if (mStrAddress.length() <= 1){
						UmengUpdateAgent.setUpdateOnlyWifi(true);
						UmengUpdateAgent.update(RescueGirl.getContext());
					}else{
						mUpdateManager.checkUpdateInfo(mStrAddress);
					}
					break;   
				case 2:   
					UCLogin();   
					break;
				case 3:
					ucSdkUserCenter();
					break;
				case 4:
					ucSdkPay();
					break;
				case 7: 
					{
						ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
						cmb.setPrimaryClip(ClipData.newPlainText(null, s_strClipString));  
					}
					break;
				case RescueGirl.NEW_PICCUT_MSG:
				{
					gotoNewPicCut(PicCutTempPath);
				}
					break;
				case 408:					
					// The result (0 none, 1 Wi-Fi, 2 mobile) goes back to native code through
					// SetNetType.
					int iConnectedType = CheckNetWorkConnected(getContext());
					SetNetType(iConnectedType);
					Log.i("cocos2d-x",  "iConnectedType = " + iConnectedType);
					break;   
				}   
			}   
		};   
		
		try{
			
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();   
		        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);   
		        activityManager.getMemoryInfo(mi);   
		        // availMem is in bytes, and dividing by 1024*1024 gives MiB. For example, 80 MiB
		        // free yields performance level 1 and 300 MiB yields 0.
		        long availMem = mi.availMem / (1024*1024);    
		        Log.d("cocos2d-x"," availMem is "+availMem);
			
		    SetPerformanceLevel(availMem < 100 ?1:0); 
		}
		catch (Exception e) {
			e.printStackTrace();
		}		

	    initUCApp();
		
		UmengUpdateAgent.setUpdateCheckConfig(false);

	}

	
	private  void initUCApp()
	{
		try {
			// Codes -11 and 0 both lead back to login. For 0 the float button is destroyed first,
			// so that the next successful login creates a fresh one.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {  
				@Override  
				public void callback(int statuscode, String msg) {  
					//调用SDK注销的方法 结束本次游戏，弹出登录界面
					if (statuscode == -11){
						UCLogin();
					} 
		            //调用SDK切换账号的方法 回到游戏内切换账号界面
					if (statuscode == 0) { 		          
						ucSdkDestroyFloatButton();
						UCLogin(); 
		            } 
		              
				}
			});
		} catch (UCCallbackListenerNullException e) {
		}
		
		try{
			 GameParamInfo gpi = new GameParamInfo();
		     gpi.setCpId(31523);  //uc平台的cp标识 
		     gpi.setGameId(537775);   //uc平台的游戏标识
		     gpi.setServerId(2808);     //cp的区服编码
		     gpi.setFeatureSwitch(new FeatureSwitch(true,false));
		     //设置SDK界面横屏显示
		     UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
	         UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
		     // Only code 0 calls back into the game, so for any other init result
		     // SetUserAcountInitOK is never called.
		     UCGameSDK.defaultSDK().initSDK(RescueGirl.this, UCLogLevel.ERROR, false, gpi, 
		    		new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							switch(code){
								case 0:
									SetUserAcountInitOK();//回调给游戏
									break;		 
							}
						}
		    	 }
		    );
		}catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	
	private  void UCLogin(){
		try { 
			// With a forced login after a successful one, this call only logs out and clears the
			// flag, and no login UI opens. A later call then takes the login branch.
			if(mForceLogin && bLastLoginOK)
			{
				ucSdkExitAccount();
				bLastLoginOK = false;
			}
			else 
			{
				UCGameSDK.defaultSDK().login(RescueGirl.this, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
	            	 switch(code){
	            	 case 0:
	            		bLastLoginOK =  true; 
	            		ucSdkCreateFloatButton();
	            		ucSdkShowFloatButton();
	            		//登录成功，返回uid给服务器验证
	     				String struid = "UC_UID";
	     				String nick = "UC_NAME";
	     				String token = UCGameSDK.defaultSDK().getSid();
	     				OnLoginEnd(nick, token, struid,false);
	            		 break; 
	            	 }
              }
	             });
			}
			}catch (UCCallbackListenerNullException e) {
			
			}		

	}

	private  void ucSdkExitAccount(){
		try{
			UCGameSDK.defaultSDK().logout();
		}catch (UCCallbackListenerNullException e) {
		
		}		
	}
	  /**
	   * Opens the SDK's U-point charge with 2808, the same value set as the server id in
	   * initUCApp. Its result callback does nothing.
	   */
	  private void ucSdkUPointPay(){
		  try {
			  UCCallbackListener<String> uChargeCallBackListener = new UCCallbackListener<String>() {  
				  @Override  
				  public void callback(int statuscode, String data) {  
				  }  
			  };  
			  UCGameSDK.defaultSDK().uPointCharge(RescueGirl.this, 2808, uChargeCallBackListener);  
		  } catch (UCCallbackListenerNullException e) {  
		  
		  } 
		}


	/**
	 * Builds the payment from the fields that PayUC stored. The role level is read from native
	 * code at the moment of payment.
	 */
	private  void ucSdkPay(){
	    PaymentInfo pInfo = new PaymentInfo();  
	    pInfo.setAllowContinuousPay(true);//是否允许连续充值  
	    String strLevel = String.valueOf(getRoleLevel());
	    pInfo.setGrade(strLevel);//游戏当前等级  
	    pInfo.setRoleId(mRoleId);//[*]角色Id  
	    pInfo.setRoleName(mRoleName);//[*]角色名称  
	    pInfo.setAmount(mPayMoney);//支付的金额[*]  
	    pInfo.setCustomInfo(mPayDesc);
	    try {  
		      UCGameSDK.defaultSDK().pay(this.getApplicationContext(), pInfo, payResultListener);  
	    } catch (UCCallbackListenerNullException e) {  
	    } 	
	  }
	
	/**
	 * Only a success code with a non-null order prints its details to standard output. Failures
	 * and cancellations are not passed back to the game.
	 */
	private  UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {  
		  @Override  
		  public void callback(int statuscode, OrderInfo orderInfo) {  
			  if (statuscode == 0 && orderInfo != null) {  
				String orderId = orderInfo.getOrderId();  //获取订单流水号
				float orderAmount = orderInfo.getOrderAmount(); //获取订单的金额数  
				int payWay = orderInfo.getPayWay();  //获取支付的方式  
				String payWayName = orderInfo.getPayWayName();//获取payWay对应的支付方式名称  
				System.out.print("充值成功：" + orderId + "," + orderAmount + "," + payWay + "," + payWayName);  
			} 
		  }
	  };  
	  private  void ucSdkUserCenter(){
		  // UC平台的用户中心接口调用  
		  try {  
		      UCGameSDK.defaultSDK().enterUserCenter(this.getApplicationContext(), new UCCallbackListener<String>() {
		        	@Override
		        	public void callback(int statuscode, String dumpdata) {
		        	}
		        });  
		  } catch (UCCallbackListenerNullException e) {
		  
		  }  
	  }
	  private void ucSdkExit(){
		    UCGameSDK.defaultSDK().exitSDK(
			this, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					// Code -703 keeps the game running. Code -702 reschedules the reminders,
					// finishes the activity and sets the flag that onDestroy checks before killing
					// the process.
					if (-703 == code) {
						//不弹退出框。游戏返回游戏界面
					} else if (-702 == code) {
						Log.i("cocos2d-x", "UCGameSDK`exitSDK`call exitSDK");
						clearNotification();
						showNotification();
						finish();
						mShouldGameKillProcessExit = true;
					}
				}
			}
		);
	   } 
	  
	  private  void ucSdkCreateFloatButton(){
		  // 显示悬浮按钮 
		  try {  
		      UCGameSDK.defaultSDK().createFloatButton(RescueGirl.this, new UCCallbackListener<String>() {  
		          @Override  
		          public void callback(int statuscode, String data) {  
		              Log.d("SelectServerActivity`floatButton Callback", "statusCode == "+statuscode+"  data == "+data); 
		          }  
		      });  
		  } catch (UCCallbackListenerNullException e) {
		  	e.printStackTrace();
		  } catch (UCFloatButtonCreateException e) {
			e.printStackTrace(); 
		  }         
	  }
	  
	 
	 private  void ucSdkShowFloatButton(){
		  try {
				UCGameSDK.defaultSDK().showFloatButton(RescueGirl.this, 100 , 50, true);
		  } catch (UCCallbackListenerNullException e) {  
			  e.printStackTrace();  
		  }  
	  }
	  
	  private void ucSdkDestroyFloatButton(){
		  UCGameSDK.defaultSDK().destoryFloatButton(RescueGirl.this);  
	  }
	
	/**
	 * Posts message 1 to uiHandler, so it needs onCreate to have run first.
	 */
	public static void CheckUpdate(String strAddress){
		mStrAddress  =  strAddress;
		Message msg = new Message();   
		msg.what = 1;    
		uiHandler.sendMessage(msg);   		
	}
	
	/**
	 * Records the force flag for UCLogin, which runs on the UI thread.
	 */
	public static void LoginUC(boolean bForceLogin){	
		if(getContext()==null)
			return;
		
		mForceLogin = bForceLogin;	
		Message msg = new Message();   
		msg.what = 2;    
		uiHandler.sendMessage(msg);   		
	}
	
	/**
	 * All five values are stored before posting, because ucSdkPay reads them later on the UI
	 * thread.
	 */
	public static void PayUC(int iMoney,String orderID,String extInfo,String sRoleId,String sRoleName){
		if(getContext()==null)
			return;
		
		mPayMoney = iMoney;
		mPayOrderID = orderID;
		mPayDesc = extInfo;
		mRoleId = sRoleId;
		mRoleName = sRoleName;
		
		Message msg = new Message();   
		msg.what = 4;    
		uiHandler.sendMessage(msg);
	}
	
	public static void UserCenterUC(){
		if(getContext()==null)
			return;
		
		Message msg = new Message();   
		msg.what = 3;    
		uiHandler.sendMessage(msg);
	}
	
	public static void LogoutUC(){
		if(getContext()==null)
			return;
	}
	
	public static void ShowBBS(){
		if(getContext()==null)
			return;
	}

	/**
	 * These are implemented in the loaded native library. Java calls them to report SDK state and
	 * to read game values such as the role level and activity times.
	 */
	private native static void SetUserAcountInitOK();
	
	private native static void OnLoginEnd(String strNick,String strToken,String strUid,boolean bUC);
	
	private native static int getRoleLevel();
	private native static void SetGameReLogin();
	private native static void SetPerformanceLevel(int iLevel);
	private native static void SetPause(boolean bPause);	
	private native static boolean IsGameLoginOK();
	private native static int GetActivityOpenTime(int iActivityType);
	private native static void SetNetType(int iNetType);		
	
	@Override
	protected void onResume() {  
		super.onResume();
		// Reminders should exist only while the game is away, so resuming cancels both alarm
		// slots.
		clearNotification();
		MobclickAgent.onResume(this);   
	 }    

	@Override
	protected void onPause() {
		// Cancelling first and then scheduling replaces earlier reminders instead of stacking new
		// ones on top.
		clearNotification();
		showNotification();
		MobclickAgent.onPause(this);
		super.onPause();   

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    // Back opens the SDK exit dialog instead of finishing directly, and Menu is consumed
	    // without any action.
	    boolean ret = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Log.i("cocos2d-x",  "onback");
	        ucSdkExit();
	        ret = true;
	    }
	    else if (keyCode == KeyEvent.KEYCODE_MENU) {
	    	Log.i("cocos2d-x",  "onmenu");
	    	ret = true;
	    }
	    return ret;
	}
	@Override
	public void onDestroy() {
		clearNotification();
		showNotification();
		ucSdkDestroyFloatButton();
		super.onDestroy();
		// The kill is posted to mHandler so that it runs after super.onDestroy has returned.
		if (mShouldGameKillProcessExit) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
	}

	/**
	 * Picks up to two reminders from activity open times in seconds, where 0 means not scheduled.
	 * Activities 2 and 3 each take slot 1 if sooner or if slot 1 is empty, otherwise slot 2 under
	 * the same test, and a value they replace is dropped. For example, with t0=0, t1=5000, t2=3000
	 * and t3=1000, slot 1 becomes 3000 and then 1000, and slot 2 stays 5000. If fewer than two are
	 * set, a six-hour (21600 s) default fills the next index.
	 */
	private void showNotification() {
		String contentText1 = "英雄，早啊！你的女神正等着你开启新一天的冒险呢！";
		String contentText2 = "土豪又在招募好朋友，参与就可以获得大量金钱！";
		int iLeftTime1 = GetActivityOpenTime(0);
		int iLeftTime2 = GetActivityOpenTime(1);
		int iLeftTime3 = GetActivityOpenTime(2);		
		if(iLeftTime3>0 && (iLeftTime3 <iLeftTime1 || iLeftTime1 == 0) )
		{
			iLeftTime1 = iLeftTime3;
			contentText1 = "土豪又在招募好朋友，参与就可以获得大量金钱！";
		}				
		else if(iLeftTime3>0 && (iLeftTime3 <iLeftTime2 || iLeftTime2 == 0) )
		{
			iLeftTime2 = iLeftTime3;
			contentText2 = "土豪又在招募好朋友，参与就可以获得大量金钱！";
		}		
		
		iLeftTime3 = GetActivityOpenTime(3);
		if(iLeftTime3>0 && (iLeftTime3 <iLeftTime1 || iLeftTime1 == 0) )
		{
			iLeftTime1 = iLeftTime3;
			contentText1 = "相传某地区有女神招募帅哥，速来围观，晚了就没了！";
		}				
		else if(iLeftTime3>0 && (iLeftTime3 <iLeftTime2 || iLeftTime2 == 0) )
		{
			iLeftTime2 = iLeftTime3;
			contentText2 = "相传某地区有女神招募帅哥，速来围观，晚了就没了！";
		}		
		

		int iIndex = 0;
		if( iLeftTime1>0)
		{
			showNotification(iLeftTime1, contentText1,iIndex++);
		}		
		if( iLeftTime2>0)
		{
			showNotification(iLeftTime2, contentText2,iIndex++);
		}
		if( iIndex<2)
		{
			contentText2 = "亲, 无数女神等你解救,家里孩子嗷嗷待哺，快来看看吧！";
			showNotification( 6*3600 ,contentText2,iIndex++);
		} 
	}
	
	/**
	 * iIndex becomes the PendingIntent request code, so each index owns one alarm that
	 * clearNotification can find. The alarm first fires iLeftTime seconds from now, repeats daily
	 * and uses RTC, which does not wake the device.
	 */
	private void showNotification(int iLeftTime,final String contentText,int iIndex) {
		if( iLeftTime>0){
			Log.i("cocos2d-x", contentText);          
			Intent intent = new Intent(this, AlarmBroadCastReceiver.class);
			Bundle bundle = new Bundle();
			bundle.putString("info", contentText); 
			bundle.putInt("id", 1);
			intent.putExtras(bundle);
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this,iIndex, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
	        am.setRepeating(AlarmManager.RTC,System.currentTimeMillis()+iLeftTime*1000,AlarmManager.INTERVAL_DAY,pendingIntent);
		}
	}
	
	private void clearNotification() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Intent equality ignores extras, so a bare intent for the receiver with request code 0 or
		// 1 matches the alarms that showNotification set.
		for(int i=0 ;i<2;i++){
			Intent intent = new Intent(this, AlarmBroadCastReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, i , intent, 0);
			am.cancel(pendingIntent);			
		}
	}
	 /**
	  * Set only by the -702 exit callback and read in onDestroy.
	  */
	 private boolean mShouldGameKillProcessExit = false;
	    Handler mHandler = new Handler();
		
		/**
		 * With a count of 1 or less, type 0 logs a plain event, type 1 begins both a timed event
		 * and a page, type 2 ends both, and other types do nothing. A larger count always logs a
		 * counted event, whatever the type, so for example (2, id, 5) records id with count 5.
		 */
		public static void UMOnEvent(int iEventType, String strEventID ,int iCount)
		{
			if(iCount <= 1)
			{
				switch(iEventType)
				{
					case 0:
						MobclickAgent.onEvent(getContext(),strEventID);
						break;
					case 1:
						MobclickAgent.onEventBegin(getContext(),strEventID);
						MobclickAgent.onPageStart(strEventID);
						break;
					case 2:
						MobclickAgent.onEventEnd(getContext(),strEventID);
						MobclickAgent.onPageEnd(strEventID);
						break;
				}
			}
			else
			{
				MobclickAgent.onEvent(getContext(),strEventID,iCount);
			}
		}		
		
		/**
		 * Starts the view intent directly from the caller's thread, without going through
		 * uiHandler.
		 */
		private static void openWebURL(String strURL){
				Uri uri = Uri.parse(strURL);
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			
		/**
		 * The clipboard is written on the UI thread when message 7 is handled.
		 */
		public static void CopyStringToPasteBoard(String str)
		{
			if(getContext()==null)
				return;		
			s_strClipString = str;
			Message msg = new Message();   
			msg.what = 7;    
			uiHandler.sendMessage(msg);   					

		}
		
		/**
		 * The network type is computed on the UI thread, which then reports it to native code.
		 */
		public static void CheckNetwork()
		{
			if(getContext()==null)
				return;		
			
			Message msg = new Message();   
			msg.what = 408;    
			uiHandler.sendMessage(msg); 				
		}
		
		/**
		 * Returns 1 for Wi-Fi, 2 for mobile data and 0 for no connection or a null context. Wi-Fi
		 * is reported when a Wi-Fi network is connected.
		 */
		public int CheckNetWorkConnected(Context context){  
		   if (context != null){
		   	   ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
			   NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
			   if(mNetworkInfo != null && mNetworkInfo.isConnected()){  
			      Log.i("cocos2d-x", "The net was connected");
				  // If the active network is connected but not available, the method falls through
				  // and returns 0.
				  if(mNetworkInfo.isAvailable()){  
					 // Wi-Fi is checked apart from the active network, so a connected Wi-Fi yields
					 // 1 even when the active network is not Wi-Fi.
					 NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
					 if(mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()){
						Log.i("cocos2d-x", "The net was connectedForWiFi");
					 	return 1;//WIFI 
					 }else{  
					    Log.i("cocos2d-x", "The net was connectedFor3G");
					    return 2;//手机网络  
					 }  
				   }  
			    }
			}
		   Log.i("cocos2d-x", "The net was bad!");
		   return 0 ;//没有网络
		} 
}
