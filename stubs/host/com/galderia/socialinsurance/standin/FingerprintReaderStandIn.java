// Stand-in for the USB fingerprint reader driven by usb.WellcomApi (vendor 0x2796, product 0x8195, bulk-only mass storage).
package com.galderia.socialinsurance.standin;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Parcelable;

/**
 * Plugs a fingerprint reader into Robolectric's USB host: ShadowUsbManager gets a device with the
 * ids WellcomApi looks for (mass-storage interface class 8/6/0x50 with a bulk IN and a bulk OUT
 * endpoint) and permission granted. The reader answers WellcomApi's exchanges (command block
 * "USBC", one data phase, status block "USBS") with the device text, a feature, a template, a
 * capture acknowledgement and a 152x200 grey image.
 * <p>
 * Robolectric's own ShadowUsbDeviceConnection sends every bulkTransfer, IN ones included, into its
 * outgoing pipe and never fills an IN buffer (writeIncomingData only feeds UsbRequest, which
 * WellcomApi does not use). So the connections are shadowed by {@link ShadowReaderConnection},
 * which must be registered: robolectric.properties
 * {@code shadows=com.galderia.socialinsurance.standin.FingerprintReaderStandIn$ShadowReaderConnection}
 * or {@code @Config(shadows = FingerprintReaderStandIn.ShadowReaderConnection.class)}.
 */
public class FingerprintReaderStandIn {

	public static final int VENDOR_ID = 0x2796;
	public static final int PRODUCT_ID = 0x8195;
	public static final String DEVICE_NAME = "/dev/bus/usb/001/002";
	/** The text the reader answers to the version request. */
	public static final String VERSION = "WELLCOM FPR-MSC V2.10 SN:WEL20260001";
	public static final int IMAGE_WIDTH = 152;
	public static final int IMAGE_HEIGHT = 200;

	/** Counts captures and templates so that each press gives a slightly different print. */
	private static final AtomicInteger presses = new AtomicInteger();
	private static UsbDevice device;

	/** Attaches the reader (with permission). Throws if the connection shadow is not registered. */
	public static synchronized void plugIn(Context ctx) {
		UsbDevice d = device();
		UsbDeviceConnection probe = ReflectionHelpers.callConstructor(UsbDeviceConnection.class,
				ClassParameter.from(UsbDevice.class, d));
		if (!(Shadow.extract(probe) instanceof ShadowReaderConnection)) {
			throw new IllegalStateException("指纹仪替身需要注册 shadows="
					+ ShadowReaderConnection.class.getName() + "（robolectric.properties 或 @Config）");
		}
		ShadowUsbManager usb = Shadow.extract(ctx.getSystemService(Context.USB_SERVICE));
		usb.addOrUpdateUsbDevice(d, true);
	}

	/** Detaches the reader. */
	public static synchronized void unplug(Context ctx) {
		if (device != null) {
			ShadowUsbManager usb = Shadow.extract(ctx.getSystemService(Context.USB_SERVICE));
			usb.removeUsbDevice(device);
		}
	}

	private static UsbDevice device() {
		if (device == null) {
			UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
			UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
			UsbInterface intf = new UsbInterface(0, 0, "WELLCOM MSC", UsbConstants.USB_CLASS_MASS_STORAGE, 6, 0x50);
			intf.setEndpoints(new Parcelable[] { in, out });
			UsbConfiguration conf = new UsbConfiguration(1, "WELLCOM", 0x80, 50);
			conf.setInterfaces(new Parcelable[] { intf });
			device = new UsbDevice.Builder(DEVICE_NAME, VENDOR_ID, PRODUCT_ID, 0, 0, 0, "WELLCOM", "Fingerprint Reader",
					"2.10", new UsbConfiguration[] { conf }, "WEL20260001", false, false, false, false, false)
					.build(new IUsbSerialReader.Stub() {
						@Override
						public String getSerial(String packageName) {
							return "WEL20260001";
						}
					});
		}
		return device;
	}

