package android.net;

/**
 * Stand-in for the TV box vendor's android.net.EthernetManager (the "ethernet" system service),
 * which has the wired-network queries TestNetSpeedController reads: the mode ("dhcp" or static),
 * the DHCP lease and the saved static configuration. Only the members the app calls are here.
 * Under Robolectric the framework's own EthernetManager is loaded instead, so this class only
 * lets the app compile against the vendor's API.
 */
public class EthernetManager {
	private final DhcpInfo dhcpInfo = new DhcpInfo();
	private final DhcpInfo savedInfo = new DhcpInfo();

	/** "dhcp" when the wired network takes its address from DHCP, otherwise "manual". */
	public String getEthernetMode() {
		return "dhcp";
	}

	/** The current DHCP lease of the wired network. */
	public DhcpInfo getDhcpInfo() {
		return dhcpInfo;
	}

	/** The saved static configuration of the wired network. */
	public DhcpInfo getSavedEthernetIpInfo() {
		return savedInfo;
	}
}
