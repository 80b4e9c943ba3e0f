/*
 * Starts an external payment app's activity with an encrypted order id and amount. If that fails,
 * it copies an installer package from raw resources to external storage and opens the system
 * installer for it. The mobile number and the encryption come from AbsPlugin, and the key comes
 * from AppData.
 */
package com.galderia.socialinsurance.pos.plugintype;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.pos.equipment.AppData;
import com.zendeza.syx.socialinsurance.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JLSBPlugin extends AbsPlugin {
	
	private String orderStr = "1234567890";
	
	public JLSBPlugin(Context context) {
		super(context);
	}

	@Override
	public void jump2LAUNCH(String realMoney) {
		try {
			Intent intent = new Intent();
			//  打开插件的支付页面
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName("com.cylalix.qd.plugin_jlsb", "com.cylalix.qd.plugin_jlsb.LaunchActivity");
			intent.putExtra("MOBILE", getMobileStr());

			AppData mAppData=new AppData();
			// The order id is the current time in milliseconds, encrypted the same way as the
			// amount. realMoney is first converted to fen.
			intent.putExtra("ORDER_ID", getCipherForAmount(mAppData.getAMOUNT_KEY(),String.valueOf(System.currentTimeMillis()))); //密文订单号
			intent.putExtra("AMOUNT_CIPHER", getCipherForAmount(mAppData.getAMOUNT_KEY(),yuanToFen(realMoney))); //密文消费总金额
			intent.putExtra("SP", "78");
			
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("未安装插件");
			
			// 插件未安装时，从资源中释放安装包到SD卡并打开安装界面
			String path = Environment.getExternalStorageDirectory() + "/" + "shebaoplugin";
			File dirFile = new File(path);
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}
			
			File apkfile = new File(path + "/" + "plugin.apk");
			// 每次从资源重新释放，不安装卡上已有的（旧版本或被替换的）安装包
			apkfile.delete();
			if(!apkfile.exists()){
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = BaseApplication.getInstance().getResources().openRawResource(R.raw.plugin);
					fos = new FileOutputStream(path + "/" + "plugin.apk");
					byte[] buffer = new byte[8192];
					int count = 0;
					// read returns -1 at the end of the stream, which ends the loop. Each chunk of
					// up to 8192 bytes is written as it is read.
					while ((count = is.read(buffer)) > 0) 
					{
						fos.write(buffer, 0, count);
					}
					fos.close();
					is.close();
				} catch (Exception ex) {
					ex.printStackTrace();
					// The output stream is closed before the partial file is deleted. A failed
					// copy therefore leaves no apk, and the check below shows the SD card message.
					closeQuietly(fos);
					apkfile.delete();
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
				}
			}
			
			// The installer opens only when the copy produced a file.
			if(apkfile.exists()){
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.fromFile(new File(apkfile.getAbsolutePath())), "application/vnd.android.package-archive");
				mContext.startActivity(i);
			}else{
				showToast("请您确保您的手机SD卡正常使用");
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void jump2Setting() {
	}

	@Override
	public void jump2Trans() {
	}
	
}
