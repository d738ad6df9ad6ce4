package d6;

import w5.f_2;

/**
 * Stand-in for the WhisperLink SDK's service-id-and-device filter (not served). Its one caller passes only
 * the device, so it matches the install service ("amzn.wp.install") of that device.
 */
public class h_2 extends i_2 {
    public final f_2 device;

    public h_2(f_2 device) {
        super("amzn.wp.install");
        this.device = device;
    }
}
