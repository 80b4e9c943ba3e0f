/*
 * Drives a fingerprint reader over Bluetooth SPP and wraps a template/matching library. gfpOpenBT
 * must run before gfpConnectBT, which connects and starts a reader thread. apSendData builds and
 * writes one command frame. The reader thread forwards each chunk it reads to the Handler as
 * MSG_DATA, and failures go out as MSG_ERROR. The caller thread and the reader thread share
 * bt_socket, bRun and lastCmd.
 */
package com.zenvozo.verify;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 指纹仪通讯与算法：蓝牙（SPP）连接、命令帧发送、模板合成与比对。
 * 结果通过构造时传入的 Handler 返回：what = MSG_DATA 时 obj 为收到的字节（byte[]），
 * what = MSG_ERROR 时 obj 为错误说明（String）；arg1 为最近发送的命令字。
 */
public class GfpAlgorithmApp {
	public static final int MSG_DATA = 0;
	public static final int MSG_ERROR = -1;

	// 标准串口（SPP）服务 UUID
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	// 命令帧：起始 0xAA，cmd p1 p2，数据长度（2 字节，高位在前），数据，tail，校验（cmd 到 tail 的异或），结束 0x55
	private static final byte FRAME_HEAD = (byte) 0xAA;
	private static final byte FRAME_END = (byte) 0x55;
	// 比对安全等级
	private static final int SEC_LEVEL = 3;

	/** SDK 授权标志：授权无法取得，始终为 false */
	public boolean bAuthFlag = false;
	public BluetoothAdapter _btAdapter;
	public BluetoothSocket bt_socket;
	/** 已发出命令、正在等待设备应答 */
	public boolean bRun = false;
	public UartInterface uartInterface;

	private Context mContext;
	private Handler mHandler;
	private GfpVerifyWell verifyWell;
	/**
	 * Command byte as 0..255, used as arg1 of every message; 0 before any command is sent.
	 */
	private int lastCmd;

	/**
	 * USB 附件串口的状态。
	 */
	public static class UartInterface {
		public boolean accessory_attached = false;
	}

	public GfpAlgorithmApp(Context context, Handler fpHandler) {
		mContext = context;
		mHandler = fpHandler;
		uartInterface = new UartInterface();
	}

	/** 打开蓝牙适配器 */
	public boolean gfpOpenBT() {
		_btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (_btAdapter == null) {
			return false;
		}
		try {
			// enable() is only requested when the adapter is off, and its return value is passed
			// back as is.
			return _btAdapter.isEnabled() || _btAdapter.enable();
		} catch (SecurityException e) {
			sendError("没有蓝牙权限");
			return false;
		}
	}

	/** 断开连接并释放蓝牙适配器 */
	public void gfpCloseBT() {
		gfpDisconnectBT();
		_btAdapter = null;
	}

	/**
	 * 连接蓝牙指纹仪
	 *
	 * @return 0 成功，-1 失败
	 */
	public int gfpConnectBT(String addr) {
		if (_btAdapter == null) {
			sendError("蓝牙未打开");
			return -1;
		}
		BluetoothSocket socket = null;
		try {
			BluetoothDevice device = _btAdapter.getRemoteDevice(addr);
			socket = DeviceDependency.shouldUseSecure()
					? device.createRfcommSocketToServiceRecord(SPP_UUID)
					: device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
			// An ongoing discovery scan slows RFCOMM connects, so it is cancelled first.
			_btAdapter.cancelDiscovery();
			socket.connect();
			bt_socket = socket;
			startReader(socket);
			return 0;
		} catch (Exception e) {
			// Only closes a socket that never became bt_socket; once assigned, gfpDisconnectBT
			// owns closing it.
			if (socket != null && socket != bt_socket) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
			sendError("蓝牙连接失败");
			return -1;
		}
	}

