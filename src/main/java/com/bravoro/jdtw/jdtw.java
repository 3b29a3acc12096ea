/*
 * Runs the game's Cocos2d-x activity and turns purchase requests into payment-screen launches.
 * Static entry points copy a table row into the shared price, name and id fields, set a fresh
 * callback, and post a message. The handler built in onCreate reads those fields to start
 * DangBeiPayActivity. onActivityResult then calls that callback. onCreate must run before any
 * purchase call, because msgHandler stays null until then.
 */
package com.bravoro.jdtw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class jdtw extends Cocos2dxActivity{
	public static native void goShop();


	static{
		// Runs when the class is loaded, so the native goShop can bind before any call to it.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Static purchase state: shop or atvdj write it, the handler reads it for the intent, and
	 * onActivityResult reads ProName for the failure toast.
	 */
	static Activity thisActivity;
	static public Handler msgHandler ;
	static String price= "0";
	static String ProName= "";
	static String id= "";
	
	/**
	 * Replaced on every purchase request and called once from onActivityResult.
	 */
	static callback call=null;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  thisActivity = this;
	     // The message's contents are ignored. Any message starts a payment screen built from the
	     // static fields as they stand at that moment.
	     msgHandler = new Handler(){
	    public void handleMessage(Message msg) {
	     super.handleMessage(msg);

		 System.out.println("EgameTvPay");
		 
		 Intent intent = new Intent();
		 intent.setClass(thisActivity, DangBeiPayActivity.class);
		 intent.putExtra("PID",id);
		 intent.putExtra("Pname",ProName);
		 intent.putExtra("Pprice",price);
		 intent.putExtra("Pdesc","购买：" + ProName);
		 intent.putExtra("Pchannel", "DB_znds_pay");
		 // Order id is the name twice plus the current epoch millis, e.g. name "X" at 1000 ms
		 // gives "XX1000".
		 intent.putExtra("order",ProName + ProName+ new Date().getTime());
		 // Request code 0 is the one onActivityResult checks for.
		 startActivityForResult(intent, 0);

	    }
	  };
	 }
	 
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  
	  // A cancelled result or any other request code calls neither callback.
	  if(requestCode == 0 && resultCode == RESULT_OK) {

	   Bundle bundle = data.getExtras();
	   System.out.println(bundle);
	   // Only 1 counts as success. A missing key makes getInt return 0, which takes the failure
	   // path with a toast.
	   int back = bundle.getInt("back");
	   
	   bundle.getString("Out_trade_no");
	   if (back == 1) {
		    call.sucessCallBack();
	   } else {
		    call.defeateCallBack();
		   	Show("购买" + ProName + "失败!");
			 
	   }
	  }
	 }
	
	public void Show(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
		}
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // jdtw should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }    
    
    
    public static void atvfin(int ind)
    {
    	System.out.println("atvfin"+ind);
    	// The index goes on unchanged, so it is read against the weapons table.
    	shop(ind);
    }
    
    
    public static void atvdj(int ind)
    {
    	System.out.println("atvdj"+ind);
    	// Offset 2, so ind 2 picks row 0 at price "3" and valid values run from 2 to 8. Others
    	// throw ArrayIndexOutOfBoundsException.
    	price = items[ind-2][0];
    	ProName = items[ind-2][1];
    	id = items[ind-2][2];
    	
         call = new callback() {
			
			@Override
			public void sucessCallBack() {
				// Passes the caller's own index back to native code, with an empty key.
				NTJniHelper.goShopdaoju(ind,"");
			}
			
			@Override
			public void defeateCallBack() {
				Log.i("pay","购买"+ProName+"失败!");
			}
		};


		
		
    	// The activity is started on the thread that built msgHandler, not on the caller's.
    	msgHandler.obtainMessage(1).sendToTarget();
    	
    }
    
    public static void shop(int shopType)
    {
    	// Offset 3, so shopType 3 picks row 0 at price "5" and valid values run from 3 to 15.
    	price = weapons[shopType-3][0];
    	ProName = weapons[shopType-3][1];
    	id = weapons[shopType-3][2];
    	
    	call =new callback() {
			
			@Override
			public void sucessCallBack() {
		    	// Reports pid 1 with an empty key, whichever weapon was bought.
		    	NTJniHelper.goShopdaoju(1,"");
			}
			
			@Override
			public void defeateCallBack() {
				Log.i("pay","购买"+ProName+"失败!");
			}
		};
    	msgHandler.obtainMessage(1).sendToTarget();
    }
    
    
    
       /**
        * Each row holds the price string sent as Pprice, then the name, then the product id sent
        * as PID.
        */
       public static final String weapons[][] ={
    		   {"5","SVD狙击步枪","jdtwdj001"},
    		   {"5","响尾蛇左轮手枪","jdtwdj002"},
    		   {"8","M16A1突击步枪","jdtwdj003"},
    		   {"8","KS-90型防爆散弹枪","jdtwdj004"},
    		   {"8","巴雷特M82A1狙击步枪","jdtwdj005"},
    		   {"5","黑魔M400自动手枪","jdtwdj006"},
    		   {"10","爱国者自动步枪","jdtwdj007"},
    		   {"10","惩戒者L6型散弹枪","jdtwdj008"},
    		   {"10","DH-3型自动狙击步枪","jdtwdj009"},
    		   {"10","KV800竞技手枪","jdtwdj010"},
    		   {"15","雷王突击步枪","jdtwdj011"},
    		   {"15","泰坦T2型多功能散弹枪","jdtwdj012"},
    		   {"15","炽天使重型狙击步枪","jdtwdj013"}
       };
    
       public static final String items[][]={
    		   {"3","枪械升级","jdtwdj014"},
    		   {"3","技能升级","jdtwdj015"},
    		   {"15","轰炸道具x5","jdtwdj016"},
    		   {"5","全屏吸金","jdtwdj017"},
    		   {"18","黄金加特林","jdtwdj018"},
    		   {"18","四管火箭筒","jdtwdj019"},
    		   {"5","复活","jdtwdj020"}
    	   };
}
