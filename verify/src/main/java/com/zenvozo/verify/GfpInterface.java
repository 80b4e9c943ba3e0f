package com.zenvozo.verify;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

public class GfpInterface {
	/**
	 * These are the command codes. The simple commands also repeat their code as the last argument
	 * of apSendData.
	 */
	public final byte GFPGetDevVer = (byte) 0xB0;
	public final byte GFPGetDevSN = (byte) 0xB1;
	public final byte GFPSetDevSN = (byte) 0xB2;
	public final byte GFPGetImage = (byte) 0xB3;
	public final byte GFPGetFeature = (byte) 0xB4;
	public final byte GFPGetTemplate = (byte) 0xB5;
	public final byte GFPVerify = (byte) 0xB6;
	public final byte GFPSearch = (byte) 0xB7;
	public final byte GFPCheckFinger = (byte) 0xB8;
	public final byte GFPEncryptTest = (byte) 0xB9;
	public final byte GFPDecryptTest = (byte) 0xBA;
	public final byte GFPGetFpTCnt = (byte) 0xBB;
	public final byte GFPClearFpTIndex = (byte) 0xBC;
	public final byte GFPSetBtName = (byte) 0xBD;
	public final byte GFPSetSleepTime = (byte) 0xBE;

	public Context m_Context;
	public GfpAlgorithmApp CGfpArithApp;

	// -----构造函数
	public GfpInterface(Context context, Handler fpHandler) {
		m_Context = context;
		CGfpArithApp = new GfpAlgorithmApp(m_Context, fpHandler);

	}

	/**
	 * @Title: fpiOpenBT
	 * @Description: 打开蓝牙连接
	 * @param @return
	 * @return boolean 成功标志（TRUE:SUCC;FALSE:FAIL）
	 */
	public boolean fpiOpenBT() {
		// -----未授权，直接返回false
		if (!CGfpArithApp.bAuthFlag)
			return false;

		// An adapter that is already held also gives false, so only the first open reaches
		// gfpOpenBT.
		if (CGfpArithApp._btAdapter == null)
			return CGfpArithApp.gfpOpenBT();
		else
			return false;
	}

	/**
	 * @Title: sysCheckBTAdapter
	 * @Description: 检查蓝牙适配器
	 * @param @return
	 * @return BluetoothAdapter
	 * @throws
	 */
	public BluetoothAdapter sysCheckBTAdapter() {
		BluetoothAdapter bt = CGfpArithApp._btAdapter;
		return bt;
	}

	/**
	 * @Title: sysCheckBTConnected
	 * @Description: 检查蓝牙连接通道
	 * @param @return
	 * @return BluetoothSocket
	 * @throws
	 */
	public BluetoothSocket sysCheckBTConnected() {
		return CGfpArithApp.bt_socket;
	}

	/**
	 * @Title: sysCheckUSBConnected
	 * @Description: 查找USB外设
	 * @param @return
	 * @return boolean
	 */
	public boolean sysCheckUSBConnected() {
		// -----未授权，直接返回false
		if (!CGfpArithApp.bAuthFlag)
			return false;

		// Being unauthorised and having no UART interface both report false, the same as a device
		// that is not attached.
		if (CGfpArithApp.uartInterface != null)
			return CGfpArithApp.uartInterface.accessory_attached;
		else
			return false;
	}

	/**
	 * @Title: sysCloseBT
	 * @Description: 关闭蓝牙操作（仅在未运行时关闭）
	 * @param
	 * @return void 返回类型
	 * @throws
	 */
	public void sysCloseBT() {

		// While bRun is set this does nothing and the link stays open.
		if (!CGfpArithApp.bRun)
			CGfpArithApp.gfpCloseBT();
	}

	/**
	 * @Title: fpiConnectBT
	 * @Description: 连接蓝牙设备（已连接时直接返回0）
	 * @param @param szAddress
	 * @param @return
	 * @return int
	 * @throws
	 */
	public int fpiConnectBT(String szAddress) {
		// An existing socket returns 0 at once, without comparing szAddress to it.
		if (CGfpArithApp.bt_socket == null) {
			return CGfpArithApp.gfpConnectBT(szAddress);
		} else
			return 0;
	}

	/**
	 * @Title: fpiDisconnectBT
	 * @Description: 断开蓝牙连接
	 * @param
	 * @return void
	 * @throws
	 */
	public void fpiDisconnectBT() {
		CGfpArithApp.gfpDisconnectBT();
	}

	/**
	 * @Title: sysExit
	 * @Description: 关闭USB连接
	 * @param
	 * @return void
	 * @throws
	 */
	public void sysExit() {
		CGfpArithApp.gfpExit();
	}

	/**
	 * @Title: sysOnResume
	 * @Description: 重新连接当前外设
	 * @param
	 * @return void
	 * @throws
	 */
	public void sysOnResume() {
		CGfpArithApp.gfpOnResume();
	}
	
	public String sysGenTemplate(String strFPFeature1, String strFPFeature2,
			String strFPFeature3)
	{
		return CGfpArithApp.sysGetTemplate(strFPFeature1, strFPFeature2,strFPFeature3);
	}

	// --------------------------------指纹操作接口----------------------------------------

