/*
 * Drives a USB device found by fixed vendor and product IDs, over one of two transports picked by
 * product ID. One is bulk-only mass storage, where each frame sits between a command block wrapper
 * and a status wrapper; the other is a HID-class interface read in 64-byte packets. Each public
 * request calls FindUSBdevice to enumerate devices, choose the transport, claim the interface and
 * record its endpoints. It then runs one command through MSC_DataTransferHandle or
 * HID_DataTransferHandle and ends with closeDevice. Both handlers write a request frame into the
 * shared dealdata buffer and then overwrite it with the reply, so calls must not interleave on one
 * instance.
 */
package usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance holds at most one open connection; its fields carry the device, connection,
 * endpoints and transport type from FindUSBdevice to the handlers, and closeDevice clears the
 * device and connection.
 */
public class WellcomApi {

	private static final String WELLCOMTAG = "wellcomUSBActivity";
	/**
	 * Command codes select a branch in both handlers; CMD_DETECTDEVICE and CMD_GETDEVICEINFO share
	 * a branch, and any other value makes a handler return "0".
	 */
	private static final int CMD_DETECTDEVICE = 1;
	private static final int CMD_GETDEVICEINFO = 2;
	private static final int CMD_GETFINGERTZ = 3;
	private static final int CMD_GETFINGERMB = 4;
	private static final int CMD_GETFINGERIMG = 5;
	private static final int CMD_UPLOADIMG = 6;
	/**
	 * Transport values stored in FPCTYPE; findusbnterface reads FPCTYPE to pick the interface
	 * class, and the MSC upload compares it with sharedata.DeviceType.
	 */
	private static final int MSC = 1;
	private static final int HID = 2;
	/**
	 * Action string of the PendingIntent passed to requestPermission, also used as one of the
	 * filters under which mUsbReceiver is registered.
	 */
	private static final String ACTION_USB_PERMISSION = "wellcom.usb.activity.USB_PERMISSION";
	/**
	 * Shared request/reply buffer: a handler writes the outgoing frame at its start and then
	 * overwrites it with the reply, so its contents hold only until the next command. Its length
	 * also bounds the HID packet count and the payload length checks.
	 */
	private byte dealdata[] = new byte[30500];
	/**
	 * Length of the last reply read from bytes 1–2; the HID branches store that field plus 5,
	 * while the MSC branches store the raw field.
	 */
	public int RcvLen;
	private UsbInterface intf;
	private UsbEndpoint mEndpointIn, mEndpointOut;
	private UsbDevice mDevice;
	private UsbDeviceConnection mDeviceConnection;
	private UsbManager mManager;
	private Context context;
	/**
	 * IDs matched by FindUSBdevice; the matching product ID decides whether FPCTYPE becomes MSC or
	 * HID.
	 */
	private int FPCVID = 0x2796, MSCPID = 0x8195, HIDPID = 0x0201;
	private int FPCTYPE = HID;
	/**
	 * Tag written into each command block wrapper; only its low byte is sent. It grows by one
	 * after every wrapper/status exchange, so by two per MSC command, and closeDevice does not
	 * reset it.
	 */
	private int gCBWTAG = 0;
	/**
	 * Holds the hex string from the last successful feature or template read.
	 */
	String strRet = "0";
	/**
	 * Prevents registering mUsbReceiver twice and unregistering it when it was never registered.
	 */
	private boolean mReceiverRegistered = false;

	/**
	 * Leaves context null, and FindUSBdevice calls context.getSystemService, so reaching the
	 * device needs the Context constructor.
	 */
	public WellcomApi() {
	}

	public WellcomApi(Context activity) {
		this.context = activity;
	}

	/**
	 * Opens and at once closes the device: returns 1 when a matching device's interface could be
	 * claimed, 0 otherwise.
	 */
	public int GetUSBStatus() {
		int iret = FindUSBdevice();
		closeDevice();
		return iret;
	}

	/**
	 * Releases the interface before closing the connection. Leaves the device alone when no
	 * connection is open. The endpoints are kept and get overwritten on the next open.
	 */
	public void closeDevice() {

		// The receiver is dropped first so broadcasts stop reaching this object; clearing the flag
		// lets the next FindUSBdevice call register it again.
		if (mReceiverRegistered) {
			context.unregisterReceiver(mUsbReceiver);
			mReceiverRegistered = false;
		}
		if (mDeviceConnection != null) {

			mDeviceConnection.releaseInterface(intf);
			intf = null;
			mDeviceConnection.close();
			mDevice = null;
			mDeviceConnection = null;
		}
	}

