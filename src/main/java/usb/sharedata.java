/*
 * Static image bytes and dimensions that SampleView reads on every draw.
 */
package usb;

public class sharedata {
    public static byte[] ImgData = new byte[120000];
    public static int width=152;
    public static int height=200;
    public static int DeviceType=1;
}