	/**
	 * @Title: fpiGetVersion
	 * @Description: 获取模块版本号
	 * @return void
	 */
	public void fpiGetVersion() {
		CGfpArithApp.apSendData(GFPGetDevVer, (byte) 0x00, (byte) 0x00,
				GFPGetDevVer, null);
	}

	/**
	 * @Title: fpiCheckFinger
	 * @Description: 检测是否有手指
	 * @return void
	 */
	public void fpiCheckFinger() {
		CGfpArithApp.apSendData(GFPCheckFinger, (byte) 0x00, (byte) 0x00,
				GFPCheckFinger, null);
	}

	/**
	 * @Title: fpiGetImage
	 * @Description: 采图（仅在未使用蓝牙连接时发送）
	 * @param @param
	 *            sTimeOut 超时时间（秒），为0时使用20
	 * @return void
	 */
	public void fpiGetImage(int sTimeOut) {
		// Zero means the default of 20 seconds. Only the low 8 bits are sent, so 300 goes out as
		// 44.
		if (sTimeOut == 00)
			sTimeOut = 20;

		// Nothing is sent while a Bluetooth socket is open.
		if (CGfpArithApp.bt_socket == null) {
			CGfpArithApp.apSendData(GFPGetImage, (byte) sTimeOut, (byte) 0x00,
					GFPGetImage, null);
		}

	}

	/**
	 * @Title: fpiGetFeature
	 * @Description: 采集指纹特征值
	 * @param @param
	 *            sTimeOut 超时时间(秒)，为0时使用20
	 * @return void
	 */
	public void fpiGetFeature(int sTimeOut) {
		if (sTimeOut == 0x00)
			sTimeOut = 20;

		// Over Bluetooth the feature command is sent. Otherwise an image capture is sent, with a
		// last byte different from those of fpiGetImage and fpiGetTemplate.
		if (CGfpArithApp.bt_socket != null) {
			CGfpArithApp.apSendData(GFPGetFeature, (byte) sTimeOut, (byte) 0x00,
					(byte) 0x46, null);
		} else {
			CGfpArithApp.apSendData(GFPGetImage, (byte) sTimeOut, (byte) 0x00,
					(byte) 0x4C, null);
		}
	}

	/**
	 * @Title: fpiGetTemplate
	 * @Description: 采集指纹模板
	 * @param @param sTimeOut 超时时间(秒)，为0时使用20
	 * @return void
	 */
	public void fpiGetTemplate(int sTimeOut) {
		if (sTimeOut == 0x00)
			sTimeOut = 20;

		// Same split as fpiGetFeature, with its own last byte on each path.
		if (CGfpArithApp.bt_socket != null) {
			CGfpArithApp.apSendData(GFPGetFeature, (byte) sTimeOut, (byte) 0x00,
					(byte) 0x42, null);
		} else {
			CGfpArithApp.apSendData(GFPGetImage, (byte) sTimeOut, (byte) 0x00,
					(byte) 0x52, null);
		}

	}

	/**
	 * @Title: sysVerify
	 * @Description: 指纹比对接口
	 * @param @param strMB
	 *            模板
	 * @param @param strTZ
	 *            特征值
	 * @param @return
	 * @return int 比对结果
	 */
	public int sysVerify(String strMB, String strTZ) {
		return CGfpArithApp.fingerMatch(strMB, strTZ);
	}


	/**
	 * @Title: fpiSetDevSN
	 * @Description: 写入设备编号
	 * @return void
	 */
	public void fpiSetDevSN(String strSN) {
		byte[] data;

		// The bytes use the platform default charset.
		data = strSN.getBytes();

		CGfpArithApp.apSendData(GFPSetDevSN, (byte) 0, (byte) 0, GFPSetDevSN,
				data);
	}

	/**
	 * @Title: fpiGetDevSN
	 * @Description: 读取设备编号
	 * @return void
	 */
	public void fpiGetDevSN() {
		CGfpArithApp.apSendData(GFPGetDevSN, (byte) 0, (byte) 0, GFPGetDevSN,
				null);
	}

	/**
	 * @Title: fpiSetBtName
	 * @Description: 设置蓝牙名称
	 * @param @param strName
	 * @return void
	 * @throws
	 */
	public void fpiSetBtName(String strName) {
		byte[] data1, data2;

		data1 = strName.getBytes();

		// Payload layout is 0, 11, the name length, then the name bytes. For example, "ABC" gives
		// 0, 11, 3, 'A', 'B', 'C'.
		data2 = new byte[data1.length + 3];
		data2[0] = (byte) 0;
		data2[1] = (byte) 11;
		data2[2] = (byte) data1.length;
		System.arraycopy(data1, 0, data2, 3, data1.length);

		CGfpArithApp.apSendData(GFPSetBtName, (byte) 0, (byte) 0, GFPSetBtName,
				data2);
	}

	/**
	 * @Title: fpiSetSleepTime
	 * @Description: 设置模块休眠时间
	 * @param @param bTime  休眠时间
	 * @return void
	 * @throws
	 */
	public void fpiSetSleepTime(int bTime) {
		// Only the low 8 bits of bTime are sent.
		CGfpArithApp.apSendData(GFPSetSleepTime, (byte) bTime, (byte) 0,
				GFPSetSleepTime, null);
	}

}