	/**
	 * Runs the device-info command. Returns the reply string, or "0" when no device opens or the
	 * reply fails its checks. If the transfer is interrupted it returns null, because strData
	 * keeps its initial value.
	 */
	public String GetVersion() {

		int ret = -1;
		String strData = null;

		ret = FindUSBdevice();
		if (ret == 1) {

			try {
				if (FPCTYPE == MSC)
				{
					strData = MSC_DataTransferHandle(CMD_DETECTDEVICE, 15);
				} else {
					strData = HID_DataTransferHandle(CMD_DETECTDEVICE, 15);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Closing in both branches releases the claimed interface and the receiver before the
			// method returns.
			closeDevice();
			return strData;

		} else {
			closeDevice();
			return "0";
		}
	}

	/**
	 * Same flow as GetVersion with the feature command, so success yields the payload as a hex
	 * string from HexToString.
	 */
	public String GetFeature() {

		int ret = -1;
		String strData = null;

		ret = FindUSBdevice();
		if (ret == 1) {

			try {
				if (FPCTYPE == MSC)
				{
					strData = MSC_DataTransferHandle(CMD_GETFINGERTZ, 15);
				} else {
					strData = HID_DataTransferHandle(CMD_GETFINGERTZ, 15);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			closeDevice();
			return strData;

		} else {
			closeDevice();
			return "0";
		}
	}

	/**
	 * Same flow as GetFeature with the template command; the reply is decoded the same way.
	 */
	public String GetTemplate() {

		int ret = -1;
		String strData = null;

		ret = FindUSBdevice();
		if (ret == 1) {

			try {
				if (FPCTYPE == MSC)
				{
					strData = MSC_DataTransferHandle(CMD_GETFINGERMB, 15);
				} else {
					strData = HID_DataTransferHandle(CMD_GETFINGERMB, 15);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			closeDevice();
			return strData;

		} else {
			closeDevice();
			return "0";
		}
	}

	/**
	 * Returns "900" when FindUSBdevice opens nothing, otherwise whatever the capture-then-upload
	 * sequence in getImage returns.
	 */
	public String GetImage()
	{
		String StrRet = "0";
		int iret = FindUSBdevice();

		if (iret == 0)
			StrRet = "900";
		else if (iret == 1)
			StrRet = getImage();

		return StrRet;
	}

	/**
	 * Sends the capture command, then the upload command only if capture did not return "0"; the
	 * upload reply replaces the capture result. closeDevice runs after the catch, so it runs even
	 * when a transfer is interrupted.
	 */
	private String getImage()
	{
		String StrRet = "0";

		try {
			if (FPCTYPE == MSC)
			{
				StrRet = MSC_DataTransferHandle(CMD_GETFINGERIMG, 15);
			} else {
				StrRet = HID_DataTransferHandle(CMD_GETFINGERIMG, 15);
			}

			// A capture result of "0" skips the upload; "1" or any other string triggers it.
			if (!StrRet.equals("0")) {
				if (FPCTYPE == MSC)
				{
					StrRet = MSC_DataTransferHandle(CMD_UPLOADIMG, 15);
				} else {
					StrRet = HID_DataTransferHandle(CMD_UPLOADIMG, 15);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		closeDevice();
		return StrRet;
	}

	/**
	 * Scans attached devices in map order and opens the first usable match. Returns 1 once the
	 * interface is claimed and the endpoints are read. Returns 0 when open or claim fails, when no
	 * device matches, or when UsbManager is unavailable. A matching device without an interface of
	 * the expected class is skipped and the scan goes on.
	 */
	public int FindUSBdevice()
	{
		boolean ret = false;
		Log.i(WELLCOMTAG, "start getSystemService");

		mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if (mManager != null) {
			HashMap<String, UsbDevice> deviceList = mManager.getDeviceList();
			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

			// Built once before the loop and reused for each permission request.
			PendingIntent mPermissionIntent = PendingIntent.getBroadcast(
					context, 0, new Intent(ACTION_USB_PERMISSION), 0);
			while (deviceIterator.hasNext()) {
				UsbDevice device = deviceIterator.next();
				if (((device.getVendorId() == FPCVID) && ((device
						.getProductId() == MSCPID)))
						|| ((device.getVendorId() == FPCVID) && ((device
								.getProductId() == HIDPID)))) {
					mDevice = device;
					Log.i(WELLCOMTAG, "找到设备");
				} else {
					continue;
				}

				// FPCTYPE must be set before findusbnterface runs, because that method picks the
				// interface class from it.
				if (((device.getVendorId() == FPCVID) && ((device
						.getProductId() == MSCPID))))
				{
					FPCTYPE = MSC;
				} else {
					FPCTYPE = HID;
				}

				// Registers for the permission action and for detach events once per open cycle;
				// closeDevice unregisters and clears the flag.
				if (!mReceiverRegistered) {
					IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
					context.registerReceiver(mUsbReceiver, filter);
					context.registerReceiver(mUsbReceiver, new IntentFilter(
							UsbManager.ACTION_USB_DEVICE_DETACHED));
					mReceiverRegistered = true;
				}
				mManager.requestPermission(device, mPermissionIntent);

				intf = findusbnterface(mDevice);

				if (intf != null) {
					Log.i(WELLCOMTAG, "findusbnterface ok");
					// On success setusbInterface stores mDevice and mDeviceConnection, and
					// getusbInterface then fills the endpoints every transfer uses.
					ret = setusbInterface(mDevice, intf);
					if (ret) {
						getusbInterface(intf);
						Log.i(WELLCOMTAG, "setusbInterface ok ");
						return 1;
					} else {
						Log.i(WELLCOMTAG, "setusbInterface failed");
						return 0;
					}
				}
			}
		} else {
			Log.i(WELLCOMTAG, "getSystemService failed ");
			return 0;
		}
		return 0;
	}

	/**
	 * Handles attach broadcasts by finding and claiming the interface of the attached device, and
	 * detach broadcasts by checking the stored mDevice before passing nulls to setusbInterface,
	 * which opens nothing and returns false.
	 */
	BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {

				UsbDevice device = (UsbDevice) intent
						.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				UsbInterface intf = findusbnterface(device);
				if (intf != null) {
					setusbInterface(device, intf);
				}
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				UsbDevice device = (UsbDevice) intent
						.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				String deviceName = device.getDeviceName();

				if (mDevice != null) {
					if (mDevice.equals(deviceName)) {
						setusbInterface(null, null);
					}
				}
			}
		}
	};

	/**
	 * Runs one command over the HID interface. It sends the request frame as a single 64-byte OUT
	 * transfer, then polls for the first 64-byte reply packet up to overtime times with a
	 * one-second wait each. It reads the remaining packets into dealdata and decodes the reply.
	 * Returns "0" on timeout, a short follow-up packet, a length too big for dealdata, a wrong
	 * leading byte or a nonzero status byte.
	 */
	private String HID_DataTransferHandle(int Command, int overtime)
			throws InterruptedException {
		int irelen = 0;
		byte[] data;
		int timeout = overtime;
		int i, pcnt = 0, total_lebgth = 0;
		switch (Command) {
		case CMD_DETECTDEVICE:
		case CMD_GETDEVICEINFO: {
			Log.i(WELLCOMTAG, "start get device info");
			int dlen = 0;
			// Only this branch starts from a freshly zeroed buffer; the other branches overwrite
			// just the leading bytes of whatever the previous reply left.
			this.dealdata = new byte[30500];
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = (byte) (0);
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 1;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 5;
			this.dealdata[dlen++] = 3;
			// The frame fits one 64-byte packet, so the bytes after it in dealdata go out as
			// padding.
			if (dlen < 64) {
				this.DataTransfer((byte) 0, this.dealdata, timeout, 64);
			} else {
				pcnt = dlen / 64;
				pcnt = pcnt + 1;
				for (i = 0; i < pcnt; i++) {
					data = new byte[64];
					System.arraycopy(this.dealdata, i * 64, data, 0, 64);
					this.DataTransfer((byte) 0, data, timeout, 64);
				}
			}
			total_lebgth = 64;
			// Each pass waits up to one second for the first packet. A failed or short read costs
			// one unit of timeout, and reaching zero leaves timeout at 0, so the block below is
			// skipped and "0" is returned.
			for (;;) {
				data = new byte[64];
				irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
				if (irelen == 64) {
					RcvLen = data[1];
					RcvLen = RcvLen << 8;
					RcvLen = RcvLen + data[2];
					RcvLen = RcvLen + 1 + 4;
					total_lebgth = RcvLen;
					if ((total_lebgth % 64) == 0) {
						pcnt = (total_lebgth) / 64;
					} else {
						pcnt = (total_lebgth) / 64 + 1;
					}
					pcnt = pcnt - 1;
					// This branch also rejects a total under 2; the size check matches the one
					// explained in the feature branch.
					if (total_lebgth < 2 || (pcnt + 1) * 64 > this.dealdata.length) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, 0, 64);
					break;
				}
				timeout--;
				if (timeout <= 0)
					break;

			}

			if (timeout > 0) {
				for (i = 0; i < pcnt; i++) {

					irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
					if (irelen != 64) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, (i + 1) * 64, 64);
				}
				if (this.dealdata[0] != 2)
					return "0";
				if (this.dealdata[3] == 0) {
					// Copies from offset 6 up to total_lebgth - 2 into a buffer of total_lebgth -
					// 2 bytes; its unfilled tail stays zero and becomes part of the String.
					data = new byte[total_lebgth - 2];
					int j = 0;
					for (i = 6; i < total_lebgth - 2; i++) {
						data[j++] = this.dealdata[i];
					}
					String device_infor = new String(data);
					return device_infor;
				}
			}
			return "0";
		}
		case CMD_GETFINGERTZ: {
			Log.i(WELLCOMTAG, "Start get fingerfeature");
			int dlen = 0;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 0x12;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0x16;
			this.dealdata[dlen++] = 3;
			if (dlen < 64) {
				this.DataTransfer((byte) 0, this.dealdata, timeout, 64);
			} else {
				pcnt = dlen / 64;
				pcnt = pcnt + 1;
				for (i = 0; i < pcnt; i++) {
					data = new byte[64];
					System.arraycopy(this.dealdata, i * 64, data, 0, 64);
					this.DataTransfer((byte) 0, data, timeout, 64);
				}
			}

			total_lebgth = 64;
			for (;;) {
				data = new byte[64];
				irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
				if (irelen == 64) {
					// Bytes 1–2 hold a big-endian length; adding 5 gives the full reply size. For
					// example, 0x01 0x04 gives 260 + 5 = 265 bytes. That needs 5 packets of 64,
					// the last partly filled, so pcnt ends as 4 more packets after this one.
					RcvLen = data[1] & 0xff;
					RcvLen = RcvLen << 8;
					RcvLen = RcvLen + (data[2] & 0xff);
					RcvLen = RcvLen + 1 + 4;
					total_lebgth = RcvLen;
					if ((total_lebgth % 64) == 0) {
						pcnt = (total_lebgth) / 64;
					} else {
						pcnt = (total_lebgth) / 64 + 1;
					}
					pcnt = pcnt - 1;
					// Rejects a length whose packets would not fit in dealdata: 30500 bytes hold
					// 476 full packets, so the largest accepted reply spans 30464 bytes.
					if ((pcnt + 1) * 64 > this.dealdata.length) {
						return "0";
					}
					// The first packet is stored at offset 0 only after the size check; follow-up
					// packets land at 64-byte steps after it.
					System.arraycopy(data, 0, this.dealdata, 0, 64);
					break;
				}

				timeout--;
				if (timeout <= 0)
					break;

			}

			if (timeout > 0) {
				// Each follow-up packet gets one one-second wait, and any short read aborts the
				// command.
				for (i = 0; i < pcnt; i++) {

					irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
					// Only this branch pauses 100 ms after each follow-up read.
					Thread.sleep(100);
					if (irelen != 64) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, (i + 1) * 64, 64);
				}
				// A reply counts as a success only when byte 0 is 2 and byte 3 is 0.
				if (this.dealdata[0] != 2)
					return "0";
				if (this.dealdata[3] == 0) {
					int FeatureLength = 0;
					// Bytes 5–6 give the payload length big-endian, and the payload starts at
					// offset 7. For 0x01 0x00 that is 256 bytes, which HexToString turns into 512
					// characters.
					FeatureLength = this.dealdata[5] & 0xff;
					FeatureLength = FeatureLength << 8;
					FeatureLength += this.dealdata[6] & 0xff;
					if (FeatureLength > this.dealdata.length - 7)
						return "0";
					// Only FeatureLength bytes are copied and encoded, so the extra byte at the
					// end stays zero and unused.
					data = new byte[FeatureLength + 1];
					System.arraycopy(this.dealdata, 7, data, 0, FeatureLength);
					String str = this.HexToString(data, FeatureLength);
					strRet = str;
					return str;
				}
			}
			return "0";
		}
		case CMD_GETFINGERMB: {
			Log.i(WELLCOMTAG, "Start get fingerTemplate");
			int dlen = 0;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 0x10;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0x14;
			this.dealdata[dlen++] = 3;
			if (dlen < 64) {
				this.DataTransfer((byte) 0, this.dealdata, timeout, 64);
			} else {
				pcnt = dlen / 64;
				pcnt = pcnt + 1;
				for (i = 0; i < pcnt; i++) {
					data = new byte[64];
					System.arraycopy(this.dealdata, i * 64, data, 0, 64);
					this.DataTransfer((byte) 0, data, timeout, 64);
				}
			}

			total_lebgth = 64;
			for (;;) {
				data = new byte[64];
				irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
				if (irelen == 64) {
					RcvLen = data[1] & 0xff;
					RcvLen = RcvLen << 8;
					RcvLen = RcvLen + (data[2] & 0xff);
					RcvLen = RcvLen + 1 + 4;
					total_lebgth = RcvLen;

					if ((total_lebgth % 64) == 0) {
						pcnt = (total_lebgth) / 64;
					} else {
						pcnt = (total_lebgth) / 64 + 1;
					}
					pcnt = pcnt - 1;
					if ((pcnt + 1) * 64 > this.dealdata.length) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, 0, 64);

					break;
				}
				timeout--;
				if (timeout <= 0)
					break;

			}

			if (timeout > 0) {
				for (i = 0; i < pcnt; i++) {

					irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
					if (irelen != 64) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, (i + 1) * 64, 64);

				}

				if (this.dealdata[0] != 2)
					return "0";

				if (this.dealdata[3] == 0) {
					int FeatureLength = 0;
					FeatureLength = this.dealdata[5] & 0xff;
					FeatureLength = FeatureLength << 8;
					FeatureLength += this.dealdata[6] & 0xff;
					if (FeatureLength > this.dealdata.length - 7)
						return "0";
					data = new byte[FeatureLength + 1];
					System.arraycopy(this.dealdata, 7, data, 0, FeatureLength);
					String str = this.HexToString(data, FeatureLength);
					strRet = str;
					return str;
				}
			}
			return "0";
		}
		case CMD_GETFINGERIMG: {
			Log.i(WELLCOMTAG, "Start get image");
			int dlen = 0;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 64;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 68;
			this.dealdata[dlen++] = 3;
			if (dlen < 64) {
				this.DataTransfer((byte) 0, this.dealdata, timeout, 64);
			} else {
				pcnt = dlen / 64;
				pcnt = pcnt + 1;
				for (i = 0; i < pcnt; i++) {
					data = new byte[64];
					System.arraycopy(this.dealdata, i * 64, data, 0, 64);
					this.DataTransfer((byte) 0, data, timeout, 64);
				}
			}

			total_lebgth = 64;

			for (;;) {

				data = new byte[64];
				irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
				if (irelen == 64) {

					RcvLen = data[1] & 0xff;
					RcvLen = RcvLen << 8;
					RcvLen = RcvLen + (data[2] & 0xff);
					RcvLen = RcvLen + 1 + 4;
					total_lebgth = RcvLen;

					if ((total_lebgth % 64) == 0) {
						pcnt = (total_lebgth) / 64;
					} else {
						pcnt = (total_lebgth) / 64 + 1;
					}

					pcnt = pcnt - 1;
					if ((pcnt + 1) * 64 > this.dealdata.length) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, 0, 64);
					break;
				}

				timeout--;
				if (timeout <= 0)
					break;

			}

			if (timeout > 0) {
				for (i = 0; i < pcnt; i++) {

					irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
					if (irelen != 64) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, (i + 1) * 64, 64);

				}

				if (this.dealdata[0] != 2)
					return "0";
				// The capture reply carries no payload, so success is reported as "1", the value
				// getImage checks before uploading.
				if (this.dealdata[3] == 0) {
					return "1";
				}
			}
			return "0";
		}
		case CMD_UPLOADIMG: {
			Log.i(WELLCOMTAG, "Start upload image");
			int dlen = 0;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 6;
			this.dealdata[dlen++] = 65;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 71;
			this.dealdata[dlen++] = 3;
			if (dlen < 64) {
				this.DataTransfer((byte) 0, this.dealdata, timeout, 64);
			} else {
				pcnt = dlen / 64;
				pcnt = pcnt + 1;
				for (i = 0; i < pcnt; i++) {
					data = new byte[64];
					System.arraycopy(this.dealdata, i * 64, data, 0, 64);
					this.DataTransfer((byte) 0, data, timeout, 64);
				}
			}
			total_lebgth = 64;

			for (;;) {
				data = new byte[64];
				irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
				if (irelen == 64) {
					RcvLen = data[1] & 0xff;
					RcvLen = RcvLen << 8;
					RcvLen = RcvLen + (data[2] & 0xff);
					RcvLen = RcvLen + 1 + 4;
					total_lebgth = RcvLen;

					if ((total_lebgth % 64) == 0) {
						pcnt = (total_lebgth) / 64;
					} else {
						pcnt = (total_lebgth) / 64 + 1;
					}
					pcnt = pcnt - 1;
					if ((pcnt + 1) * 64 > this.dealdata.length) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, 0, 64);
					break;
				}
				timeout--;
				if (timeout <= 0)
					break;

			}
			if (timeout > 0) {
				for (i = 0; i < pcnt; i++) {
					irelen = this.DataTransfer((byte) 0x80, data, 1, 64);
					if (irelen != 64) {
						return "0";
					}
					System.arraycopy(data, 0, this.dealdata, (i + 1) * 64, 64);
				}

				if (this.dealdata[0] != 2)
					return "0";

				if (this.dealdata[3] == 0) {
					int k = 0;
					// Records a 152-wide, 200-high image and copies reply bytes from offset 7 up
					// to 30400 into sharedata.ImgData.
					sharedata.height = 200;
					sharedata.width = 152;
					for (i = 7; i < 30400; i++) {
						sharedata.ImgData[k++] = this.dealdata[i];
					}
					return "upload fingerimage ok";
				}
			}
			return "0";
		}
		default:
			return "0";
		}
	}

	/**
	 * Runs one command over the bulk-only mass-storage interface as two exchanges. The first sends
	 * a wrapper announcing an OUT transfer, then the request frame, then reads a status wrapper.
	 * The second sends a wrapper announcing an IN transfer of a fixed expected length, reads the
	 * reply, then reads another status wrapper. A reply is accepted only when its length field
	 * plus 5 equals that expected length, byte 0 is 2 and byte 3 is 0.
	 */
	private String MSC_DataTransferHandle(int Command, int overtime)
			throws InterruptedException {
		int Datalen = 0;
		byte[] data;
		int timeout = overtime;
		int i, j;
		switch (Command) {
		case CMD_DETECTDEVICE:
		case CMD_GETDEVICEINFO: {
			Log.i(WELLCOMTAG, "start get device info");
			int dlen = 0;
			Datalen = 9;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 1;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 5;
			this.dealdata[dlen++] = 3;
			// The wrapper announces exactly Datalen bytes, so the data transfer that follows must
			// use the same length.
			this.Sending_CBW((byte) 0x00, Datalen, gCBWTAG, timeout);
			this.DataTransfer((byte) 0x00, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			// The tag advances after each status wrapper, so the next wrapper carries a new value.
			gCBWTAG += 1;
			// The reply length is fixed per command: 71 here, 265 for feature and template, 11 for
			// capture and 30407 for the image upload.
			Datalen = 71;
			this.Sending_CBW((byte) 0x80, Datalen, gCBWTAG, timeout);
			// The IN data and status phases use a 15-second limit whatever overtime was; the
			// wrapper before them still used the caller's value.
			timeout = 15;
			this.DataTransfer((byte) 0x80, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Log.i(WELLCOMTAG, "End get device info");
			if (this.dealdata[0] != 2)
				return "0";
			RcvLen = this.dealdata[1];
			RcvLen = RcvLen << 8;
			RcvLen = RcvLen + this.dealdata[2];
			// For 71 expected bytes the length field must read 66.
			if ((RcvLen + 5) != Datalen) {
				return "0";
			}
			if (this.dealdata[3] == 0) {
				data = new byte[Datalen - 2];
				int k = 0;
				for (i = 6; i < Datalen - 2; i++) {
					data[k++] = this.dealdata[i];
				}
				String device_infor = new String(data);
				return device_infor;
			}
			return "0";

		}
		case CMD_GETFINGERTZ: {
			Log.i(WELLCOMTAG, "Start get fingerfeature");
			int dlen = 0;
			Datalen = 9;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 0x12;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0x16;
			this.dealdata[dlen++] = 3;
			this.Sending_CBW((byte) 0x00, Datalen, gCBWTAG, timeout);
			this.DataTransfer((byte) 0x00, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Datalen = 265;
			this.Sending_CBW((byte) 0x80, Datalen, gCBWTAG, timeout);
			timeout = 15;
			this.DataTransfer((byte) 0x80, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Log.i(WELLCOMTAG, "End get fingerfeature");

			if (this.dealdata[0] != 2)
				return "0";

			RcvLen = this.dealdata[1];
			RcvLen = RcvLen << 8;
			RcvLen = RcvLen + this.dealdata[2];

			// For 265 expected bytes the length field must read 260; the payload is then decoded
			// as in the HID feature branch.
			if ((RcvLen + 5) != Datalen) {
				return "0";
			}

			if (this.dealdata[3] == 0) {
				int FeatureLength = 0;
				FeatureLength = this.dealdata[5] & 0xff;
				FeatureLength = FeatureLength << 8;
				FeatureLength += this.dealdata[6] & 0xff;
				if (FeatureLength > this.dealdata.length - 7)
					return "0";
				data = new byte[FeatureLength + 1];
				System.arraycopy(this.dealdata, 7, data, 0, FeatureLength);
				String str = this.HexToString(data, FeatureLength);
				strRet = str;
				return str;
			}
			return "0";
		}
		case CMD_GETFINGERMB: {
			Log.i(WELLCOMTAG, "Start get fingerTemplate");
			int dlen = 0;
			Datalen = 9;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 0x10;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0x14;
			this.dealdata[dlen++] = 3;
			this.Sending_CBW((byte) 0x00, Datalen, gCBWTAG, timeout);
			this.DataTransfer((byte) 0x00, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Datalen = 265;
			this.Sending_CBW((byte) 0x80, Datalen, gCBWTAG, timeout);
			timeout = 15;
			this.DataTransfer((byte) 0x80, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Log.i(WELLCOMTAG, "End get fingerTemplate");
			if (this.dealdata[0] != 2)
				return "0";
			RcvLen = this.dealdata[1];
			RcvLen = RcvLen << 8;
			RcvLen = RcvLen + this.dealdata[2];
			if ((RcvLen + 5) != Datalen) {
				return "0";
			}

			if (this.dealdata[3] == 0) {
				int FeatureLength = 0;
				FeatureLength = this.dealdata[5] & 0xff;
				FeatureLength = FeatureLength << 8;
				FeatureLength += this.dealdata[6] & 0xff;
				if (FeatureLength > this.dealdata.length - 7)
					return "0";
				data = new byte[FeatureLength + 1];
				System.arraycopy(this.dealdata, 7, data, 0, FeatureLength);
				String str = this.HexToString(data, FeatureLength);
				strRet = str;
				return str;
			}
			return "0";
		}
		case CMD_GETFINGERIMG: {
			Log.i(WELLCOMTAG, "Start get image");
			int dlen = 0;
			Datalen = 9;
			this.dealdata[dlen++] = 2;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 4;
			this.dealdata[dlen++] = 64;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 0;
			this.dealdata[dlen++] = 68;
			this.dealdata[dlen++] = 3;
			this.Sending_CBW((byte) 0x00, Datalen, gCBWTAG, timeout);
			this.DataTransfer((byte) 0x00, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Datalen = 11;
			this.Sending_CBW((byte) 0x80, Datalen, gCBWTAG, timeout);
			this.DataTransfer((byte) 0x80, this.dealdata, timeout, Datalen);
			this.Geting_CSW(timeout);
			gCBWTAG += 1;
			Log.i(WELLCOMTAG, "End get image");
			if (this.dealdata[0] != 2)
				return "0";
			RcvLen = this.dealdata[1];
			RcvLen = RcvLen << 8;
			RcvLen = RcvLen + this.dealdata[2];
			if ((RcvLen + 5) != Datalen) {
				return "0";
			}
			if (this.dealdata[3] == 0) {
				return "1";
			}
			return "0";
		}
		case CMD_UPLOADIMG: {
			Log.i(WELLCOMTAG, "Start upload image");
			// The upload runs only when sharedata.DeviceType equals the transport FindUSBdevice
			// chose; otherwise "0" is returned without any transfer.
			if (sharedata.DeviceType == FPCTYPE) {
				int dlen = 0;
				Datalen = 11;
				this.dealdata[dlen++] = 2;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 6;
				this.dealdata[dlen++] = 65;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 0;
				this.dealdata[dlen++] = 71;
				this.dealdata[dlen++] = 3;
				this.Sending_CBW((byte) 0x00, Datalen, gCBWTAG, timeout);
				this.DataTransfer((byte) 0x00, this.dealdata, timeout, Datalen);
				this.Geting_CSW(timeout);
				gCBWTAG += 1;
				Datalen = 30407;
				this.Sending_CBW((byte) 0x80, Datalen, gCBWTAG, timeout);
				// image data arrives in 1024-byte chunks, then the remainder
				int x = Datalen / 1024;
				// 30407 bytes split into 29 full chunks of 1024 and a remainder of 711, read last.
				int y = Datalen % 1024;
				data = new byte[1024];
				for (i = 0; i < x; i++) {

					this.DataTransfer((byte) 0x80, data, timeout, 1024);
					for (j = 0; j < 1024; j++) {
						this.dealdata[i * 1024 + j] = data[j];
					}
				}

				// The remainder reuses the chunk buffer, and only its first y bytes are copied
				// into dealdata.
				this.DataTransfer((byte) 0x80, data, timeout, y);
				for (i = 0; i < y; i++) {
					this.dealdata[i + x * 1024] = data[i];
				}
				this.Geting_CSW(timeout);
				gCBWTAG += 1;
				Log.i(WELLCOMTAG, "End upload image");
				if (this.dealdata[0] != 2)
					return "0";

				RcvLen = this.dealdata[1];
				RcvLen = RcvLen << 8;
				// For the upload the length field must read 30402.
				RcvLen = RcvLen + (this.dealdata[2] & 0xff);
				if ((RcvLen + 5) != Datalen) {
					return "0";
				}

				if (this.dealdata[3] == 0) {
					int k = 0;
					sharedata.height = 200;
					sharedata.width = 152;
					for (i = 7; i < 30400; i++) {
						sharedata.ImgData[k++] = this.dealdata[i];
					}
					return "upload fingerimage ok";
				}
				return "0";
			}
			return "0";
		}

		default: {
			return "0";
		}
		}
	}

	// Builds and sends a 31-byte command block wrapper ("USBC" signature)
	private int Sending_CBW(byte Dir, int Dalylen, int sCBWTAG, int mstimeout)
	{
		// The layout follows the bulk-only mass-storage command block wrapper: 4-byte signature,
		// 4-byte tag, 4-byte transfer length, direction flag, LUN 0, command-block length 16, then
		// 16 command-block bytes, 31 in all.
		byte[] data = new byte[32];
		int dlen = 0;
		data[dlen++] = (byte) 85;
		data[dlen++] = (byte) 83;
		data[dlen++] = (byte) 66;
		data[dlen++] = (byte) (67);
		// Only the tag's low byte comes from sCBWTAG; the next three tag bytes are fixed.
		data[dlen++] = (byte) sCBWTAG;
		data[dlen++] = (byte) 83;
		data[dlen++] = (byte) 89;
		data[dlen++] = (byte) (90);
		// The transfer length is stored little-endian: 30407 (0x76C7) becomes C7 76 00 00.
		data[dlen++] = (byte) (Dalylen);
		data[dlen++] = (byte) (Dalylen >> 8);
		data[dlen++] = (byte) (Dalylen >> 16);
		data[dlen++] = (byte) (Dalylen >> 24);
		// 0x80 marks a device-to-host transfer and 0x00 host-to-device, matching the direction the
		// caller transfers next.
		data[dlen++] = (byte) Dir;
		data[dlen++] = (byte) (0);
		data[dlen++] = (byte) 16;
		data[dlen++] = (byte) 8;
		data[dlen++] = (byte) 87;
		data[dlen++] = (byte) 69;
		data[dlen++] = (byte) 76;
		data[dlen++] = (byte) 76;
		data[dlen++] = (byte) 67;
		data[dlen++] = (byte) 79;
		data[dlen++] = (byte) 77;
		data[dlen++] = (byte) (170);
		data[dlen++] = (byte) (85);
		data[dlen++] = (byte) (170);
		data[dlen++] = (byte) (85);
		data[dlen++] = (byte) (170);
		data[dlen++] = (byte) (85);
		data[dlen++] = (byte) (170);
		data[dlen++] = (byte) 85;
		// The array has 32 bytes but only the first 31 are sent; the timeout arrives in seconds
		// and is converted to milliseconds.
		mDeviceConnection.bulkTransfer(mEndpointOut, data, 31, mstimeout * 1000);
		return sCBWTAG;

	}

	private int Geting_CSW(int mstimeout)
	{
		byte[] data = new byte[13];
		// Reads the 13-byte status wrapper that closes each exchange, consuming it before the next
		// wrapper is sent; no caller uses the returned value.
		mDeviceConnection.bulkTransfer(mEndpointIn, data, 13, mstimeout * 1000);
		return data[3] + data[4] << data[5] + 8 << data[6] + 16 << 24;
	}

	/**
	 * Sends through the OUT endpoint when dir is 0x00 and reads through the IN endpoint for any
	 * other value. Returns bulkTransfer's result, a byte count or a negative value on failure;
	 * mstimeout is in seconds.
	 */
	public int DataTransfer(byte dir, byte[] data, int mstimeout, int dataLen)
	{

		int Rlenth;

		if (dir == (byte) 0x00) {
			Rlenth = mDeviceConnection.bulkTransfer(mEndpointOut, data,
					dataLen, mstimeout * 1000);
		} else {
			Rlenth = mDeviceConnection.bulkTransfer(mEndpointIn, data, dataLen,
					mstimeout * 1000);
		}
		return Rlenth;
	}

	/**
	 * Keeps the last OUT endpoint and the last endpoint of any other direction on the interface.
	 * When either is missing, the earlier endpoints stay in place and only a log line records it.
	 */
	void getusbInterface(UsbInterface mInterface) {
		UsbEndpoint outEndpoint = null;
		UsbEndpoint inEndpoint = null;
		int i;
		for (i = 0; i < mInterface.getEndpointCount(); i++) {
			UsbEndpoint ep = mInterface.getEndpoint(i);
			if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
				outEndpoint = ep;
			} else {
				inEndpoint = ep;
			}
		}
		if (outEndpoint == null || inEndpoint == null) {
			Log.i(WELLCOMTAG, "not all endpoints found");
		} else {
			mEndpointOut = outEndpoint;
			mEndpointIn = inEndpoint;
		}

	}

	/**
	 * Opens the device and claims the interface with force set, which lets Android detach a kernel
	 * driver holding it. On success it stores the device and connection. A failed claim closes the
	 * new connection, and null arguments return false without opening anything.
	 */
	private boolean setusbInterface(UsbDevice device, UsbInterface mInterface) {
		if (device != null && mInterface != null) {
			UsbDeviceConnection connection = mManager.openDevice(device);
			if (connection != null) {

				if (connection.claimInterface(mInterface, true)) {
					mDevice = device;
					mDeviceConnection = connection;
					return true;
				} else {
					Log.i(WELLCOMTAG, "connection failed");
					connection.close();
					return false;
				}
			} else {
				Log.i(WELLCOMTAG, "open failed");

			}

		}
		return false;

	}

	/**
	 * Turns each byte into two characters, high nibble first, by adding 48 to each nibble, so 0x25
	 * becomes "25". The array holds Length * 2 + 1 bytes, and the last is left zero.
	 */
	public String HexToString(byte[] data, int Length) {
		int i;
		byte[] tmp = new byte[Length * 2 + 1];
		for (i = 0; i < Length; i++) {
			tmp[i * 2] = (byte) (((data[i] >> 4) & 0xf) + 48);
			tmp[i * 2 + 1] = (byte) ((data[i] & 0xf) + 48);
		}
		return new String(tmp);
	}

	/**
	 * Chooses by class codes according to FPCTYPE: for MSC, class 8 (mass storage), subclass 6
	 * (SCSI transparent) and protocol 0x50 (bulk-only); for HID, class 3 with subclass and
	 * protocol 0. Returns the first match or null.
	 */
	private UsbInterface findusbnterface(UsbDevice device) {
		UsbInterface intf = null;
		int count = device.getInterfaceCount();

		if (FPCTYPE == MSC) {

			for (int i = 0; i < count; i++) {
				intf = device.getInterface(i);
				if (intf.getInterfaceClass() == 8)
				{
					if (intf.getInterfaceSubclass() == 6) {
						if (intf.getInterfaceProtocol() == 0x50) {
							return intf;
						}
					}
				}
			}

		} else {

			for (int i = 0; i < count; i++) {
				intf = device.getInterface(i);
				if (intf.getInterfaceClass() == 3) {
					if (intf.getInterfaceSubclass() == 0) {
						if (intf.getInterfaceProtocol() == 0) {
							return intf;
						}
					}
				}
			}
		}
		return null;
	}

}