	/** 断开蓝牙连接 */
	public void gfpDisconnectBT() {
		BluetoothSocket socket = bt_socket;
		// Cleared before closing so the reader thread sees it is no longer current and reports no
		// disconnect error.
		bt_socket = null;
		bRun = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** 关闭全部连接 */
	public void gfpExit() {
		gfpDisconnectBT();
		uartInterface.accessory_attached = false;
	}

	/** 界面恢复时重新检查 USB 附件 */
	public void gfpOnResume() {
		UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
		UsbAccessory[] accessories = manager == null ? null : manager.getAccessoryList();
		// True when at least one accessory is listed; a missing UsbManager or null list counts as
		// none.
		uartInterface.accessory_attached = accessories != null && accessories.length > 0;
	}

	/** 三次特征合成模板，失败返回 null */
	public String sysGetTemplate(String strFPFeature1, String strFPFeature2, String strFPFeature3) {
		try {
			// Catching Throwable also covers link errors raised when the native library cannot
			// load.
			return getVerifyWell().FPGetTemplate(strFPFeature1, strFPFeature2, strFPFeature3);
		} catch (Throwable e) {
			// 算法库（本地库）不可用
			return null;
		}
	}

	/** 模板与特征比对，算法库不可用时返回 -1 */
	public int fingerMatch(String strMB, String strTZ) {
		try {
			return getVerifyWell().FPMatch(strMB, strTZ, SEC_LEVEL);
		} catch (Throwable e) {
			return -1;
		}
	}

	/** 向设备发送一条命令帧，应答由读线程交给 Handler */
	public void apSendData(byte cmd, byte p1, byte p2, byte tail, byte[] data) {
		BluetoothSocket socket = bt_socket;
		if (socket == null) {
			sendError("设备未连接");
			return;
		}
		int len = data == null ? 0 : data.length;
		// Frame is 9 fixed bytes plus data, e.g. 2 data bytes gives 11 bytes with the checksum at
		// index 9.
		byte[] frame = new byte[len + 9];
		frame[0] = FRAME_HEAD;
		frame[1] = cmd;
		frame[2] = p1;
		frame[3] = p2;
		// Length is written high byte first, e.g. 300 becomes 0x01, 0x2C.
		frame[4] = (byte) (len >> 8);
		frame[5] = (byte) len;
		if (len > 0) {
			System.arraycopy(data, 0, frame, 6, len);
		}
		frame[6 + len] = tail;
		byte check = 0;
		// XOR runs from cmd at index 1 through tail at 6 + len, skipping the head byte.
		for (int i = 1; i <= 6 + len; i++) {
			check ^= frame[i];
		}
		frame[7 + len] = check;
		frame[8 + len] = FRAME_END;
		try {
			// Set before writing so an immediate reply or a send error is already tagged with this
			// command.
			lastCmd = cmd & 0xFF;
			bRun = true;
			OutputStream out = socket.getOutputStream();
			out.write(frame);
			out.flush();
		} catch (IOException e) {
			bRun = false;
			sendError("发送命令失败");
		}
	}

	private GfpVerifyWell getVerifyWell() {
		if (verifyWell == null) {
			verifyWell = new GfpVerifyWell();
		}
		return verifyWell;
	}

	/** 读线程：收到的数据原样交给 Handler，连接断开时结束 */
	private void startReader(final BluetoothSocket socket) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buf = new byte[1024];
				try {
					InputStream in = socket.getInputStream();
					int n;
					// Loop ends on end of stream (-1) or a zero read; chunks are passed as read,
					// so one message may hold part of a frame or several frames.
					while ((n = in.read(buf)) > 0) {
						byte[] got = new byte[n];
						System.arraycopy(buf, 0, got, 0, n);
						// Any received bytes count as the reply to the pending command.
						bRun = false;
						mHandler.obtainMessage(MSG_DATA, lastCmd, 0, got).sendToTarget();
					}
				} catch (IOException e) {
				}
				// 不是本端主动断开时，报告连接中断
				if (bt_socket == socket) {
					gfpDisconnectBT();
					sendError("蓝牙连接已断开");
				}
			}
		}).start();
	}

	private void sendError(String text) {
		// Without a Handler, errors are dropped.
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(MSG_ERROR, lastCmd, 0, text);
			msg.sendToTarget();
		}
	}
}