	/** Connection shadow: bulk transfers go to the reader; the rest is Robolectric's. */
	@Implements(UsbDeviceConnection.class)
	public static class ShadowReaderConnection extends ShadowUsbDeviceConnection {
		private final Reader reader = new Reader();

		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
			return bulkTransfer(endpoint, buffer, 0, length, timeout);
		}

		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
			return reader.transfer(endpoint.getDirection() == UsbConstants.USB_DIR_IN, buffer, offset, length);
		}
	}

	/**
	 * The reader's side of bulk-only transport. A 31-byte "USBC" block announces the direction and
	 * length of the data phase; an OUT data phase carries a request frame (2, length, command, ...,
	 * sum, 3), an IN data phase returns the answer frame of the announced size; a 13-byte "USBS"
	 * status block closes each exchange.
	 */
	public static final class Reader {
		private static final int EXPECT_CBW = 0, DATA = 1, STATUS = 2;
		private int phase = EXPECT_CBW;
		private int tag, dataLength, command = -1;
		private boolean dataIn;
		private byte[] reply;
		private int replyPos;

		public synchronized int transfer(boolean in, byte[] buf, int off, int len) {
			if (!in) {
				if (len >= 31 && buf[off] == 'U' && buf[off + 1] == 'S' && buf[off + 2] == 'B' && buf[off + 3] == 'C') {
					tag = le32(buf, off + 4);
					dataLength = le32(buf, off + 8);
					dataIn = (buf[off + 12] & 0x80) != 0;
					phase = dataLength > 0 ? DATA : STATUS;
					reply = null;
					replyPos = 0;
				} else {
					if (len >= 4 && buf[off] == 2) {
						command = buf[off + 3] & 0xff;
					}
					phase = STATUS;
				}
				return len;
			}
			if (phase == DATA && dataIn) {
				if (reply == null) {
					reply = answer(command, dataLength);
				}
				int n = Math.min(len, reply.length - replyPos);
				System.arraycopy(reply, replyPos, buf, off, n);
				replyPos += n;
				if (replyPos >= reply.length) {
					phase = STATUS;
				}
				return n;
			}
			if (len >= 13) {
				byte[] csw = { 'U', 'S', 'B', 'S', (byte) tag, (byte) (tag >> 8), (byte) (tag >> 16), (byte) (tag >> 24), 0,
						0, 0, 0, 0 };
				System.arraycopy(csw, 0, buf, off, 13);
				phase = EXPECT_CBW;
				return 13;
			}
			return -1;
		}

		private static int le32(byte[] b, int i) {
			return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
		}
	}

	/**
	 * The answer frame of the given size: 2, body length (size - 5, big-endian), status 0, then per
	 * command: 0x01 the device text from offset 6; 0x12 feature / 0x10 template, length at 5-6 and
	 * bytes from 7; 0x40 capture done; 0x41 the image's pixels from 7. Then the sum byte and 3.
	 */
	static byte[] answer(int command, int size) {
		byte[] f = new byte[Math.max(size, 9)];
		int body = f.length - 5;
		f[0] = 2;
		f[1] = (byte) (body >> 8);
		f[2] = (byte) body;
		switch (command) {
		case 0x01:
			byte[] text = VERSION.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(text, 0, f, 6, Math.min(text.length, f.length - 8));
			break;
		case 0x10:
		case 0x12:
			int n = Math.min(256, f.length - 9);
			f[5] = (byte) (n >> 8);
			f[6] = (byte) n;
			System.arraycopy(template(command, presses.incrementAndGet(), n), 0, f, 7, n);
			break;
		case 0x40:
			presses.incrementAndGet();
			break;
		case 0x41:
			byte[] px = image(presses.get());
			System.arraycopy(px, 0, f, 7, Math.min(px.length, f.length - 9));
			break;
		default:
			f[3] = 1; // unknown request
		}
		int sum = 0;
		for (int i = 1; i < f.length - 2; i++) {
			sum += f[i];
		}
		f[f.length - 2] = (byte) sum;
		f[f.length - 1] = 3;
		return f;
	}

	/** Made-up minutiae record: a header, then pseudo-random bytes that differ for each press. */
	static byte[] template(int command, int press, int n) {
		byte[] t = new byte[n];
		long x = 0x9E3779B97F4A7C15L * (press * 31 + command);
		for (int i = 0; i < n; i++) {
			x ^= x << 13;
			x ^= x >>> 7;
			x ^= x << 17;
			t[i] = (byte) x;
		}
		if (n >= 4) {
			t[0] = 0x46; // 'F'
			t[1] = 0x50; // 'P'
			t[2] = (byte) command;
			t[3] = (byte) (n - 4);
		}
		return t;
	}

	/** A 152x200 grey print: light gradient background, an ellipse of ridges whose phase shifts per press. */
	public static byte[] image(int press) {
		byte[] px = new byte[IMAGE_WIDTH * IMAGE_HEIGHT];
		double cx = IMAGE_WIDTH / 2.0, cy = IMAGE_HEIGHT / 2.0 + 6, rx = 60, ry = 84;
		for (int y = 0; y < IMAGE_HEIGHT; y++) {
			for (int x = 0; x < IMAGE_WIDTH; x++) {
				double bg = 200 + 40.0 * y / IMAGE_HEIGHT;
				double dx = (x - cx) / rx, dy = (y - cy) / ry;
				double r = Math.sqrt(dx * dx + dy * dy);
				double v = bg;
				if (r < 1) {
					double ex = x - cx, ey = (y - cy - 14) * 0.78;
					double d = Math.sqrt(ex * ex + ey * ey), angle = Math.atan2(ey, ex);
					// a whorl: rings bent by the angle, with a small per-press wobble
					double phase = d / 6.5 + 1.1 * Math.sin(angle + d / 22.0) + 0.3 * Math.sin(x / 13.0 + y / 29.0 + press);
					double ridge = 0.5 + 0.5 * Math.cos(2 * Math.PI * phase);
					double fade = r > 0.8 ? (1 - r) / 0.2 : 1;
					v = bg * (1 - fade) + (40 + 170 * ridge) * fade;
				}
				px[y * IMAGE_WIDTH + x] = (byte) Math.max(0, Math.min(255, (int) v));
			}
		}
		return px;
	}
}
