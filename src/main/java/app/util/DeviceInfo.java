/*
 * Reads device identifiers: the Android ID from secure settings, the first IPv6 address that is
 * not unspecified, link-local or loopback on any network interface, and the hardware address of
 * the interface named wlan0. The static methods share no state and never return null. The ID
 * lookup falls back to "unknown", and the two network lookups fall back to an empty string when
 * they find nothing or catch a SocketException.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class DeviceInfo {

    public static String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "unknown";
        }

        // A null result and an empty string both map to the same "unknown" used when the read
        // throws, so callers only ever get a non-empty string.
        if (androidId != null && androidId.length() != 0) {
            return androidId;
        } else {
            return "unknown";
        }
    }

    /**
     * 方法描述：获取IPv6
     */
    public static String getIpv6Address() {
        String ipv6Address = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            search:
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface intf = networkInterfaces.nextElement();
                Enumeration<InetAddress> enumAddr = intf.getInetAddresses();
                while (enumAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumAddr.nextElement();
                    // The unspecified address (::), link-local fe80::/10 addresses and loopback
                    // ::1 are skipped. The labeled break leaves both loops at the first address
                    // that passes, so interface enumeration order decides which one is returned.
                    if (inetAddress instanceof Inet6Address && !inetAddress.isAnyLocalAddress()
                            && !inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress()) {
                        ipv6Address = inetAddress.getHostAddress();
                        break search;
                    }
                }
            }
            if (ipv6Address == null) {
                return "";
            }
            // Drop the scope id after '%'
            int percentIndex = ipv6Address.indexOf('%');
            // For example, a host address of 2001:db8::5%2 becomes 2001:db8::5, and an address
            // without '%' is returned as it is.
            return percentIndex > 0 ? ipv6Address.substring(0, percentIndex) : ipv6Address;
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 取设备的WLAN MAC
     */
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif == null || TextUtils.isEmpty(nif.getName())) {
                    continue;
                }
                // Only the interface named wlan0, in any letter case, is read. Interfaces with
                // other names, and one with no hardware address, are passed over.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) {
                    continue;
                }
                String macBytesStr = null;
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. %02X formats a byte
                    // by its unsigned value, so 0xAB gives "AB:" and not a sign-extended string.
                    macBytesStr = String.format("%02X:", b);
                    res.append(macBytesStr);
                }
                if (res.length() > 0) {
                    // The trailing colon is dropped, so six bytes come out as AA:BB:CC:DD:EE:FF.
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
